/*
 * Turns accelerometer and magnetometer events into a compass heading and a fixed bearing toward a
 * stored target point. It rotates a dial layout against the heading and rotates an arrow image
 * toward the bearing. It also swaps the arrow's drawable when the rounded heading comes within
 * three degrees of that bearing. The fragment listens only between onResume and onPause. Each
 * event smooths the raw vectors into gravity and geomagnetic, derives the azimuth, and then
 * compares it with qiblaAngle. lastAzimuth and lastBearing hold the previous angles, so each
 * animation starts where the last one ended.
 */
package compass;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import base.BaseFragment;
import com.cydevex.kaabacompass.R;
import kotlin.math.MathKt;
import java.util.LinkedHashMap;
import java.util.List;
import logging.Logger;
import app.location.AppUtils;

public final class ArrowCompassFragment extends BaseFragment implements SensorEventListener {
    public float azimuth;
    /**
     * Bearing rounded to whole degrees in the range 0 to 360; a bearing of -0.4 becomes
     * round(359.6) = 360.
     */
    public int qiblaAngle;
    /**
     * Azimuth of the previous successful event; it is the start angle of the next dial animation
     * and the value tested for alignment.
     */
    public float lastAzimuth;
    public float pressure;
    public float lastBearing;
    public SensorManager sensorManager;
    public RelativeLayout rotatingLayout;
    public ImageView arrowImage;
    /**
     * True while the heading stays inside the alignment window, so notifyAligned fires once per
     * entry rather than on every event.
     */
    public boolean aligned;
    public LinkedHashMap viewCache = new LinkedHashMap();
    /**
     * Low-pass filtered accelerometer vector that starts at zero and is only ever blended, never
     * reset.
     */
    public final float[] gravity = new float[3];
    public final float[] geomagnetic = new float[3];
    public float latitude = 33.738045F;
    public float longitude = 73.08449F;

    /**
     * Unregistering without a sensor argument removes this listener from every sensor, including
     * the pressure sensor added in onAccuracyChanged.
     */
    @Override
    public final void onPause() {
        super.onPause();
        if (this.sensorManager != null)
            this.sensorManager.unregisterListener(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        SensorManager manager = this.sensorManager;
        if (manager != null) {
            // Both sensors are needed because getRotationMatrix combines both filtered vectors; a
            // vector whose sensor never reports stays at zero.
            manager.registerListener(this, manager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD), SensorManager.SENSOR_DELAY_GAME);
        }

        manager = this.sensorManager;
        if (manager != null) {
            manager.registerListener(this, manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_GAME);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_arrow, container, false);
    }

    @Override
    public final void onViewCreated(View view) {
        AppUtils.setupView(this, new ArrowViewSetup(this, view));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.clearCache();
    }

