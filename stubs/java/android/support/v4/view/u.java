// Stand-in for the support library's MenuItemCompat (obfuscated name u): hands on to MenuItem.setOnActionExpandListener.
package android.support.v4.view;

import android.view.MenuItem;

public class u {

    public static void a(MenuItem item, e listener) {
        item.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem menuItem) {
                return listener.a(menuItem);
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem menuItem) {
                return listener.b(menuItem);
            }
        });
    }

    public interface e {
        boolean a(MenuItem item);

        boolean b(MenuItem item);
    }
}
