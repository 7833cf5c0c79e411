/*
 * When GCM reports a refreshed instance token, this starts RegistrationIntentService to fetch the
 * new token and repeat registration.
 */
package com.cyrenex.stringer.push;

import android.content.Intent;

import com.google.android.gms.iid.InstanceIDListenerService;

public class StringerInstanceIDListenerService extends InstanceIDListenerService {

    @Override
    public void onTokenRefresh() {
        Intent intent = new Intent(this, RegistrationIntentService.class);
        startService(intent);
    }

}
