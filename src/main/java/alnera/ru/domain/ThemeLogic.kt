/*
 * Decides whether the light theme applies. With adaptive on, the theme is light unless the system
 * reports night mode. With adaptive off, it is always dark. An exception while reading the
 * configuration falls back to light.
 */
package alnera.ru.domain

import android.content.Context
import android.content.res.Configuration
import android.util.Log

class ThemeLogic {

    companion object {
        @JvmStatic
        fun getTheme(context: Context, adaptive: Boolean): Boolean {
            var isWhite = true
            try {
                if (adaptive) {
                    Log.e("earlyrain", "adaptive theme and: " + ((context.resources.configuration.uiMode
                            and Configuration.UI_MODE_NIGHT_MASK) != Configuration.UI_MODE_NIGHT_YES))
                    // With night bits set to UI_MODE_NIGHT_YES the result is false, meaning dark.
                    // UI_MODE_NIGHT_NO or UI_MODE_NIGHT_UNDEFINED gives true, meaning light.
                    isWhite = (context.resources.configuration.uiMode
                            and Configuration.UI_MODE_NIGHT_MASK) != Configuration.UI_MODE_NIGHT_YES
                }
                else {
                    Log.e("earlyrain", "not adaptive theme and: false")
                    isWhite = false
                }
            } catch (e: Exception) {
                Log.e("earlyrain", "exception: " + e.message + " and: true")
                isWhite = true
            }
            return isWhite
        }
    }
}
