package alnera.ru.ctv.ui.math

import android.content.Context
import android.content.res.Configuration
import alnera.ru.ctv.Others.Utils
import alnera.ru.domain.ManualDI

object TLoader {
    /**
     * True for the white (day) theme: the same rule as BaseFragment's, the adaptive theme setting
     * on and the system not in night mode.
     */
    @JvmStatic
    fun getTheme(context: Context?): Boolean {
        // Without a context the white theme is used, as in BaseDialogFragment.
        if (context == null) return true
        val adaptive = ManualDI.providePresetsRepository(context).isAdaptiveTheme(Utils.isRunOnTV(context))
        return adaptive && (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) !=
            Configuration.UI_MODE_NIGHT_YES
    }

    /** Whether the theme follows the system's day and night (the adaptive theme setting). */
    @JvmStatic
    fun getAdaptiveTheme(context: Context): Boolean =
        ManualDI.providePresetsRepository(context).isAdaptiveTheme(Utils.isRunOnTV(context))
}
