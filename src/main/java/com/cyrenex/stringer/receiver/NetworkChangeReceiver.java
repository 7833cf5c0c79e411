/*
 * Throttles connectivity broadcasts so that at most one every few seconds refreshes the
 * application's NetworkChecker and posts it on the default EventBus.
 */
package com.cyrenex.stringer.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cyrenex.stringer.StringerApplication;
import com.cyrenex.stringer.util.NetworkChecker;
import de.greenrobot.event.EventBus;

public class NetworkChangeReceiver extends BroadcastReceiver {

    private EventBus eventBus = EventBus.getDefault();
    /**
     * The field is static so the throttle holds across receiver instances, because the system may
     * create a new instance for each broadcast.
     */
    private static long lastCheckTime = 0;

    @Override
    public void onReceive(Context context, Intent intent) {
        long now = System.currentTimeMillis();
        // Integer division means the gap must reach 6 whole seconds: 5999 ms gives 5 and is
        // dropped, while 6000 ms gives 6 and passes. The first broadcast always passes because
        // lastCheckTime starts at 0.
        if ((now - lastCheckTime) / 1000 > 5) {
            NetworkChecker networkChecker = StringerApplication.getInstance().getConnectivityEvents();
            networkChecker.updateConnected();
            eventBus.post(networkChecker);
            lastCheckTime = now;
        }
    }
}
