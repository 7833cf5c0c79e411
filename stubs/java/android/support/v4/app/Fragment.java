// Stand-in for the support library's Fragment class that Glide 3.7.0 names; empty, so Glide loads (the app uses android.app.Fragment).
package android.support.v4.app;

public class Fragment {
}
