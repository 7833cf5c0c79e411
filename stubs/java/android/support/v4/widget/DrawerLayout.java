// Stand-in for the support library's DrawerLayout: a FrameLayout whose start/end-gravity children are drawers, hidden (GONE) until opened.
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class DrawerLayout extends FrameLayout {

    public DrawerLayout(Context context) {
        super(context);
    }

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void openDrawer(int gravity) {
        // If no drawer is on that side, nothing happens here, unlike the support library, which
        // throws IllegalArgumentException. There the drawer also slides in rather than simply
        // becoming visible.
        int side = absoluteSide(gravity);
        for (int k = 0; k < getChildCount(); k++) {
            View child = getChildAt(k);
            if (isDrawer(child) && side(child) == side) {
                child.setVisibility(VISIBLE);
            }
        }
    }

    public void closeDrawers() {
        for (int k = 0; k < getChildCount(); k++) {
            View child = getChildAt(k);
            if (isDrawer(child)) {
                child.setVisibility(GONE);
            }
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (isDrawer(child)) {
            child.setVisibility(GONE);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    private int absoluteSide(int gravity) {
        return Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
    }

    private int side(View child) {
        return absoluteSide(((FrameLayout.LayoutParams) child.getLayoutParams()).gravity);
    }

    private boolean isDrawer(View child) {
        int side = side(child);
        return side == Gravity.LEFT || side == Gravity.RIGHT;
    }

    public static class LayoutParams extends FrameLayout.LayoutParams {
        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }
    }
}
