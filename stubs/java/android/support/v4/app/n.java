// Stand-in for the support library's DialogFragment (obfuscated name n): bridges android.app.DialogFragment to the obfuscated methods.
package android.support.v4.app;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Bundle;

public class n extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return c(savedInstanceState);
    }

    public Dialog c(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    public void a() {
        dismiss();
    }

    public void b(boolean cancelable) {
        setCancelable(cancelable);
    }

    public void a(w manager, String tag) {
        show(manager.fm, tag);
    }

    public Bundle h() {
        return getArguments();
    }

    public void g(Bundle args) {
        setArguments(args);
    }

    public t j() {
        return (t) getActivity();
    }

    public void a(Intent intent) {
        startActivity(intent);
    }

    public String a(int resId) {
        return getString(resId);
    }
}
