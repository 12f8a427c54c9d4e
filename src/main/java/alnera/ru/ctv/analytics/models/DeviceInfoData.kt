/*
 * Captures device manufacturer, model, type, locale and OS details once, when the object is
 * constructed. The OS name defaults to Android and switches to MIUI or EMUI when reflection finds
 * the matching vendor field with a non-null value.
 */
package alnera.ru.ctv.analytics.models

import android.content.Context
import android.content.res.Resources
import android.os.Build
import javax.inject.Inject
import tv.alnera.vitrinaevents.utils.getDeviceType

class DeviceInfoData @Inject constructor(
    context: Context,
) {
    val deviceManufacturer: String = Build.MANUFACTURER
    val deviceModel: String = Build.MODEL
    val deviceType = getDeviceType(context)
    /**
     * API 24 and newer expose a locale list, and its first entry is used; older versions fall back
     * to the single deprecated locale.
     */
    val deviceLocale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Resources.getSystem().configuration.locales.get(0).toString()
    } else {
        @Suppress("DEPRECATION")
        Resources.getSystem().configuration.locale.toString()
    }
    var osName: String = "Android"
    var osVersion: String = "unknown"
    var sdk: Int = 0
        private set

    init {
        // Vendor firmwares expose their version as an extra Build field
        try {
            val buildClass = Class.forName("android.os.Build")
            // runCatching keeps a missing MIUI field from skipping the EMUI check. A missing EMUI
            // field throws, the outer catch handles it, and osName stays Android.
            if (runCatching { buildClass.getField("MIUI_VERSION").get(null) }.getOrNull() != null) {
                osName = "MIUI"
            } else if (buildClass.getField("EMUI_VERSION").get(null) != null) {
                osName = "EMUI"
            }
        } catch (_: Exception) {

        }
        try {
            osVersion = Build.VERSION.RELEASE.toString()
        } catch (_: Exception) {

        }
        try {
            sdk = Build.VERSION.SDK_INT
        } catch (_: Exception) {

        }
    }
}
