// Stand-in for AndroidX ActionBarDrawerToggle: the toolbar's navigation button opens and closes the
// drawer, or, with the drawer indicator off, runs the listener the app gives.
package androidx.appcompat.app;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

public class ActionBarDrawerToggle implements DrawerLayout.DrawerListener, View.OnClickListener {
    private final DrawerLayout drawer;
    private final Toolbar toolbar;
    private final int openDescription;
    private final int closeDescription;
    private boolean indicatorEnabled = true;
    private int upIndicator;
    private View.OnClickListener navigationListener;

    public ActionBarDrawerToggle(Activity activity, DrawerLayout drawer, Toolbar toolbar, int openDescription, int closeDescription) {
        this.drawer = drawer;
        this.toolbar = toolbar;
        this.openDescription = openDescription;
        this.closeDescription = closeDescription;
    }

    public void setDrawerIndicatorEnabled(boolean enabled) {
        indicatorEnabled = enabled;
    }

    /** setHomeAsUpIndicator; 0 is the default arrow. */
    public void setHomeAsUpIndicator(int resId) {
        upIndicator = resId;
    }

    public void setToolbarNavigationClickListener(View.OnClickListener listener) {
        navigationListener = listener;
    }

    /** syncState: puts the indicator on the toolbar's navigation button. */
    public void syncState() {
        if (indicatorEnabled) {
            // A fixed framework icon stands in for the animated drawer arrow the AndroidX toggle
            // draws.
            toolbar.setNavigationIcon(android.R.drawable.ic_menu_sort_by_size);
        } else {
            toolbar.setNavigationIcon(upIndicator != 0 ? upIndicator : android.R.drawable.ic_menu_revert);
        }
        toolbar.setNavigationContentDescription(drawer.isDrawerOpen(Gravity.START) ? closeDescription : openDescription);
        // The click listener is set only here, whereas AndroidX sets it in the constructor when
        // given a toolbar.
        toolbar.setNavigationOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (!indicatorEnabled) {
            if (navigationListener != null) {
                navigationListener.onClick(view);
            }
        } else if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START);
        } else {
            drawer.openDrawer(Gravity.START);
        }
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        toolbar.setNavigationContentDescription(closeDescription);
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        toolbar.setNavigationContentDescription(openDescription);
    }
}
