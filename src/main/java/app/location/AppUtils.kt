/*
 * Top-level helpers for the compass screens. The shared preferences holder must be assigned before
 * getSettings is read. The sensor-missing dialog closes its host activity from its button.
 * runWithActivity runs an action only while a fragment has a live activity, and the compass setup
 * classes fit its action type. The file also has a permission-denied alert and a short vibration
 * when aligned.
 */
@file:JvmName("AppUtils")

package app.location

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.SoundEffectConstants
import android.view.Window
import android.widget.Button
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.cydevex.kaabacompass.R

/**
 * Reading this, or getSettings, before it is assigned throws UninitializedPropertyAccessException.
 */
lateinit var preferences: LocationPreferences

// The app's preferences, where the location is saved for the compass.
fun getSettings(): LocationPreferences = preferences

/**
 * Holds the button of the most recent compass dialog; each call to showCompassDialog replaces it.
 */
lateinit var continueBtn: Button

// Shown when the device lacks the sensors the compass needs.
fun Context.showCompassDialog(){
    val dialog = Dialog(this)
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
    dialog.setContentView(R.layout.compass_dialog)
    dialog.setTitle("Dialog")

    val window: Window? = dialog.window
    // A transparent window background lets the layout's own shape show instead of the default
    // dialog frame.
    window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

    continueBtn = dialog.findViewById(R.id.continue_btn) as Button
    continueBtn.background = ContextCompat.getDrawable(this, R.drawable.button_background)

    // Only an Activity context is finished on click; any other context just plays the sound.
    continueBtn.setOnClickListener {
        it.playSoundEffect(SoundEffectConstants.CLICK)
        (this as? Activity)?.finish()
    }

    // If the dialog cannot be shown, its error message appears as a toast instead.
    try {
        dialog.show()
    } catch (e: Exception) {
        Toast.makeText(this, e.message, Toast.LENGTH_LONG).show()
    }
}

// Runs the action only while the fragment is attached to a live activity.
@JvmName("setupView")
fun Fragment.runWithActivity(action: (Activity) -> Unit) {
    if (this.activity != null && isAdded && !isDetached) {
        try {
            // activity is read again here, so the null-safe let still guards against it changing
            // after the first check.
            activity?.let {
                if (!it.isFinishing && !it.isDestroyed) {
                    action(it)
                }
            }
        } catch (e: Exception) {
        }
    }
}

/**
 * Not cancelable, so back or outside taps do nothing and only the two buttons close it.
 */
@JvmName("showPermissionDialog")
fun Activity.showLocationPermissionDialog() {
    val builder = AlertDialog.Builder(this)
    builder.setTitle("Permission denied")
        .setMessage("App needs location permission to work properly. Otherwise your exact Qibla direction may not be found.")
        .setCancelable(false)
        .setPositiveButton("Ok", SettingsClickListener(this, 0))
        .setNegativeButton("Cancel", CancelClickListener(0))
    val alert = builder.create()
    alert.show()
}

@JvmName("notifyAligned")
fun Fragment.vibrate() {
    val v = (context?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator)
    // API 26 and later use a 150 ms one-shot at default amplitude; older versions use the plain
    // 150 ms call.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        v.vibrate(VibrationEffect.createOneShot(150L, VibrationEffect.DEFAULT_AMPLITUDE))
    } else {
        v.vibrate(150L)
    }
}