    @Override
    public final void clearCache() {
        this.viewCache.clear();
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
        // Each accuracy change registers this listener for the first pressure sensor at normal
        // rate; its events update pressure at the end of onSensorChanged.
        List<Sensor> pressureSensors = this.sensorManager.getSensorList(Sensor.TYPE_PRESSURE);
        if (pressureSensors.size() > 0) {
            Sensor pressureSensor = pressureSensors.get(0);
            this.sensorManager.registerListener(this, pressureSensor, SensorManager.SENSOR_DELAY_NORMAL);
        }

        SensorManager.getAltitude(SensorManager.PRESSURE_STANDARD_ATMOSPHERE, this.pressure);
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        // Coordinates are reloaded from settings on every event, so a newly saved location takes
        // effect on the next reading.
        this.latitude = (float) AppUtils.getSettings().getDouble("latitude", 33.738045);
        this.longitude = (float) AppUtils.getSettings().getDouble("longitude", 73.084488);
        Logger.instance.log("mSensor check: " + event);
        synchronized (this) {
            // Low-pass filter on the accelerometer readings
            if (event != null && event.sensor != null && event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                float[] filtered = this.gravity;
                // Exponential smoothing keeps 97% of the old value and adds 3% of the new sample.
                // From zero under a steady input, the estimate reaches about half of that input
                // after 23 events, since 0.97^23 ≈ 0.5.
                filtered[0] = 0.97F * filtered[0] + (1 - 0.97F) * event.values[0];
                filtered[1] = 0.97F * filtered[1] + (1 - 0.97F) * event.values[1];
                filtered[2] = 0.97F * filtered[2] + (1 - 0.97F) * event.values[2];
            }

            // Low-pass filter on the magnetic field readings
            if (event != null && event.sensor != null && event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
                float[] filtered = this.geomagnetic;
                filtered[0] = 0.97F * filtered[0] + (1 - 0.97F) * event.values[0];
                filtered[1] = 0.97F * filtered[1] + (1 - 0.97F) * event.values[1];
                filtered[2] = 0.97F * filtered[2] + (1 - 0.97F) * event.values[2];
            }

            // This block runs for every event type, including pressure, so each event recomputes
            // the matrix and restarts both animations.
            float[] rotationMatrix = new float[9];
            // getRotationMatrix returns false when the vectors give no usable orientation, as in
            // free fall; nothing below is updated then.
            if (SensorManager.getRotationMatrix(rotationMatrix, new float[9], this.gravity, this.geomagnetic)) {
                float[] orientation = new float[3];
                SensorManager.getOrientation(rotationMatrix, orientation);
                // orientation[0] is the azimuth in radians; adding 360 before the remainder maps
                // -90 degrees to 270.
                this.azimuth = (float) Math.toDegrees(orientation[0]);
                this.azimuth = (this.azimuth + 360F) % 360F;
                // Angles are negated so the layout turns against the heading, pivoting on its own
                // centre.
                Animation dialAnimation = new RotateAnimation(-this.lastAzimuth, -this.azimuth, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
                // Updated before the alignment test, so that test uses this event's azimuth.
                this.lastAzimuth = this.azimuth;
                dialAnimation.setDuration(500L);
                dialAnimation.setRepeatCount(0);
                // Fill-after keeps the view at the end angle once the 500 ms run finishes, instead
                // of snapping back.
                dialAnimation.setFillAfter(true);
                this.rotatingLayout.startAnimation(dialAnimation);
                Location current = new Location("service Provider");
                current.setLatitude(this.latitude);
                current.setLongitude(this.longitude);
                current.setAltitude(26600.0);
                Location kaaba = new Location("service Provider");
                kaaba.setLatitude(21.422487);
                kaaba.setLongitude(39.826206);
                // Bearing from the current position to the Kaaba, mapped to 0..360
                float bearingTo = current.bearingTo(kaaba);
                // bearingTo gives -180 to 180 degrees east of true north; negative values are
                // shifted, so -60 becomes 300.
                this.qiblaAngle = bearingTo >= 0.0F ? MathKt.roundToInt(bearingTo) : MathKt.roundToInt(360F + bearingTo);

                // Heading within 4 degrees of the qibla, either side of north
                int offset = ((MathKt.roundToInt(this.lastAzimuth) - this.qiblaAngle) % 360 + 540) % 360 - 180;
                if (offset < 4 && offset > -4) {
                    ImageView arrow = this.arrowImage;
                    if (arrow != null) {
                        arrow.setImageResource(R.drawable.ic_arrow_green);
                    }

                    if (!this.aligned) {
                        // Fires only on the transition into the window; aligned is cleared as soon
                        // as the offset leaves it.
                        AppUtils.notifyAligned(this);
                        this.aligned = true;
                    }
                } else {
                    this.aligned = false;
                    ImageView arrow = this.arrowImage;
                    if (arrow != null) {
                        arrow.setImageResource(R.drawable.ic_arrow_default);
                    }
                }

                // The raw bearing depends only on the stored coordinates, so while they are
                // unchanged the start and end angles match and the arrow holds its angle.
                Animation arrowAnimation = new RotateAnimation(-this.lastBearing, -bearingTo, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
                this.lastBearing = bearingTo;
                arrowAnimation.setDuration(500L);
                arrowAnimation.setRepeatCount(0);
                arrowAnimation.setFillAfter(true);
                this.arrowImage.startAnimation(arrowAnimation);
            }
        }

        // Only pressure events yield a non-null reading, so other event types leave pressure
        // unchanged.
        Float reading = event != null && event.values != null && event.sensor != null && event.sensor.getType() == Sensor.TYPE_PRESSURE ? event.values[0] : null;
        if (reading != null) {
            this.pressure = reading;
        }
    }
}
