package ru.alnera.ads.ad.loaders.base

import android.content.Context
import ru.alnera.ads.models.DataSlot
import ru.alnera.ads.models.adsdata.FullScreenBlock
import ru.alnera.ads.utils.AdsUrlTools

/** Where a block's ad is asked for: its network code, and its URL filled for the slot's channel. */
class AdAddress(
    private val fullScreenBlock: FullScreenBlock,
    private val dataSlot: DataSlot,
) {
    val code: String
        get() = fullScreenBlock.code

    val channelId: Int
        get() = dataSlot.channelId

    fun getExistAddress(context: Context): String =
        AdsUrlTools.injectUrlParams(fullScreenBlock.url, channelId.toString(), context)
}
