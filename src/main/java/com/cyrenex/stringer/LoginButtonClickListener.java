/*
 * Click handler for the login button that hands each click to LoginActivity.attemptLogin with no
 * checks of its own.
 */
package com.cyrenex.stringer;

import android.view.View;

class LoginButtonClickListener implements View.OnClickListener {
    final LoginActivity activity;


    LoginButtonClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.attemptLogin();
    }
}
