/*
 * Sets up an arrow compass fragment once its activity is available, as an action of type
 * (Activity) -> Unit. It hands the holder its container, arrow image and SensorManager.
 */
package compass

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.hardware.SensorManager
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.cydevex.kaabacompass.R
import app.location.showCompassDialog

class ArrowViewSetup(val holder: ArrowCompassFragment, val rootView: View) : (Activity) -> Unit {
    override fun invoke(input: Activity) {
        try {
            val pm: PackageManager = input.packageManager

            // Missing either sensor shows the dialog, but setup still continues.
            if (!pm.hasSystemFeature(PackageManager.FEATURE_SENSOR_ACCELEROMETER) || !pm.hasSystemFeature(
                    PackageManager.FEATURE_SENSOR_COMPASS)){
                input.showCompassDialog()
            }

            // Any exception here skips the remaining assignments, so later fields may stay unset.
            holder.rotatingLayout = rootView.findViewById<RelativeLayout>(R.id.container)
            holder.arrowImage = rootView.findViewById<ImageView>(R.id.kaaba_direction_image)

            holder.sensorManager = input.getSystemService(Context.SENSOR_SERVICE) as SensorManager

        } catch (e: Exception) {
            // Setup is best-effort; failures are ignored.
        }
    }
}
