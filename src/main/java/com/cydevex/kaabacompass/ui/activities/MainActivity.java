/*
 * Sets up the main screen: a drawer toggle wired to the toolbar, a bottom navigation bar handled
 * by this activity, and a two-page pager linked to a tab bar whose tabs are then relabelled.
 * onCreate also shows a dialog when GPS is off, installs the LocationPreferences that AppUtils
 * hands out, and shows the saved city name. Each onResume checks the fine-location permission and
 * either requests the current location, passing the result to LocationCacheLoader with the city
 * view and preferences, or asks for the permission; the answer arrives in
 * onRequestPermissionsResult. The cancellation token source is shared: onResume gives its token to
 * each location request and onDestroy completes the token's task.
 */
package com.cydevex.kaabacompass.ui.activities;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.cydevex.kaabacompass.R;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Objects;

import listeners.NavigationListener;
import listeners.TabConfigStrategy;
import app.location.AppUtils;
import app.location.CancelClickListener;
import app.location.LocationCacheLoader;
import app.location.LocationPreferences;
import app.location.ActivityProvider;
import app.location.SettingsClickListener;
import logging.Logger;

import tasks.CancellationTokenSource;
import tasks.CompletableTask;

/**
 * Hosts the drawer, the bottom navigation and a two-page tab pager; this activity is itself the
 * bottom navigation's item listener, through onNavigationItemSelected.
 */
public final class MainActivity extends AppCompatActivity implements BottomNavigationView.OnItemSelectedListener {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Request code passed to requestPermissions in onResume; onRequestPermissionsResult ignores
     * results carrying any other code.
     */
    public final int permissionRequestCode = 34;
    /**
     * Created once per activity instance, so every location request made in onResume uses the same
     * token that onDestroy completes.
     */
    public CancellationTokenSource cancellationTokenSource = new CancellationTokenSource();
    /**
     * Must be set before the pager is given it, because the tab mediator steps below read the
     * adapter back from the pager.
     */
    public DemoCollectionAdapter adapter;

    /**
     * Maps view ids to views that have already been found and is filled lazily by findCachedView;
     * it is a raw map, so entries are cast when read.
     */
    public LinkedHashMap viewCache = new LinkedHashMap();

