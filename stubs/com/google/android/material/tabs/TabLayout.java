// Stand-in for Material's TabLayout: a row of tab views; a click selects a tab and tells its
// selected listeners.
package com.google.android.material.tabs;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class TabLayout extends LinearLayout {
    public final ArrayList<OnTabSelectedListener> selectedListeners = new ArrayList<>();
    private final ArrayList<Tab> tabs = new ArrayList<>();
    private int selected = -1;

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // The tab at the index, or null.
    public Tab getTabAt(int index) {
        return index < 0 || index >= tabs.size() ? null : tabs.get(index);
    }

    public Tab newTab() {
        Tab tab = new Tab();
        tab.view = new TabView(getContext(), tab);
        tab.view.setOnClickListener(v -> selectTab(tab));
        return tab;
    }

    public void addTab(Tab tab) {
        tab.position = tabs.size();
        tabs.add(tab);
        addView(tab.view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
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
        // Selecting the tab that is already selected does nothing, unlike Material, which calls
        // onTabReselected; no tab is told that it was unselected.
        if (tab.position != selected) {
            setScrollPosition(tab.position, 0.0F, true, true);
            for (OnTabSelectedListener listener : new ArrayList<>(selectedListeners)) {
                listener.onTabSelected(tab);
            }
        }
    }

    // Moves the selection to the tab nearest position + offset.
    public void setScrollPosition(int position, float positionOffset, boolean updateSelectedText, boolean updateIndicator) {
        // The two update flags are ignored here, and the selection always moves.
        selected = Math.round(position + positionOffset);
        for (Tab tab : tabs) {
            tab.view.setSelected(tab.position == selected);
        }
    }

    public static final class Tab {
        public CharSequence text;
        public CharSequence contentDesc;
        public TabView view;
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
        public void update() {
            // Must be called to show new text, unlike Material, where Tab.setText updates its view
            // itself.
            setText(tab.text);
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
