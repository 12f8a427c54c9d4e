/*
 * Supplies small values for stream URLs: a random cache buster, and device-type and OS codes
 * chosen by Utils.isRunOnTV.
 */
package alnera.ru.ctv.VideoPlayer.Utils

import android.content.Context

import alnera.ru.ctv.Others.Utils
import alnera.ru.ctv.R

object StreamParamsUtil {

    /**
     * Each read draws a new random 10-digit number.
     */
    val cacheBuster: Long
        get() = (1000000000L..9999999999L).random()

    fun getDeviceTypeCode(context: Context): String {
        val isOnTV = Utils.isRunOnTV(context)

        // The TV check comes first, so a TV is never reported as a tablet.
        return when {
            isOnTV -> "ctv"
            context.resources.getBoolean(R.bool.is_tablet) -> "tablet"
            else -> "phone"
        }
    }

    fun getOSCode(context: Context): String {
        val isOnTV = Utils.isRunOnTV(context)
        return if (isOnTV) "androidtv" else "android"
    }

}
