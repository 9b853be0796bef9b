// Stand-in for AndroidX's ActionBarDrawerToggle: shows the drawer arrow as the toolbar's navigation
// icon, opens and closes the drawer from it, and follows the drawer's state.
package androidx.appcompat.app;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

public class ActionBarDrawerToggle implements DrawerLayout.DrawerListener {
    public final ToolbarDelegate activityImpl;
    public final DrawerLayout drawerLayout;
    public final DrawerArrowDrawable slider;
    public boolean drawerIndicatorEnabled;
    // Descriptions (string ids) of the open and closed states; 0 for none.
    public int openDrawerContentDescRes;
    public int closeDrawerContentDescRes;
    public boolean warnedForDisplayHomeAsUp;

    public ActionBarDrawerToggle(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar) {
        this.activityImpl = new ToolbarDelegate(toolbar);
        this.drawerLayout = drawerLayout;
        this.slider = new DrawerArrowDrawable(activity);
        // The click always opens or closes the drawer, even when drawerIndicatorEnabled is false,
        // unlike AndroidX, which then passes the click to the toolbar navigation listener set on
        // the toggle.
        toolbar.setNavigationOnClickListener(v -> {
            if (drawerLayout.isOpen()) {
                drawerLayout.close();
            } else {
                drawerLayout.open();
            }
        });
    }

    // The drawer's position: 0 closed, 1 open.
    public final void setPosition(float position) {
        slider.setProgress(position);
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        setPosition(1.0F);
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        setPosition(0.0F);
    }

    public static final class ToolbarDelegate {
        private final Toolbar toolbar;

        ToolbarDelegate(Toolbar toolbar) {
            this.toolbar = toolbar;
        }

        // Whether the toolbar, and so its navigation icon, is shown.
        public boolean isNavigationVisible() {
            return toolbar.getVisibility() == View.VISIBLE;
        }

        public void setActionBarUpIndicator(Drawable icon, int descriptionRes) {
            toolbar.setNavigationIcon(icon);
            toolbar.setNavigationContentDescription(descriptionRes);
        }
    }
}
