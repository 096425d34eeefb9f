// Stand-in for the AndroidX DrawerLayout: the child with a layout_gravity is the drawer; opening
// shows it over the content, closing hides it, and a lock mode other than unlocked keeps it shut.
package androidx.drawerlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class DrawerLayout extends FrameLayout {
    public static final int LOCK_MODE_UNLOCKED = 0;
    public static final int LOCK_MODE_LOCKED_CLOSED = 1;

    public interface DrawerListener {
        void onDrawerOpened(View drawerView);

        void onDrawerClosed(View drawerView);
    }

    private final List<DrawerListener> listeners = new ArrayList<>();
    private int lockMode = LOCK_MODE_UNLOCKED;

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        drawerView().setVisibility(GONE);
    }

    private View drawerView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (((LayoutParams) child.getLayoutParams()).gravity != LayoutParams.UNSPECIFIED_GRAVITY) {
                return child;
            }
        }
        throw new IllegalStateException("No child with a layout_gravity to use as the drawer");
    }

    public void addDrawerListener(DrawerListener listener) {
        listeners.add(listener);
    }

    public void openDrawer(int gravity) {
        View drawer = drawerView();
        // The gravity is ignored and any lock mode other than unlocked stops the opening, unlike
        // AndroidX, which opens the drawer matching the gravity and still obeys openDrawer while
        // locked.
        if (lockMode == LOCK_MODE_UNLOCKED && drawer.getVisibility() != VISIBLE) {
            drawer.setVisibility(VISIBLE);
            drawer.bringToFront();
            for (DrawerListener listener : listeners) {
                listener.onDrawerOpened(drawer);
            }
        }
    }

    public void closeDrawer(int gravity) {
        View drawer = drawerView();
        if (drawer.getVisibility() == VISIBLE) {
            drawer.setVisibility(GONE);
            for (DrawerListener listener : listeners) {
                listener.onDrawerClosed(drawer);
            }
        }
    }

    public void closeDrawers() {
        closeDrawer(Gravity.START);
    }

    public boolean isDrawerOpen(int gravity) {
        return drawerView().getVisibility() == VISIBLE;
    }

    public void setDrawerLockMode(int lockMode) {
        this.lockMode = lockMode;
        if (lockMode != LOCK_MODE_UNLOCKED) {
            closeDrawers();
        }
    }
}
