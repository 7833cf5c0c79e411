/*
 * Drawer menu handler for the home screen. Payment opens the payment details screen, and support
 * shows an info dialog tagged "CONTACT" with an empty message. Log out asks for confirmation
 * tagged "logout_confirmation".
 */
package com.cyrenex.stringer;

import android.support.design.widget.NavigationView;
import android.view.MenuItem;

import com.cyrenex.stringer.utils.CommonUtils;

class NavigationItemSelectedListener implements NavigationView.OnNavigationItemSelectedListener {
    final HomeActivity activity;


    NavigationItemSelectedListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        // Checked before the switch, so even items with no action stay highlighted.
        menuItem.setChecked(true);
        switch (menuItem.getItemId()) {
            case R.id.nav_payment:
                CommonUtils.startPaymentDetailsActivity(activity);
                break;
            case R.id.nav_support:
                activity.showInfoDialog("", "CONTACT");
                break;
            case R.id.nav_log_out:
                String message;
                // The log-out prompt warns about data loss only while hasUnsyncedType2Tasks
                // reports pending uploads.
                if (StringerApplication.getInstance().getDatabase().getTaskDao().hasUnsyncedType2Tasks()) {
                    message = "Some Task Images are not yet uploaded and you may lose data on log out. Are you sure, you want to log out? Please check past tasks for unsynced data. ";
                } else {
                    message = "Are you sure you want to logout?";
                }
                activity.showConfirmDialog(message, "logout_confirmation");
                activity.drawerLayout.closeDrawers();
                break;

            // Any other item, including one without a case, only closes the drawer.
            default:
                activity.drawerLayout.closeDrawers();
                break;
        }

        // This runs after every case, so the drawerLayout.closeDrawers() calls inside the cases repeat it.
        // The method always returns true.
        activity.drawerLayout.closeDrawers();
        return true;
    }
}
