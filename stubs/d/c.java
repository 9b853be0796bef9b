// Stand-in for AndroidX's ActionBarDrawerToggle: shows the drawer arrow c_3 as the toolbar's
// navigation icon, opens and closes the drawer b from it, and follows the drawer's state.
package d;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import f.d_2;

public class c implements DrawerLayout.DrawerListener {
    public final ToolbarDelegate a;
    public final DrawerLayout b;
    public final d_2 c_3;
    public boolean d_4;
    // Descriptions (string ids) of the open and closed states; 0 for none.
    public int e;
    public int f;
    public boolean g;

    public c(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar) {
        this.a = new ToolbarDelegate(toolbar);
        this.b = drawerLayout;
        this.c_3 = new d_2(activity);
        toolbar.setNavigationOnClickListener(v -> {
            if (b.n()) {
                b.close();
            } else {
                b.open();
            }
        });
    }

    // The drawer's position: 0 closed, 1 open.
    public final void e(float position) {
        c_3.setProgress(position);
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        e(1.0F);
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        e(0.0F);
    }

    public static final class ToolbarDelegate {
        private final Toolbar toolbar;

        ToolbarDelegate(Toolbar toolbar) {
            this.toolbar = toolbar;
        }

        // Whether the toolbar, and so its navigation icon, is shown.
        public boolean b() {
            return toolbar.getVisibility() == View.VISIBLE;
        }

        public void a(Drawable icon, int descriptionRes) {
            toolbar.setNavigationIcon(icon);
            toolbar.setNavigationContentDescription(descriptionRes);
        }
    }
}
