/*
 * Hosts the two home pages and keeps the tab icons, the download button and the pending-count
 * badge in step with them. The click and page-change listeners receive the activity itself and act
 * through its package-visible views. The badge is reread from the task store on resume and on
 * every ValueHolder event from the default EventBus. The screen registers with the bus in onCreate
 * and leaves it in onDestroy. Confirming the logout dialog clears stored state and replaces this
 * screen with LoginActivity.
 */
package com.cyrenex.stringer;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrenex.stringer.fragments.NotificationFragment;
import com.cyrenex.stringer.fragments.TaskListFragment;
import com.cyrenex.stringer.util.ValueHolder;
import de.greenrobot.event.EventBus;

/**
 * Home screen: the task lists (page 0) and the pending tasks to accept or decline (page 1), with
 * a drawer for payments, support and log out.
 */
public class HomeActivity extends BaseActivity {

    /**
     * Package-visible so that the listener classes given this activity can reach these views.
     */
    TextView countView;
    DrawerLayout drawerLayout;
    ImageView taskIcon;
    ImageView notificationsIcon;
    ViewPager viewPager;
    View downloadButton;
    private EventBus eventBus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        countView = (TextView) findViewById(R.id.badge_count);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        taskIcon = (ImageView) findViewById(R.id.task_icon);
        notificationsIcon = (ImageView) findViewById(R.id.notifications_icon);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        downloadButton = findViewById(R.id.download_button);

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.inflateMenu(R.menu.menu_drawer);
        navigationView.setNavigationItemSelectedListener(new NavigationItemSelectedListener(this));
        // Posted rather than run at once, so NavigationWidthRunnable runs on a later turn of the
        // UI thread, once the view has been attached.
        navigationView.post(new NavigationWidthRunnable(this, navigationView));

        findViewById(R.id.drawer_button).setOnClickListener(new OpenDrawerClickListener(this));
        findViewById(R.id.search_button).setOnClickListener(new OpenSearchClickListener(this));
        downloadButton.setOnClickListener(new RefreshFragmentsClickListener(this));
        taskIcon.setOnClickListener(new ShowTasksTabClickListener(this));
        notificationsIcon.setOnClickListener(new ShowNotificationsTabClickListener(this));
        viewPager.addOnPageChangeListener(new HomePageChangeListener(this));

        // On recreation the fragment manager restores both fragments itself; adding them again
        // would put a second fragment on each page.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction()
                    .add(R.id.page_tasks, new TaskListFragment())
                    .add(R.id.page_notifications, new NotificationFragment())
                    .commit();
        }

        // Registered for the whole life of the activity, so events keep updating the badge while
        // the screen is paused.
        eventBus = EventBus.getDefault();
        eventBus.register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rereads the count on every return to the screen, covering task changes made by other
        // screens.
        updateBadge();
    }

    /**
     * Keeps the tab icons and the download button in step with the page shown.
     */
    public void updateTabIcons(int position) {
        // Reuses the tab click listeners so that a swipe and a tap leave the same icon state. Any
        // position other than 0 counts as the pending page.
        if (position == 0) {
            new ShowTasksTabClickListener(this).onClick(taskIcon);
        } else {
            new ShowNotificationsTabClickListener(this).onClick(notificationsIcon);
        }
    }

    /**
     * Any task list or status change can change the pending count shown on the badge.
     */
    public void onEvent(ValueHolder event) {
        // This EventBus calls onEvent on the thread that posted the event, which may not be the UI
        // thread; updateBadge copes with that.
        updateBadge();
    }

    private void updateBadge() {
        // The count query runs on the calling thread; only the badge update is handed to the UI
        // thread.
        runOnUiThread(new BadgeCountRunnable(this, application.getDatabase().getTaskDao().getPendingCount()));
    }

    /**
     * Log out keeps uid and username (clearAllExceptUser) and the executed tasks whose upload is still
     * pending (deleteInvalidTasks), and returns to the sign-in screen.
     */
    @Override
    public void onConfirm(String tag) {
        // Other tags do nothing here. The store is cleared before LoginActivity starts, so its
        // login_status check reads the cleared settings.
        if (tag.equals("logout_confirmation")) {
            application.getDatabase().getSettingsStore().clearAllExceptUser();
            application.getDatabase().getTaskDao().deleteInvalidTasks();
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Unconditional, because onCreate always registers.
        eventBus.unregister(this);
        super.onDestroy();
    }
}
