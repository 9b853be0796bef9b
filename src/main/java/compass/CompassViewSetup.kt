/*
 * Sets up the dial compass fragment as an (Activity) -> Unit action. It loads the Kaaba image with
 * Glide, warns if the accelerometer or compass is missing, and then gives the host its dial
 * layout, needle, both degree texts and SensorManager.
 */
package compass

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.hardware.SensorManager
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.cydevex.kaabacompass.R
import app.location.showCompassDialog

class CompassViewSetup(val rootView: View, val host: CompassFragment) : (Activity) -> Unit {
    override fun invoke(input: Activity) {
        // This runs before and outside the try, so its errors are not swallowed. requireView
        // throws if the host's view does not exist yet.
        Glide.with(rootView.context)
                .load(R.drawable.ic_kaaba_direction)
                .into(host.requireView().findViewById<ImageView>(R.id.kaaba_direction_image))

        try {
            val pm: PackageManager = input.packageManager

            // The dialog is only a warning; the view and sensor assignments below still run.
            if (!pm.hasSystemFeature(PackageManager.FEATURE_SENSOR_ACCELEROMETER) || !pm.hasSystemFeature(
                    PackageManager.FEATURE_SENSOR_COMPASS)){
                input.showCompassDialog()
            }

            host.rotatingLayout = rootView.findViewById<RelativeLayout>(R.id.compass_image)
            host.needleImage = rootView.findViewById<ImageView>(R.id.kaaba_direction_image)
            host.degreesText = rootView.findViewById<TextView>(R.id.locked_degree_text)
            host.headingText = rootView.findViewById<TextView>(R.id.current_degree_text)

            host.sensorManager = input.getSystemService(Context.SENSOR_SERVICE) as SensorManager

        } catch (e: Exception) {
            // Setup is best-effort; failures are ignored.
        }
    }
}
