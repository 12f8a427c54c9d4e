package alnera.ru.ctv.Advert.Vpaid

import android.content.Context
import alnera.ru.domain.ManualDI
import alnera.ru.domain.utils.Utils

/** VPAID (TVIS) pages: they play in a WebView, from the page URL that the config gives per channel or by default. */
object VpaidManager {

    @JvmStatic
    fun isVpaidSupported(context: Context): Boolean = Utils.isWebViewAvailable(context)

    @JvmStatic
    fun getVpaidPageUrlByChannelId(context: Context, channelId: String): String? {
        val presets = ManualDI.providePresetsRepository(context)
        return presets.getChannelsVpaidUrl()?.get(channelId) ?: presets.getDefaultVpaidUrl()
    }
}
