/*
 * Drives MainActivity under Robolectric after Device.addCompassSensors has run on the application,
 * and checks that the tabs and the pager stay in step, that the toolbar button opens and closes
 * the drawer, and that drawer and bottom-bar items start the expected activities and show toasts.
 * It also checks that the compass page fragments add and drop their sensor listeners as the
 * activity pauses, resumes and switches pages. Each test gets a fresh activity from start(), and
 * the last two tests build Tasbih, EmbedActivity and NamesOfALLAH on their own.
 */
package com.cydevex.kaabacompass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toolbar;

import org.robolectric.RuntimeEnvironment;

import com.cydevex.kaabacompass.ui.activities.MainActivity;
import com.cydevex.kaabacompass.ui.activities.Tasbih;
import com.cydevex.kaabacompass.ui.play_video.EmbedActivity;
import com.cydevex.kaabacompass.ui.play_video.NamesOfALLAH;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import compass.ArrowCompassFragment;
import compass.CompassFragment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Kept so that pageFragmentsFollowTheActivity can pause and resume this same activity.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void start() {
        // Runs before buildActivity because setup() takes the activity through create and resume
        // at once, and by then the shown compass page is already a registered sensor listener (see
        // findFragment).
        Device.addCompassSensors(RuntimeEnvironment.getApplication());
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    private TabLayout tabs() {
        return activity.findViewById(R.id.tab_layout);
    }

    /**
     * The pager holds only the shown page's fragment view, because a switch removes the old one
     * before adding the new one, so child 0 is always the current page.
     */
    private View page() {
        return ((android.view.ViewGroup) activity.findViewById(R.id.view_pager)).getChildAt(0);
    }

    @Test
    public void startsWithTwoTabsAndTheLocationLabel() {
        // Labels are read from the tab views; index 2 gives null because only two tabs exist.
        assertEquals("Compass", tabs().getTabAt(0).view.getText().toString());
        assertEquals("Arrow", tabs().getTabAt(1).view.getText().toString());
        assertNull(tabs().getTabAt(2));
        assertEquals("Location", ((TextView) activity.findViewById(R.id.cityName)).getText().toString());
        assertTrue(activity.getActionBar() != null);
        // The compass page, not the arrow page, is shown first; its view holds locked_degree_text.
        assertTrue(page().findViewById(R.id.locked_degree_text) != null);
    }

    @Test
    public void tabsAndPagesStayInStep() {
        // The click only selects the tab, so the activity's tab listener is what must carry the
        // change on to the pager.
        tabs().getTabAt(1).view.performClick();
        assertEquals(1, ((androidx.viewpager2.widget.ViewPager2) activity.findViewById(R.id.view_pager)).getCurrentItem());
        // container serves as the mark of the arrow page.
        assertTrue(page().findViewById(R.id.container) != null);
        assertTrue(tabs().getTabAt(1).view.isSelected());

        ((androidx.viewpager2.widget.ViewPager2) activity.findViewById(R.id.view_pager)).setCurrentItem(0, true);
        // This is the reverse path: setCurrentItem runs the pager's page callbacks, and they must
        // move the tab selection back to 0.
        assertTrue(tabs().getTabAt(0).view.isSelected());
        assertFalse(tabs().getTabAt(1).view.isSelected());
        assertTrue(page().findViewById(R.id.compass_image) != null);
    }

    @Test
    public void toolbarButtonOpensAndClosesTheDrawer() {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        View drawer = activity.findViewById(R.id.nav_menu);
        assertTrue(toolbar.getNavigationIcon() != null);
        // The drawer view starts GONE and open() makes it VISIBLE, so its visibility stands for
        // its state.
        assertEquals(View.GONE, drawer.getVisibility());
        clickNavigation(toolbar);
        assertEquals(View.VISIBLE, drawer.getVisibility());
        clickNavigation(toolbar);
        assertEquals(View.GONE, drawer.getVisibility());
    }

    /**
     * Clicks every ImageButton child; the framework Toolbar adds its navigation button as one, so
     * this presses the drawer toggle.
     */
    private static void clickNavigation(Toolbar toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
    }

    @Test
    public void drawerItemsOpenTheirScreensAndCloseTheDrawer() {
        NavigationView menu = activity.findViewById(R.id.nav_menu);
        ((androidx.drawerlayout.widget.DrawerLayout) activity.findViewById(R.id.drawerLayout)).open();
        // Menu children are Buttons in menu order, so child 0 is the first item.
        menu.getChildAt(0).performClick();
        // getNextStartedActivity pops the intent, so the next call sees only what the second click
        // starts.
        assertEquals(NamesOfALLAH.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.GONE, menu.getVisibility());
        menu.getChildAt(1).performClick();
        assertEquals(EmbedActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bottomBarItemsToastAndOpenTheirScreens() {
        View bar = activity.findViewById(R.id.bottomNav);
        // This is checked before any click, so the toast comes from the activity's own start-up.
        assertEquals("Compass", ShadowToast.getTextOfLatestToast());

        ((android.view.ViewGroup) bar).getChildAt(2).performClick();
        assertEquals(Tasbih.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Tasbih", ShadowToast.getTextOfLatestToast());

        ((android.view.ViewGroup) bar).getChildAt(1).performClick();
        // Robolectric checks for no handler by default, so the app-scheme intent is recorded as
        // started.
        assertEquals("vnd.youtube:lgm3puP3tMA", shadowOf(activity).getNextStartedActivity().getDataString());
        assertEquals("Names of ALLAH", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void namesOfAllahFallsBackToTheBrowser() {
        // With checks on, starting an intent that nothing resolves throws; only the web URL gets a
        // handler, so the app-scheme attempt fails and the activity has to fall back to the
        // browser intent.
        shadowOf(activity.getApplication()).checkActivities(true);
        Intent browser = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("http://www.youtube.com/watch?v=lgm3puP3tMA"));
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(browser, new android.content.pm.ResolveInfo());
        activity.onNavigationItemSelected(new org.robolectric.fakes.RoboMenuItem(R.id.names_of_ALLAH));
        assertEquals(browser.getDataString(), shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void unknownBottomItemDoesNothing() {
        // Clears the start-up toast and intent so that the nulls below reflect only this call.
        ShadowToast.reset();
        shadowOf(activity).clearNextStartedActivities();
        // R.id.toolbar is a valid id that names no menu item.
        activity.onNavigationItemSelected(new org.robolectric.fakes.RoboMenuItem(R.id.toolbar));
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /**
     * Takes the first registered sensor listener to be the shown page fragment.
     */
    private Object findFragment() {
        android.hardware.SensorManager sensors = (android.hardware.SensorManager) activity.getSystemService(android.content.Context.SENSOR_SERVICE);
        return shadowOf(sensors).getListeners().get(0);
    }

    @Test
    public void pageFragmentsFollowTheActivity() {
        CompassFragment compass = (CompassFragment) findFragment();
        // The pause reaches the fragment through the activity, and the fragment must then drop its
        // sensor listener.
        controller.pause();
        assertFalse(shadowOf(compass.sensorManager).getListeners().contains(compass));
        controller.resume();
        assertTrue(shadowOf(compass.sensorManager).getListeners().contains(compass));
        // Switching pages removes the compass fragment: it gets onPause and onDestroyView, then
        // its host is cleared, so isAdded turns false.
        tabs().getTabAt(1).view.performClick();
        assertFalse(compass.isAdded());
        assertTrue(compass.viewCache.isEmpty());
        assertFalse(shadowOf(compass.sensorManager).getListeners().contains(compass));
        // The arrow page registers its own listener in place of the compass one.
        assertTrue(findFragment() instanceof ArrowCompassFragment);
    }

    @Test
    public void tasbihCountsAndResets() {
        Tasbih tasbih = Robolectric.buildActivity(Tasbih.class).setup().get();
        android.widget.Button count = tasbih.findViewById(R.id.count_btn);
        count.performClick();
        count.performClick();
        count.performClick();
        assertEquals("3", count.getText().toString());
        tasbih.findViewById(R.id.reset_btn).performClick();
        // Reset clears both the count field and the button label.
        assertEquals(0, tasbih.count);
        assertEquals("0", count.getText().toString());
    }

    @Test
    public void embedActivityLoadsTheVideoPage() {
        EmbedActivity embed = Robolectric.buildActivity(EmbedActivity.class).setup().get();
        assertTrue(shadowOf(embed.webView).getWebViewClient() instanceof com.cydevex.kaabacompass.ui.play_video.InAppWebClient);
        assertTrue(embed.webView.getSettings().getJavaScriptEnabled());
        // getLastLoadData records loadData calls, so the page is handed over as HTML data holding
        // the embed URL rather than loaded by URL.
        assertTrue(shadowOf(embed.webView).getLastLoadData().data.contains("youtube.com/embed/lgm3puP3tMA"));
        NamesOfALLAH names = Robolectric.buildActivity(NamesOfALLAH.class).setup().get();
        assertTrue(((android.view.ViewGroup) names.findViewById(android.R.id.content)).getChildAt(0) instanceof android.widget.FrameLayout);
    }
}
