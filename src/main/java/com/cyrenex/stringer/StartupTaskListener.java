package com.cyrenex.stringer;

/**
 * Listener attached to a startup task of StringerApplication.
 */
class StartupTaskListener implements com.google.android.gms.c.a_2<Void> {
    final StringerApplication application;


    StartupTaskListener(StringerApplication application) {
        this.application = application;
    }

    @Override
    public void a(com.google.android.gms.c.b_2<Void> task) {
        // The remote config call runs only when task.a() returns true; otherwise nothing happens.
        if (task.a()) {
            application.getRemoteConfig().b();
        }
    }
}
