/*
 * Drawer menu handler for MainActivity that starts NamesOfALLAH for the names_of_ALLAH item and
 * EmbedActivity for every other item, then closes the drawer it finds through the activity's view
 * cache.
 */
package listeners;

import android.content.Intent;
import android.view.MenuItem;

import androidx.drawerlayout.widget.DrawerLayout;

import com.cydevex.kaabacompass.R;
import com.cydevex.kaabacompass.ui.activities.MainActivity;
import com.cydevex.kaabacompass.ui.play_video.EmbedActivity;
import com.cydevex.kaabacompass.ui.play_video.NamesOfALLAH;
import com.google.android.material.navigation.NavigationView;

// Opens the screen of a drawer menu item and closes the drawer.
public final class NavigationListener implements NavigationView.OnNavigationItemSelectedListener {
    public final int mode;
    public final MainActivity activity;

    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        switch (this.mode) {
            default:
                // Any id other than names_of_ALLAH lands on EmbedActivity, so a new menu item
                // opens it too unless this check is widened.
                Class<?> screen = item.getItemId() == R.id.names_of_ALLAH ? NamesOfALLAH.class : EmbedActivity.class;
                activity.startActivity(new Intent(activity, screen));
                ((DrawerLayout) activity.findCachedView(R.id.drawerLayout)).close();
                // Returning true tells the navigation view that the pick was handled and that it
                // shows the item as selected.
                return true;
        }
    }

    public NavigationListener(int mode, MainActivity activity) {
        this.mode = mode;
        this.activity = activity;
    }
}
