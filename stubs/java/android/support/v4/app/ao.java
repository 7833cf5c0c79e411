// Stand-in for the support library's ListFragment (obfuscated name ao): sets the adapter on the framework ListView android.R.id.list in the fragment's view.
package android.support.v4.app;

import android.os.Bundle;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

public class ao extends r {

    private ListAdapter adapter;

    public void a(ListAdapter adapter) {
        this.adapter = adapter;
        if (getView() != null) {
            ((ListView) getView().findViewById(android.R.id.list)).setAdapter(adapter);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (adapter != null) {
            ((ListView) view.findViewById(android.R.id.list)).setAdapter(adapter);
        }
    }
}
