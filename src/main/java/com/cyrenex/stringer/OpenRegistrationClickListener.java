/*
 * Click handler that starts the registration screen on top of the login screen, which is not
 * finished and stays on the back stack.
 */
package com.cyrenex.stringer;

import android.content.Intent;
import android.view.View;

class OpenRegistrationClickListener implements View.OnClickListener {

    final LoginActivity activity;

    OpenRegistrationClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, RegistrationActivity.class);
        activity.startActivity(intent);
    }
}
