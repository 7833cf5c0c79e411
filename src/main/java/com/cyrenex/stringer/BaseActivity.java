/*
 * Base screen that other activities extend for shared dialog handling and back navigation.
 * onCreate builds a per-activity UIHandler and caches the application. Each show…Dialog method
 * posts a runnable to that handler, and the runnable creates a MessageDialogFragment and stores it
 * in progressDialog or errorDialog. hideProgressDialog dismisses the stored progress dialog
 * directly. The dialog listener callbacks are empty here, so an activity reacts only through the
 * ones it overrides.
 */
package com.cyrenex.stringer;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.view.MenuItem;

import com.cyrenex.stringer.fragments.MessageDialogFragment;
import com.cyrenex.stringer.utils.UIHandler;

import java.util.ArrayList;

public class BaseActivity extends Activity implements MessageDialogFragment.DialogActionListener {
    protected UIHandler handler;
    protected StringerApplication application;
    protected MessageDialogFragment progressDialog;
    protected MessageDialogFragment errorDialog;

    public BaseActivity() {

        // Stays false until onCreate finishes, so it tells whether the handler and application
        // fields are set.
        this.initialized = false;
    }

    protected boolean initialized;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The show methods post to this handler, so none of them may be called before onCreate.
        handler = new UIHandler("BaseActivity") {
            @Override
            public void onMessage(Message msg) {
            }
        };
        this.application = (StringerApplication) getApplication();
        initialized = true;
    }


    /**
     * This method shows progress dialog.
     */
    public void showProgressDialog(String message, boolean cancellable) {

        handler.post(new ShowProgressDialogRunnable(this, message, cancellable));
    }

    /**
     * This method hide progress dialog.
     */
    protected void hideProgressDialog() {
        // Runs immediately rather than through the handler, and does nothing if no progress dialog
        // has been shown.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    public void showNoticeDialog(String message, String tag) {

        handler.post(new ShowNoticeDialogRunnable(this, message, tag));
    }

    public void showErrorDialog(String message, String tag) {

        handler.post(new ShowErrorDialogRunnable(this, message, tag));
    }

    public void showInfoDialog(String message, String tag) {
        handler.post(new ShowInfoDialogRunnable(this, message, tag));
    }

    public void showConfirmDialog(String message, String tag) {
        handler.post(new ShowConfirmDialogRunnable(this, message, tag));
    }

    public void showListDialog(String message, ArrayList<String> list) {
        handler.post(new ShowListDialogRunnable(this, message, list));
    }


    /**
     * The action bar's back arrow closes the screen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        UIHandler handler = application.getUiHandler();
        // The application-wide handler is cleared only when it is this activity's own handler, so
        // one held for another activity is left alone.
        if (this.handler != null && handler != null && this.handler.equals(handler)) {
            application.setUiHandler(null);
            this.handler = null;
        }
        super.onDestroy();
    }

    @Override
    public void onConfirm(String tag) {

    }

    @Override
    public void onDecline(String tag) {

    }

    @Override
    public void onNotify(String tag) {

    }

    @Override
    public void onAccept(String tag) {

    }

    @Override
    public void onReasonSubmitted(String s, String tag) {

    }


}
