/*
 * Test helper standing in for the phone's hardware under Robolectric: addCompassSensors registers
 * an accelerometer and a magnetometer, point feeds readings for a heading, and londonFix delivers
 * a GPS position. point and send look the sensors up in the SensorManager, so addCompassSensors
 * must run first.
 */
package com.cydevex.kaabacompass;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/** Plays the device: its compass sensors, readings of a phone lying flat, and GPS fixes. */
final class Device {
    static void addCompassSensors(Application app) {
        // Both the package manager features and the sensor objects are set, so code that checks
        // either one finds a compass.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_SENSOR_ACCELEROMETER, true);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_SENSOR_COMPASS, true);
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD));
    }

    /** Feeds readings of the phone lying flat, its top towards the heading (degrees from north). */
    static void point(Application app, double heading) {
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        // North, seen in the phone's own axes, lies at (-sin h, cos h), scaled to 30: heading 0
        // gives x 0, y 30, and heading 90 gives x -30, y 0, with north to the phone's left.
        float x = (float) -Math.sin(Math.toRadians(heading)) * 30, y = (float) Math.cos(Math.toRadians(heading)) * 30;
        // The same pair is sent 120 times, so the last readings all agree on this heading whatever
        // came before.
        for (int i = 0; i < 120; i++) {
            // Gravity of 9.81 along z only, with no tilt on x or y.
            send(sensors, Sensor.TYPE_ACCELEROMETER, 0, 0, 9.81F);
            // The z of -30 adds a field part pointing down through the back of the phone.
            send(sensors, Sensor.TYPE_MAGNETIC_FIELD, x, y, -30);
        }
    }

    private static void send(SensorManager sensors, int type, float... values) {
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensors.getDefaultSensor(type)).setValues(values).setTimestamp(System.nanoTime()).build());
    }

    /** Delivers a GPS fix of London and runs what waits for it on the main thread. */
    static void londonFix(Application app) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(51.5072);
        location.setLongitude(-0.1276);
        location.setTime(System.currentTimeMillis());
        // simulateLocation hands the fix to the registered listeners; idling the main looper then
        // runs the work they posted, such as saving the position.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
