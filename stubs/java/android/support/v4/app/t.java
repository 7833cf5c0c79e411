// Stand-in for the support library's FragmentActivity (obfuscated name t): an android.app.Activity handing out wrappers of its framework fragment and loader managers.
package android.support.v4.app;

import android.app.Activity;

public class t extends Activity {

    public w e() {
        return new w(getFragmentManager());
    }

    public ar f() {
        return new ar(getLoaderManager());
    }
}
