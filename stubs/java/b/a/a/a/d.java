// Stand-in for Fabric (obfuscated name d): crash reporting start; there is no service here, so it does nothing.
package b.a.a.a;

import android.content.Context;

public class d {

    public static void a(Context context, com.c.a.a_2... kits) {
    }
}
