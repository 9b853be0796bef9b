/*
 * Robolectric tests that drive MainActivity through simulated sensor readings and check the
 * compass screen: the Qibla and heading text, the alignment band that shows a green mark and
 * vibrates, the arrow tab, steady animations, the no-sensor dialog, and when setupView runs its
 * callback. Robolectric resets the application for each test, and start() adds the sensors before
 * the activity is built, since without them the activity shows a dialog instead.
 */
package com.cydevex.kaabacompass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Matrix;
import android.os.Vibrator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydevex.kaabacompass.ui.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.location.AppUtils;
import compass.CompassFragment;
import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class CompassTest {
    // Qibla bearings, in whole degrees, from the app's default position and from London.
    private static final int DEFAULT_QIBLA = 256;
    private static final int LONDON_QIBLA = 119;

    private final Application app = RuntimeEnvironment.getApplication();
    private final Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);

    private MainActivity start() {
        Device.addCompassSensors(app);
        // setup takes the activity through create, start and resume, so its views and sensor
        // listeners are in place before readings arrive.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void compassShowsTheQiblaOfTheSavedPosition() {
        MainActivity activity = start();
        ImageView needle = activity.findViewById(R.id.kaaba_direction_image);
        assertEquals(R.drawable.ic_kaaba_direction, shadowOf(needle.getDrawable()).getCreatedFromResId());

        Device.point(app, 90);
        // Nothing is saved yet, so the Qibla comes from the default position: 256° while the phone
        // points at 90°.
        assertEquals(DEFAULT_QIBLA + "\u00b0", text(activity, R.id.locked_degree_text));
        assertEquals("90\u00b0", text(activity, R.id.current_degree_text));
        assertTrue(activity.findViewById(R.id.compass_image).getAnimation() != null);

        // Saved as strings because getDouble parses stored text; after the next batch of readings
        // the label shows London's 119°, so the saved position is read again after start.
        AppUtils.getSettings().sharedPreferences.edit().putString("latitude", "51.5072").putString("longitude", "-0.1276").apply();
        Device.point(app, 90);
        assertEquals(LONDON_QIBLA + "\u00b0", text(activity, R.id.locked_degree_text));
    }

    @Test
    public void compassVibratesOnceWhileAligned() {
        MainActivity activity = start();
        View green = activity.findViewById(R.id.green_indication);
        // 259°, 3 off the Qibla, still counts as aligned: the green mark shows and a 150 ms
        // vibration starts.
        Device.point(app, DEFAULT_QIBLA + 3);
        assertEquals(View.VISIBLE, green.getVisibility());
        assertTrue(shadowOf(vibrator).isVibrating());
        assertEquals(150, shadowOf(vibrator).getMilliseconds());

        // After the cancel, 253°, 3 off the other way, stays aligned, and no new vibration starts
        // while alignment lasts.
        vibrator.cancel();
        Device.point(app, DEFAULT_QIBLA - 3);
        assertFalse(shadowOf(vibrator).isVibrating());

        // 260°, 4 off, leaves the band and hides the mark; coming back to 256° vibrates again, so
        // leaving the band re-arms the vibration.
        Device.point(app, DEFAULT_QIBLA + 4);
        assertEquals(View.GONE, green.getVisibility());
        Device.point(app, DEFAULT_QIBLA);
        assertTrue(shadowOf(vibrator).isVibrating());
    }

    @Test
    public void arrowTurnsGreenWithinTheBand() {
        MainActivity activity = start();
        ((com.google.android.material.tabs.TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(1).view.performClick();
        ImageView arrow = activity.findViewById(R.id.kaaba_direction_image);
        Device.point(app, DEFAULT_QIBLA);
        // On the Qibla the arrow uses the green drawable and vibrates; at 0°, 256 away, it falls
        // back to the default drawable.
        assertEquals(R.drawable.ic_arrow_green, shadowOf(arrow.getDrawable()).getCreatedFromResId());
        assertTrue(shadowOf(vibrator).isVibrating());
        Device.point(app, 0);
        assertEquals(R.drawable.ic_arrow_default, shadowOf(arrow.getDrawable()).getCreatedFromResId());
    }

    // The turn of a view's animation at its start (0) or end (1), in degrees.
    private static float turn(View view, float fraction) {
        Animation animation = view.getAnimation();
        // initialize must come before getTransformation; the 10 by 10 sizes only place the pivot,
        // which does not change the angle read below.
        animation.initialize(10, 10, 10, 10);
        animation.setStartTime(0);
        Transformation transformation = new Transformation();
        animation.getTransformation((long) (fraction * animation.getDuration()), transformation);
        float[] matrix = new float[9];
        transformation.getMatrix().getValues(matrix);
        // For a rotation by θ, MSCALE_X is cos θ and MSKEW_Y is sin θ, so atan2 gives θ back in
        // (-180, 180]: a turn of 90 gives sin 1 and cos 0, hence 90. The pivot's translation sits
        // in other entries.
        return (float) Math.toDegrees(Math.atan2(matrix[Matrix.MSKEW_Y], matrix[Matrix.MSCALE_X]));
    }

    @Test
    public void needleAndArrowHoldStillWhileTheQiblaHolds() {
        MainActivity activity = start();
        ImageView needle = activity.findViewById(R.id.kaaba_direction_image);
        Device.point(app, 90);
        // With heading and Qibla unchanged over all the readings, the last animation may move at
        // most half a degree from its start to its end.
        assertEquals(turn(needle, 1), turn(needle, 0), 0.5F);

        ((com.google.android.material.tabs.TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(1).view.performClick();
        ImageView arrow = activity.findViewById(R.id.kaaba_direction_image);
        Device.point(app, 90);
        assertEquals(turn(arrow, 1), turn(arrow, 0), 0.5F);
    }

    @Test
    public void withoutCompassSensorsTheDialogFinishesTheActivity() {
        // No compass sensors are added here, so the activity opens a dialog, and its continue
        // button finishes the activity.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.continue_btn).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void setupRunsOnlyWhileTheFragmentIsAddedAndItsActivityAlive() {
        // A one-element array lets the lambda record the call, since a lambda can only capture
        // effectively final locals.
        boolean[] ran = {false};
        kotlin.jvm.functions.Function1<android.app.Activity, Unit> setup = host -> {
            ran[0] = true;
            // A Java lambda for a Kotlin function type must return Unit.INSTANCE itself.
            return Unit.INSTANCE;
        };
        AppUtils.setupView(new CompassFragment(), setup);
        // A fragment that was never added does not run the callback.
        assertFalse(ran[0]);

        MainActivity activity = start();
        android.hardware.SensorManager sensors = (android.hardware.SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        // The first registered sensor listener is the CompassFragment the activity added, which is
        // how the test reaches it.
        CompassFragment added = (CompassFragment) shadowOf(sensors).getListeners().get(0);
        AppUtils.setupView(added, setup);
        assertTrue(ran[0]);
        ran[0] = false;
        // After finish the activity no longer counts as alive, so the callback is skipped again.
        activity.finish();
        AppUtils.setupView(added, setup);
        assertFalse(ran[0]);
    }
}
