// Stand-in for ExpandableListFragment, a fragment whose view is a framework ExpandableListView.
package android.support.v4.app;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

public class ExpandableListFragment extends Fragment implements ExpandableListView.OnChildClickListener {

    private ExpandableListAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ExpandableListView list = new ExpandableListView(inflater.getContext());
        list.setId(android.R.id.list);
        list.setOnChildClickListener(this);
        if (adapter != null) {
            list.setAdapter(adapter);
        }
        return list;
    }

    public void setListAdapter(ExpandableListAdapter adapter) {
        this.adapter = adapter;
        View root = getView();
        if (root != null) {
            ((ExpandableListView) root.findViewById(android.R.id.list)).setAdapter(adapter);
        }
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        return false;
    }
}
