// Stand-in for Material's TabLayout: a row of tab views; a click selects a tab and tells the
// listeners in Q.
package com.google.android.material.tabs;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class TabLayout extends LinearLayout {
    public final ArrayList<OnTabSelectedListener> Q = new ArrayList<>();
    private final ArrayList<Tab> tabs = new ArrayList<>();
    private int selected = -1;

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // The tab at the index, or null.
    public Tab g(int index) {
        return index < 0 || index >= tabs.size() ? null : tabs.get(index);
    }

    public Tab newTab() {
        Tab tab = new Tab();
        tab.h = new TabView(getContext(), tab);
        tab.h.setOnClickListener(v -> selectTab(tab));
        return tab;
    }

    public void addTab(Tab tab) {
        tab.position = tabs.size();
        tabs.add(tab);
        addView(tab.h, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public void removeAllTabs() {
        tabs.clear();
        removeAllViews();
        selected = -1;
    }

    public int getSelectedTabPosition() {
        return selected;
    }

    public void selectTab(Tab tab) {
        if (tab.position != selected) {
            k(tab.position, 0.0F, true, true);
            for (OnTabSelectedListener listener : new ArrayList<>(Q)) {
                listener.onTabSelected(tab);
            }
        }
    }

    // Moves the selection to the tab nearest position + offset.
    public void k(int position, float positionOffset, boolean updateSelectedText, boolean updateIndicator) {
        selected = Math.round(position + positionOffset);
        for (Tab tab : tabs) {
            tab.h.setSelected(tab.position == selected);
        }
    }

    public static final class Tab {
        public CharSequence b;
        public CharSequence c;
        public TabView h;
        public int position = -1;
    }

    public static final class TabView extends TextView {
        private final Tab tab;

        TabView(Context context, Tab tab) {
            super(context);
            this.tab = tab;
            setGravity(android.view.Gravity.CENTER);
            setPadding(0, 24, 0, 24);
        }

        // Shows the tab's text.
        public void e() {
            setText(tab.b);
        }

        @Override
        public void setSelected(boolean selected) {
            super.setSelected(selected);
            setTextColor(selected ? 0xFF00695C : 0xFF757575);
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);
    }
}
