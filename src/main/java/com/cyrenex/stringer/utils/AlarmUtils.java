package com.cyrenex.stringer.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class AlarmUtils {

    public static PendingIntent createRepeatingAlarm(Context context, long triggerAtMillis, long alarmInterval, String
            action, Class serviceClass) {
        AlarmManager alarmManager = (AlarmManager) context
                .getSystemService(Context.ALARM_SERVICE);

        Intent intentToFire = new Intent(context, serviceClass);
        intentToFire.setAction(action);
        // Request code 0 with FLAG_CANCEL_CURRENT cancels any earlier pending intent for the same
        // service and action, so only the newest one fires.
        PendingIntent pendingIntent = PendingIntent.getService(context, 0, intentToFire, PendingIntent
                .FLAG_CANCEL_CURRENT);

        if (pendingIntent != null) {
            // Set a repeating alarm that starts the service at every interval
            if (alarmManager != null) {
                // The first trigger is read on the elapsedRealtime clock, so triggerAtMillis is a time since
                // boot, not a relative offset. The alarm wakes the device.
                alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAtMillis, alarmInterval,
                        pendingIntent);
            } else {
                Log.d("IntentUtils", "Alarm manager is null ");
            }
        }
        return pendingIntent;
    }

    /**
     * A null intent is ignored, and cancel failures are only logged.
     */
    public static void cancelAlarm(Context context, PendingIntent pendingIntent) {
        try {
            AlarmManager alarmManager = (AlarmManager) context
                    .getSystemService(Context.ALARM_SERVICE);

            if (pendingIntent != null) {
                alarmManager.cancel(pendingIntent);
            }
        } catch (Exception e) {
            Log.w("IntentUtils", "Error canceling pending intent ");
            Log.w("IntentUtils", e);
        }
    }
}
