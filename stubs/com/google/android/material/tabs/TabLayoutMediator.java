// Stand-in for Material's TabLayoutMediator: keeps a TabLayout's tabs and a ViewPager2's pages in
// step. MainActivity attaches it itself.
package com.google.android.material.tabs;

import android.database.DataSetObserver;

import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Unlike Material's class, this stub has no attach or detach, so callers set adapter and attached
 * and register the callbacks themselves, and it does not skip a null adapter.
 */
public final class TabLayoutMediator {
    private final TabLayout tabLayout;
    private final ViewPager2 viewPager;
    private final TabConfigurationStrategy strategy;
    public FragmentStateAdapter adapter;
    public boolean attached;

    public TabLayoutMediator(TabLayout tabLayout, ViewPager2 viewPager, TabConfigurationStrategy strategy) {
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.strategy = strategy;
    }

    // Builds a tab for each page and selects the current page's tab.
    public void populateTabsFromPagerAdapter() {
        tabLayout.removeAllTabs();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            strategy.onConfigureTab(tab, i);
            tabLayout.addTab(tab);
        }
        if (adapter.getItemCount() > 0) {
            // Selects the tab even when it is already selected, which the library skips.
            tabLayout.selectTab(tabLayout.getTabAt(Math.min(viewPager.getCurrentItem(), adapter.getItemCount() - 1)));
        }
    }

    public interface TabConfigurationStrategy {
        void onConfigureTab(TabLayout.Tab tab, int position);
    }

    // A page change selects its tab.
    public static final class TabLayoutOnPageChangeCallback extends ViewPager2.OnPageChangeCallback {
        private final TabLayout tabLayout;

        public TabLayoutOnPageChangeCallback(TabLayout tabLayout) {
            this.tabLayout = tabLayout;
        }

        @Override
        public void onPageSelected(int position) {
            TabLayout.Tab tab = tabLayout.getTabAt(position);
            if (tab != null) {
                tabLayout.selectTab(tab);
            }
        }
    }

    // A selected tab shows its page.
    public static final class ViewPagerOnTabSelectedListener implements TabLayout.OnTabSelectedListener {
        private final ViewPager2 viewPager;
        private final boolean smoothScroll;

        public ViewPagerOnTabSelectedListener(ViewPager2 viewPager, boolean smoothScroll) {
            this.viewPager = viewPager;
            this.smoothScroll = smoothScroll;
        }

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            viewPager.setCurrentItem(tab.position, smoothScroll);
        }
    }

    // A change of the adapter's pages rebuilds the tabs.
    public final class PagerAdapterObserver extends DataSetObserver {
        @Override
        public void onChanged() {
            populateTabsFromPagerAdapter();
        }
    }
}