    /**
     * Looks a view up with findViewById only on the first request for an id; a null result is not
     * stored, so a missing view is searched for again on every call.
     */
    public final View findCachedView(int id) {
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                viewCache.put(id, view);
            }
        }
        return view;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Toolbar toolbar = (Toolbar) findCachedView(R.id.toolbar);
        getDelegate().setSupportActionBar(toolbar);
        // The toggle is built for the drawer and toolbar; the steps below enable its indicator,
        // register it as a drawer listener and sync it to the drawer state, each by working on its
        // fields directly.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this,
                (DrawerLayout) findCachedView(R.id.drawerLayout),
                (Toolbar) findCachedView(R.id.toolbar)
        );
        // enable the drawer indicator
        if (!toggle.drawerIndicatorEnabled) {
            DrawerArrowDrawable slider = toggle.slider;
            int contentDescription = toggle.drawerLayout.isOpen() ? toggle.closeDrawerContentDescRes : toggle.openDrawerContentDescRes;
            // The warning flag is set after the first warning, so this log line is written at most
            // once per toggle.
            if (!toggle.warnedForDisplayHomeAsUp && !toggle.activityImpl.isNavigationVisible()) {
                Log.w("ActionBarDrawerToggle",
                        "DrawerToggle may not show up because NavigationIcon is not visible. You may need to call actionbar.setDisplayHomeAsUpEnabled(true);");
                toggle.warnedForDisplayHomeAsUp = true;
            }
            toggle.activityImpl.setActionBarUpIndicator(slider, contentDescription);
            // Enabling the indicator means this block runs only once for the toggle.
            toggle.drawerIndicatorEnabled = true;
        }
        // The drawer's listener list is created if it is absent, so adding the toggle cannot fail;
        // once added, the toggle receives the drawer's slide, open and close events.
        final DrawerLayout drawer = (DrawerLayout) findCachedView(R.id.drawerLayout);
        if (drawer.listeners == null) {
            drawer.listeners = new ArrayList<>();
        }
        drawer.listeners.add(toggle);
        // sync the toggle with the current drawer state
        toggle.setPosition(toggle.drawerLayout.isOpen() ? 1.0F : 0.0F);
        // This repeats the indicator refresh for the current drawer state but leaves the enabled
        // flag as it is.
        if (toggle.drawerIndicatorEnabled) {
            DrawerArrowDrawable slider = toggle.slider;
            int contentDescription = toggle.drawerLayout.isOpen() ? toggle.closeDrawerContentDescRes : toggle.openDrawerContentDescRes;
            if (!toggle.warnedForDisplayHomeAsUp && !toggle.activityImpl.isNavigationVisible()) {
                Log.w("ActionBarDrawerToggle",
                        "DrawerToggle may not show up because NavigationIcon is not visible. You may need to call actionbar.setDisplayHomeAsUpEnabled(true);");
                toggle.warnedForDisplayHomeAsUp = true;
            }
            toggle.activityImpl.setActionBarUpIndicator(slider, contentDescription);
        }
        // The activity itself receives item selections, in onNavigationItemSelected.
        BottomNavigationView bottomNavigationView = (BottomNavigationView) findCachedView(R.id.bottomNav);
        bottomNavigationView.setOnItemSelectedListener(this);

        //initialize and assign variable
        adapter = new DemoCollectionAdapter(this);
        ViewPager2 pager = (ViewPager2) findCachedView(R.id.view_pager);

        pager.setAdapter(adapter);

        // attach the tab layout to the pager
        TabLayout tabLayout = (TabLayout) findCachedView(R.id.tab_layout);
        // This is the same view as pager, fetched again from the cache; it already has the
        // adapter, which the check below requires.
        ViewPager2 tabPager = (ViewPager2) findCachedView(R.id.view_pager);
        TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(tabLayout, tabPager, new TabConfigStrategy(0));
        // These steps attach the mediator by hand. They reject a second attach or a pager without
        // an adapter, move the tab indicator on page changes, move the pager with smooth scrolling
        // on tab selection, watch the adapter for changes, then build the tabs and select the
        // pager's current page.
        if (tabLayoutMediator.attached) {
            throw new IllegalStateException("TabLayoutMediator is already attached");
        }
        if ((tabLayoutMediator.adapter = tabPager.getAdapter()) == null) {
            throw new IllegalStateException("TabLayoutMediator attached before ViewPager2 has an adapter");
        }
        tabLayoutMediator.attached = true;
        TabLayoutMediator.TabLayoutOnPageChangeCallback pageChangeCallback = new TabLayoutMediator.TabLayoutOnPageChangeCallback(tabLayout);
        tabPager.externalPageChangeCallbacks.callbacks.add(pageChangeCallback);
        TabLayoutMediator.ViewPagerOnTabSelectedListener tabSelectedListener = new TabLayoutMediator.ViewPagerOnTabSelectedListener(tabPager, true);
        // The contains check keeps a second copy of the tab listener from being registered.
        if (!tabLayout.selectedListeners.contains(tabSelectedListener)) {
            tabLayout.selectedListeners.add(tabSelectedListener);
        }
        TabLayoutMediator.PagerAdapterObserver adapterObserver = tabLayoutMediator.new PagerAdapterObserver();
        tabLayoutMediator.adapter.observable.registerObserver(adapterObserver);
        tabLayoutMediator.populateTabsFromPagerAdapter();
        tabLayout.setScrollPosition(tabPager.getCurrentItem(), 0.0F, true, true);


        // The titles are set here by index after the tabs exist. The content description is
        // written only when the tab has none, and the tab view is then refreshed; getTabAt returns
        // null for an index outside the tab count.
        TabLayout.Tab tab = ((TabLayout) findCachedView(R.id.tab_layout)).getTabAt(0);
        if (tab != null) {
            CharSequence tabTitle = "Compass";
            if (TextUtils.isEmpty(tab.contentDesc) && !TextUtils.isEmpty(tabTitle)) {
                tab.view.setContentDescription(tabTitle);
            }
            tab.text = tabTitle;
            TabLayout.TabView customView = tab.view;
            if (customView != null) {
                customView.update();
            }
        }
        // Same steps as for tab 0, giving the second page its title.
        TabLayout.Tab tab1 = ((TabLayout) findCachedView(R.id.tab_layout)).getTabAt(1);
        if (tab1 != null) {
            CharSequence tabTitle = "Arrow";
            if (TextUtils.isEmpty(tab1.contentDesc) && !TextUtils.isEmpty(tabTitle)) {
                tab1.view.setContentDescription(tabTitle);
            }
            tab1.text = tabTitle;
            TabLayout.TabView customView = tab1.view;
            if (customView != null) {
                customView.update();
            }
        }
        // Only the GPS provider is checked. The dialog cannot be dismissed by back or an outside
        // touch, so the user must press Ok, handled by SettingsClickListener, or Cancel, handled
        // by CancelClickListener; the rest of onCreate runs while it is showing.
        LocationManager manager = (LocationManager) getSystemService(LOCATION_SERVICE);
        assert manager != null;
        if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Your GPS seems to be disabled, please enable it first.")
                    .setCancelable(false)
                    .setPositiveButton("Ok", new SettingsClickListener(this, 1))
                    .setNegativeButton("Cancel", new CancelClickListener(1));
            AlertDialog alert = builder.create();
            alert.show();
        }

        // Installed before this class first reads AppUtils.getPreferences, both below and in
        // onResume, which runs after onCreate.
        AppUtils.preferences = new LocationPreferences(this);

        // A missing cityName key reads as the empty default, so a missing value and an empty one
        // both fall back to the location string resource.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(Objects.requireNonNull(AppUtils.getPreferences().sharedPreferences).getString("cityName", ""), "")) {
            TextView cityName = (TextView) findCachedView(R.id.cityName);
            cityName.setText(Objects.requireNonNull(AppUtils.getPreferences().sharedPreferences).getString("cityName", ""));
        } else {
            TextView cityName = (TextView) findCachedView(R.id.cityName);
            cityName.setText(getString(R.string.location));
        }

        // Drawer menu clicks go to a NavigationListener that is given this activity.
        NavigationView navigationView = findViewById(R.id.nav_menu);
        navigationView.setNavigationItemSelectedListener(new NavigationListener(0, this));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // cancel the pending location request
        CompletableTask cancellationTask = this.cancellationTokenSource.token.task;
        // The check and the set happen under the task's lock, so among several callers only one
        // marks it complete with a null result.
        synchronized (cancellationTask.lock) {
            // Once the task is complete, later calls return here without running its listeners
            // again. They run outside the lock.
            if (cancellationTask.complete) {
                return;
            }
            cancellationTask.complete = true;
            cancellationTask.result = null;
        }
        cancellationTask.listenerQueue.flush(cancellationTask);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(permissions, "permissions");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(grantResults, "grantResults");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == this.permissionRequestCode) {
            try {
                // Only the first grant result is examined, because onResume asks for a single
                // permission; an empty array, which comes when the request is interrupted, does
                // nothing.
                if (!(grantResults.length == 0)) {
                    // A denial shows the permission dialog from AppUtils; a grant only shows a
                    // toast, and the location is fetched by onResume, not here.
                    if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                        AppUtils.showPermissionDialog(this);
                    } else {
                        Toast.makeText(this, "Permission granted", Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (RuntimeException e) {

                // Failures are logged with their message and not rethrown, so the result is
                // dropped without ending the activity; the two catch blocks behave the same.
                Logger.instance.log("MainActivity Permission -> " + e.getMessage());
            } catch (Exception e) {
                Logger.instance.log("MainActivity Permission -> " + e.getMessage());

            }

        }
    }

    @Override
    public final void onNavigationItemSelected(MenuItem item) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(item, "item");
        int itemId = item.getItemId();
        // stringId picks the toast text; an item not matched below returns before any toast is
        // shown.
        int stringId = R.string.compass;
        if (itemId == R.id.compass) {
            stringId = R.string.compass;
        } else if (itemId == R.id.names_of_ALLAH) {
            // The vnd URI is tried first; when no activity can handle it, startActivity throws
            // ActivityNotFoundException and the http URL is opened instead.
            String mp4 = "vnd.youtube:lgm3puP3tMA";
            String uriPath = "http://www.youtube.com/watch?v=lgm3puP3tMA";
            Intent videoClient = new Intent(Intent.ACTION_VIEW, Uri.parse(mp4));
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(uriPath));
            try {
                startActivity(videoClient);
            } catch (ActivityNotFoundException ex) {
                startActivity(browserIntent);
            }
            stringId = R.string.names_of_ALLAH;

        } else if (itemId == R.id.tasbeh) {
            // Starts the Tasbih activity; the toast below is still shown.
            Intent intent = new Intent(MainActivity.this, Tasbih.class);
            startActivity(intent);
            stringId = R.string.tasbih;
        } else {
            return;
        }
        // Shown for each of the three handled items, after its action has started.
        Toast.makeText(this, getString(stringId), Toast.LENGTH_SHORT).show();
    }


    @Override
    public final void onResume() {
        super.onResume();
        BottomNavigationView bottomNavigationView = findViewById(R.id.bottomNav);
        // Resets the bottom bar to the compass item each time the activity comes to the
        // foreground.
        bottomNavigationView.setSelectedItemId(R.id.compass);
        final String[] permissions = new String[]{"android.permission.ACCESS_FINE_LOCATION"};
        final TextView cityView = (TextView) findCachedView(R.id.cityName);
        final LocationPreferences preferences = AppUtils.getPreferences();
        // The client is built lazily through ActivityProvider, so it is created only in the branch
        // that calls getValue.
        final kotlin.Lazy locationClient = kotlin.LazyKt.lazy(new ActivityProvider(this));
        // This runs on every resume. A granted permission fetches location; otherwise a rationale
        // dialog is shown or permission is requested with code 34.
        if (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
            // The request carries the shared cancellation token that onDestroy completes;
            // LocationCacheLoader receives the result together with the city view and the
            // preferences.
            CompletableTask task = ((FusedLocationProviderClient) locationClient.getValue()).getCurrentLocation(cancellationTokenSource.token);
            // Throws if getCurrentLocation returned null, before any listener is attached.
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(task, "fusedLocationClient.getC\u2026kenSource.token\n        )");
            task.addOnCompleteListener(new LocationCacheLoader(this, cityView, preferences));
        } else if (shouldShowRequestPermissionRationale("android.permission.ACCESS_FINE_LOCATION")) {
            AppUtils.showPermissionDialog(this);
        } else {
            requestPermissions(permissions, permissionRequestCode);
        }
    }

    // collection adapter
    public static final class DemoCollectionAdapter extends FragmentStateAdapter {
        public DemoCollectionAdapter(androidx.fragment.app.FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }


        @Override
        public final int getItemCount() {
            // Must stay in step with createFragment and with the two tab titles set by index in
            // onCreate.
            return 2;
        }

        // Page 0 is the compass, page 1 the arrow.
        @Override
        public final androidx.fragment.app.Fragment createFragment(int position) {
            // Any position other than 0 yields the arrow fragment.
            return position == 0 ? new compass.CompassFragment() : new compass.ArrowCompassFragment();
        }

    }

}
