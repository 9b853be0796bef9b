/*
 * Starts MainActivity under Robolectric as a phone would see it, with compass sensors present,
 * fine location granted, a London fix and a heading of 100°, then prints the tab titles, city
 * label, Qibla and heading and saves a screenshot of the whole window. Native graphics mode makes
 * drawing produce real pixels, and the qualifiers fix a 360 by 640 dp screen at xhdpi so the image
 * size is the same on every run.
 */
package com.cydevex.kaabacompass;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.cydevex.kaabacompass.ui.activities.MainActivity;
import com.google.android.material.tabs.TabLayout;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Starts the app in its host, Robolectric, playing the device's part: `mvn test -Dtest=Launch`. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launch {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Device.addCompassSensors(app);
        // Granted before launch, so the activity goes straight to location updates instead of
        // asking for permission.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        // The fix comes before the readings, so the Qibla shown is London's, 119° by CompassTest.
        Device.londonFix(app);
        Device.point(app, 100);
        // Runs the UI updates posted by the readings before the views are read.
        shadowOf(Looper.getMainLooper()).idle();

        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        System.out.println("Tabs: " + tabs.getTabAt(0).view.getText() + ", " + tabs.getTabAt(1).view.getText());
        // The quotes make an empty label visible, which a fix without an address leaves.
        System.out.println("City label: '" + ((TextView) activity.findViewById(R.id.cityName)).getText() + "'");
        System.out.println("Qibla: " + ((TextView) activity.findViewById(R.id.locked_degree_text)).getText());
        System.out.println("Heading: " + ((TextView) activity.findViewById(R.id.current_degree_text)).getText());

        View screen = activity.getWindow().getDecorView();
        // createBitmap needs a width and height above zero, so the window must already be laid out
        // by setup and the idle.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            // PNG is lossless, so the quality of 100 is ignored; the target folder must exist or
            // FileOutputStream throws.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/main-screen.png");
    }
}
