/*
 * Robolectric tests of MainActivity's location flow: the dialog when GPS is off, the permission
 * request with request code 34 and both answers, the rationale path, what a fix saves, and that no
 * fix is saved after destroy. preferences opens the same private file named after the package that
 * LocationPreferences uses, so tests can seed and read stored values directly.
 */
package com.cydevex.kaabacompass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.TextView;

import app.location.LocationPreferences;

import com.cydevex.kaabacompass.ui.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LocationTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
    private final SharedPreferences preferences = app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE);

    @Test
    public void gpsOffDialogOpensTheLocationSettingsOrCancels() {
        // GPS is off and the permission granted, so the first thing shown is the GPS dialog rather
        // than a request.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Your GPS seems to be disabled, please enable it first.", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Button clicks reach their handlers through the main looper, so it is idled before the
        // started activity is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("android.settings.LOCATION_SOURCE_SETTINGS", shadowOf(app).getNextStartedActivity().getAction());
        // Shown again after the first click closed it, so the negative button can be tried on the
        // same dialog.
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void withoutPermissionItIsRequestedAndAnswered() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Later answers are passed back with the same code, 34.
        assertEquals(34, shadowOf(activity).getLastRequestedPermission().requestCode);

        String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION};
        activity.onRequestPermissionsResult(34, permissions, new int[]{PackageManager.PERMISSION_DENIED});
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Permission denied", shadowOf(dialog).getTitle().toString());
        // Clears earlier starts, so the next one read comes from the settings button.
        shadowOf(activity).clearNextStartedActivities();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.content.Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        // The settings page opens for this app's own package through a package: URI.
        assertEquals("package:com.cydevex.kaabacompass", settings.getDataString());

        activity.onRequestPermissionsResult(34, permissions, new int[]{PackageManager.PERMISSION_GRANTED});
        // A granted answer shows a toast instead of a dialog.
        assertEquals("Permission granted", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aDueRationaleShowsThePermissionDialog() {
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With a rationale due, no request is made and the denied dialog opens at once.
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertEquals("Permission denied", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void aFixWithoutAddressSavesThePosition() {
        preferences.edit().putString("cityName", "Lahore").apply();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView city = activity.findViewById(R.id.cityName);
        // The city saved before launch is shown at start.
        assertEquals("Lahore", city.getText().toString());

        Device.londonFix(app);
        // After the fix the label is empty, the latitude is saved as the text "51.5072", the
        // longitude parses back to -0.1276, and the old city is removed.
        assertEquals("", city.getText().toString());
        assertEquals("51.5072", preferences.getString("latitude", null));
        assertEquals(-0.1276, new LocationPreferences(app).getDouble("longitude", 0), 1e-9);
        assertNull(preferences.getString("cityName", null));
    }

    @Test
    public void aFixAfterDestroyIsNotDelivered() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The controller takes the activity all the way down before the fix arrives, so nothing
        // may be saved.
        controller.pause().stop().destroy();
        Device.londonFix(app);
        assertNull(preferences.getString("latitude", null));
    }

    @Test
    public void getDoubleReadsStoredStringsElseTheDefault() {
        preferences.edit().putString("latitude", "21.5").apply();
        LocationPreferences settings = new LocationPreferences(app);
        assertEquals(21.5, settings.getDouble("latitude", 1), 0);
        // Nothing is stored under longitude, so the given default comes back unchanged.
        assertEquals(73.084488, settings.getDouble("longitude", 73.084488), 0);
    }
}
