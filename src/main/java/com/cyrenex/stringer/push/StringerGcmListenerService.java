/*
 * Handles incoming GCM messages. The "msg" extra is parsed as JSON into a ResultResponse, every
 * Task in its values is saved through the TaskDao, and a notification is then posted for the
 * response's msgType. showNotification builds that notification so that tapping it opens
 * HomeActivity.
 */
package com.cyrenex.stringer.push;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.android.gms.gcm.GcmListenerService;
import com.cyrenex.stringer.HomeActivity;
import com.cyrenex.stringer.R;
import com.cyrenex.stringer.StringerApplication;
import com.cyrenex.stringer.database.TaskDao;
import com.cyrenex.stringer.service.model.ResultResponse;
import com.cyrenex.stringer.service.model.Task;
import com.cyrenex.stringer.utils.CommonUtils;

public class StringerGcmListenerService extends GcmListenerService {
    @Override
    public void onMessageReceived(String from, Bundle data) {
        String message = data.getString("msg");
        Log.e("MyGcmListenerService", "******Message: " + message);

        if (from.startsWith("/topics/")) {
            // message received from some topic.
        }

        // A missing or empty message is ignored entirely: no task is saved and no notification is
        // shown.
        if (CommonUtils.isNotEmpty(message)) {
            // Parsing uses the application's shared Gson instance, so the JSON field names must
            // match ResultResponse and Task.
            ResultResponse resultResponse = StringerApplication.getInstance().getGson().fromJson(message, ResultResponse.class);
            TaskDao taskDao = StringerApplication.getInstance().getDatabase().getTaskDao();
            // Every task is saved before the notification is built, so HomeActivity can already
            // read them when the user taps.
            for (Task task : resultResponse.values) {
                taskDao.saveTask(task);
            }

            showNotification(resultResponse.msgType);
        }
    }

    private void showNotification(String msgType) {
        Intent intent = new Intent(this, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 and FLAG_ONE_SHOT make the pending intent usable only once.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);

        String contentTitle = "";
        String contentText = "";

        // The comparison ignores case, so "newt" also matches. Any other type leaves the title and
        // text as empty strings, and the notification is still posted.
        if (msgType.equalsIgnoreCase("NewT")) {
            contentTitle = "New Task Assigned";
            contentText = "Check out the Stringer App for the assignments";
        }

        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.icon_small)
                .setContentTitle(contentTitle)
                .setContentText(contentText)
                .setAutoCancel(true)
                .setSound(alarmSound)
                .setColor(Color.parseColor("#009494"))
                .setStyle(new NotificationCompat.BigTextStyle().bigText(contentText))
                .setContentIntent(contentIntent);

        mBuilder.setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.drawable.icon));
        NotificationManager mNotificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        // The id is always 0, so each new notification replaces the previous one instead of
        // stacking.
        mNotificationManager.notify(0, mBuilder.build());
    }
}
