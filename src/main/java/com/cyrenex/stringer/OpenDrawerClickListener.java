/*
 * Click handler that opens the home screen's drawer at the end edge; DrawerLayout requires a
 * drawer placed at that edge.
 */
package com.cyrenex.stringer;

import android.view.Gravity;
import android.view.View;

class OpenDrawerClickListener implements View.OnClickListener {
    final HomeActivity activity;


    OpenDrawerClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 8388613 is Gravity.END
        activity.drawerLayout.openDrawer(Gravity.END);
    }
}
