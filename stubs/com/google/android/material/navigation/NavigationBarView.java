// Stand-in for Material's navigation views: shows the items of the menu that the layout gives
// (app:menu) as buttons, and hands a clicked item on.
package com.google.android.material.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupMenu;

public abstract class NavigationBarView extends LinearLayout {
    public final Menu menu;

    public NavigationBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        PopupMenu popup = new PopupMenu(context, this);
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if ("menu".equals(attrs.getAttributeName(i))) {
                popup.inflate(attrs.getAttributeResourceValue(i, 0));
            }
        }
        menu = popup.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            // Each item becomes a plain Button showing only its title, with none of the icon that
            // Material shows.
            Button button = new Button(context);
            button.setText(item.getTitle());
            button.setOnClickListener(v -> onItemClick(item));
            addView(button, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    protected abstract void onItemClick(MenuItem item);
}
