// Stand-in for Material's TabLayoutMediator: keeps a TabLayout's tabs and a ViewPager2's pages in
// step. MainActivity attaches it itself, through d, e, c, d_3 and a_2.
package com.google.android.material.tabs;

import android.database.DataSetObserver;

import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

public final class TabLayoutMediator {
    private final TabLayout tabLayout;
    private final ViewPager2 viewPager;
    private final TabConfigurationStrategy strategy;
    public FragmentStateAdapter d;
    public boolean e;

    public TabLayoutMediator(TabLayout tabLayout, ViewPager2 viewPager, TabConfigurationStrategy strategy) {
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.strategy = strategy;
    }

    // Builds a tab for each page and selects the current page's tab.
    public void a() {
        tabLayout.removeAllTabs();
        for (int i = 0; i < d.c(); i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            strategy.onConfigureTab(tab, i);
            tabLayout.addTab(tab);
        }
        if (d.c() > 0) {
            tabLayout.selectTab(tabLayout.g(Math.min(viewPager.getCurrentItem(), d.c() - 1)));
        }
    }

    public interface TabConfigurationStrategy {
        void onConfigureTab(TabLayout.Tab tab, int position);
    }

    // A page change selects its tab.
    public static final class c extends ViewPager2.OnPageChangeCallback {
        private final TabLayout tabLayout;

        public c(TabLayout tabLayout) {
            this.tabLayout = tabLayout;
        }

        @Override
        public void onPageSelected(int position) {
            TabLayout.Tab tab = tabLayout.g(position);
            if (tab != null) {
                tabLayout.selectTab(tab);
            }
        }
    }

    // A selected tab shows its page.
    public static final class d_3 implements TabLayout.OnTabSelectedListener {
        private final ViewPager2 viewPager;
        private final boolean smoothScroll;

        public d_3(ViewPager2 viewPager, boolean smoothScroll) {
            this.viewPager = viewPager;
            this.smoothScroll = smoothScroll;
        }

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            viewPager.setCurrentItem(tab.position, smoothScroll);
        }
    }

    // A change of the adapter's pages rebuilds the tabs.
    public final class a_2 extends DataSetObserver {
        @Override
        public void onChanged() {
            a();
        }
    }
}
