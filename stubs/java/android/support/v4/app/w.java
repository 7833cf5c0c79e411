// Stand-in for the support library's FragmentManager (obfuscated name w): wraps android.app.FragmentManager.
package android.support.v4.app;

import android.app.Fragment;
import android.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

public class w {

    public final FragmentManager fm;

    public w(FragmentManager fm) {
        this.fm = fm;
    }

    public List<r> c() {
        List<r> fragments = new ArrayList<>();
        for (Fragment fragment : fm.getFragments()) {
            if (fragment instanceof r) {
                fragments.add((r) fragment);
            }
        }
        return fragments;
    }
}
