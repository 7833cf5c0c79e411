// Stand-in for the support library's FragmentTransaction class that Glide 3.7.0 names; empty, so Glide loads.
package android.support.v4.app;

public class FragmentTransaction {
}
