// Stand-in for the support library's FragmentActivity that Glide 3.7.0 names; empty Activity, so Glide's bytecode (which passes it as an Activity) verifies.
package android.support.v4.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
}
