// Stand-in for Material's BottomNavigationView: a row of the menu's items; the one selected, by a
// click or by setSelectedItemId, is marked and handed to the item selected listener.
package com.google.android.material.bottomnavigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MenuItem;

import com.google.android.material.navigation.NavigationBarView;

public class BottomNavigationView extends NavigationBarView {
    private OnItemSelectedListener listener;

    public BottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setSelectedItemId(int itemId) {
        MenuItem item = menu.findItem(itemId);
        if (item != null) {
            onItemClick(item);
        }
    }

    @Override
    protected void onItemClick(MenuItem item) {
        for (int i = 0; i < menu.size(); i++) {
            getChildAt(i).setSelected(menu.getItem(i) == item);
        }
        if (listener != null) {
            listener.onNavigationItemSelected(item);
        }
    }

    public interface OnItemSelectedListener {
        /**
         * Returns nothing here, unlike Material, whose listener returns whether to select the
         * item.
         */
        void onNavigationItemSelected(MenuItem item);
    }
}
