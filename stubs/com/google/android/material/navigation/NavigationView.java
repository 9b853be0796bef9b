// Stand-in for Material's NavigationView: the drawer's menu.
package com.google.android.material.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MenuItem;

public class NavigationView extends NavigationBarView {
    private OnNavigationItemSelectedListener listener;

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onItemClick(MenuItem item) {
        if (listener != null) {
            // The returned boolean is ignored here; Material uses it to decide whether to mark the
            // item checked.
            listener.onNavigationItemSelected(item);
        }
    }

    public interface OnNavigationItemSelectedListener {
        boolean onNavigationItemSelected(MenuItem item);
    }
}
