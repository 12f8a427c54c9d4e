/*
 * Watches the device's physical orientation for the DEFAULT profile. When the readings match the
 * orientation the user forced in userOrientation, it hands rotation back to the user after 500 ms,
 * but only if system auto-rotate is on. Each attempt clears userOrientation, so nothing more is
 * scheduled until a caller sets it again.
 */
package alnera.ru.ctv.ui.kit

import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.OrientationEventListener
import alnera.ru.domain.ProfileType

class OrientationChangeListener(
    private val activity: Activity
) : OrientationEventListener(activity) {

    private val handler = Handler(Looper.getMainLooper())

    var userOrientation = Configuration.ORIENTATION_UNDEFINED
        set(value) {
            // Any new value, including the reset after an attempt, drops a pending callback.
            handler.removeCallbacksAndMessages(null)
            field = value
        }
    var profileType: ProfileType = ProfileType.DEFAULT

    val isAccelerometerEnabled: Boolean
        get() = Settings.System.getInt(
            activity.contentResolver,
            Settings.System.ACCELEROMETER_ROTATION,
            0
        ) == 1

    override fun onOrientationChanged(orientation: Int) {
        if (profileType == ProfileType.DEFAULT) {
            when (userOrientation) {
                Configuration.ORIENTATION_PORTRAIT -> {
                    // Sensor degrees: 350 or 30 count as upright, while ORIENTATION_UNKNOWN (-1)
                    // matches no range.
                    if (orientation in 315..360 || orientation in 0..45) {
                        runOrientationChangeWithDelay()
                    }
                }
                Configuration.ORIENTATION_LANDSCAPE -> {
                    if (orientation in 45..135 || orientation in 225..315) {
                        runOrientationChangeWithDelay()
                    }
                }
            }
        }
    }

    private fun runOrientationChangeWithDelay() {
        handler.removeCallbacksAndMessages(null)
        // Reposting on each matching reading makes the attempt fire 500 ms after the last matching
        // one.
        handler.postDelayed({ applyDelayedOrientation(this) }, 500)
    }

    private companion object {
        private fun applyDelayedOrientation(listener: OrientationChangeListener) {
            // With auto-rotate off, the requested orientation stays locked, yet userOrientation is
            // still cleared below.
            if (listener.isAccelerometerEnabled) {
                listener.activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER
            }

            listener.userOrientation = Configuration.ORIENTATION_UNDEFINED
        }
    }
}
