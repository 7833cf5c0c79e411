// Stand-in for the support library's AppCompatActivity (obfuscated name m): a t whose g() wraps the framework getActionBar().
package android.support.v7.a;

import android.support.v4.app.t;

public class m extends t {

    public a g() {
        return new a(getActionBar());
    }
}
