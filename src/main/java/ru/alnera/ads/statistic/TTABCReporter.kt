/*
 * Turns ad lifecycle events for a channel into nested maps and sends each one as an event named
 * StatisticValues.TTABC_NAME. Most public methods build the same four-level shape and pass it to
 * reportEvent, which logs it and forwards it to LimeMetrica. The levels are ADS_NAME, then an
 * event key, then a channel key of name, id and time zone joined by colons, then the block
 * position's field mapped to the platform value. onNegativeAnswer logs and sends on its own
 * through reportEventOwnMetrica, and reportAdPod uses a count-keyed shape under AD_PODS. The
 * object keeps no mutable state, so calls may come in any order.
 */
package ru.alnera.ads.statistic

import ru.alnera.ads.models.DataSlot
import ru.alnera.ads.statistic.enums.BlockPalace
import ru.alnera.ads.utils.AdsLogger
import ru.alnera.ads.utils.AdsTuning
import tv.alnera.limemetrica.LimeMetrica

/**
 * Stateless singleton; every method builds fresh maps on each call, so nothing is shared between
 * reports.
 */
internal object TTABCReporter {

    private const val ADS_TTABC = "ads_ttabc"

    /**
     * Read on each access rather than cached, so a change to AdsTuning.isTvMode shows up in the
     * next report: ATV in TV mode, ANDROID otherwise.
     */
    private val platform
        get() = if (AdsTuning.isTvMode) StatisticValues.ATV else StatisticValues.ANDROID

    /**
     * Logs the payload wrapped under the event name, then hands LimeMetrica a toMap() copy, which
     * is a read-only snapshot of the top level only; the inner linked maps are still the same
     * instances.
     */
    private fun reportEvent(eventName: String, params: Map<String, Any>) {
        AdsLogger.d(ADS_TTABC, mapOf(eventName to params).toString())
        LimeMetrica.reportEvent(eventName, params.toMap())
    }

    /**
     * Reports the TAG_END event in the common shape; the leaf holds only the platform.
     */
    fun notTagsTTABC(dataSlot: DataSlot, blockPalace: BlockPalace, count: Int) {
        // linkedMapOf keeps insertion order, so the logged string shows keys in nesting order. For
        // a slot with channelName Sport, channelId 12 and channelTz 3, the channel key is
        // Sport:12:3 and the leaf maps the block field to the platform.
        val TTABC = linkedMapOf(
            StatisticValues.TAG_END to linkedMapOf(
                "${dataSlot.channelName}:${dataSlot.channelId}:${dataSlot.channelTz}" to linkedMapOf(
                    blockPalace.field to platform
                )
            )
        )
        val block = linkedMapOf(StatisticValues.ADS_NAME to TTABC)
        reportEvent(StatisticValues.TTABC_NAME, block)
    }

    fun onRequesting(dataSlot: DataSlot, blockPalace: BlockPalace) {
        val TTABC = linkedMapOf(
            StatisticValues.REQUESTER to linkedMapOf(
                "${dataSlot.channelName}:${dataSlot.channelId}:${dataSlot.channelTz}" to linkedMapOf(
                    blockPalace.field to platform
                )
            )
        )
        val block = linkedMapOf(StatisticValues.ADS_NAME to TTABC)
        reportEvent(StatisticValues.TTABC_NAME, block)
    }

    fun onPositiveAnswer(dataSlot: DataSlot, blockPalace: BlockPalace, count: Int) {
        // Unlike the other events, the leaf is a two-element list of platform then count, so count
        // 3 in TV mode gives listOf(ATV, 3) under the block field.
        val TTABC = linkedMapOf(
            StatisticValues.RECEIVED to linkedMapOf(
                "${dataSlot.channelName}:${dataSlot.channelId}:${dataSlot.channelTz}" to linkedMapOf(
                    blockPalace.field to listOf(platform, count)
                )
            )
        )
        val block = linkedMapOf(StatisticValues.ADS_NAME to TTABC)
        reportEvent(StatisticValues.TTABC_NAME, block)
    }

    fun onNegativeAnswer(dataSlot: DataSlot, blockPalace: BlockPalace) {
        val TTABC = linkedMapOf(
            StatisticValues.NO_ADS to linkedMapOf(
                "${dataSlot.channelName}:${dataSlot.channelId}:${dataSlot.channelTz}" to linkedMapOf(
                    blockPalace.field to platform
                )
            )
        )
        val block = linkedMapOf(StatisticValues.ADS_NAME to TTABC)
        // The map is built like the others, but reportEvent is not used: the log line is written
        // inline with the same tag and format, and the copy goes to
        // LimeMetrica.reportEventOwnMetrica instead of LimeMetrica.reportEvent.
        AdsLogger.d(ADS_TTABC, mapOf(StatisticValues.TTABC_NAME to block).toString())
        LimeMetrica.reportEventOwnMetrica(StatisticValues.TTABC_NAME, block.toMap())
    }

    fun reportAdPod(
        dataSlot: DataSlot,
        blockPalace: BlockPalace,
        adCount: Int,
        slotCount: Int,
        podCount: Int
    ) {
        // Keys are the counts as strings, nested slot, then ad, then pod, and the channel key
        // drops the time zone. For slotCount 2, adCount 4, podCount 1 and channel Sport with id
        // 12, this yields 2 -> 4 -> 1 -> Sport:12 -> platform.
        val ad_pods_info = linkedMapOf(
            "$slotCount" to linkedMapOf(
                "$adCount" to linkedMapOf(
                    "$podCount" to linkedMapOf(
                        "${dataSlot.channelName}:${dataSlot.channelId}" to platform
                    )
                )
            )
        )
        // Wrapped under AD_PODS rather than ADS_NAME, yet sent with the same TTABC_NAME event name
        // as the other reports.
        val block = linkedMapOf(StatisticValues.AD_PODS to ad_pods_info)
        reportEvent(StatisticValues.TTABC_NAME, block)
    }

    /**
     * The event key comes from quartile.field, so one method covers every quartile value without a
     * separate constant.
     */
    fun onQuartile(dataSlot: DataSlot, blockPalace: BlockPalace, quartile: Quartile) {
        val TTABC = linkedMapOf(
            quartile.field to linkedMapOf(
                "${dataSlot.channelName}:${dataSlot.channelId}:${dataSlot.channelTz}" to linkedMapOf(
                    blockPalace.field to platform
                )
            )
        )
        val block = linkedMapOf(StatisticValues.ADS_NAME to TTABC)
        reportEvent(StatisticValues.TTABC_NAME, block)
    }

    /**
     * onShow, onClick, onSlot, onSkipp, onSkippBack, onErrorShow, onErrorLoad, onDelete and
     * onBlocked differ only in the StatisticValues event key they use.
     */
    fun onShow(dataSlot: DataSlot, blockPalace: BlockPalace) {
        val TTABC = linkedMapOf(
            StatisticValues.SHOWN to linkedMapOf(
                "${dataSlot.channelName}:${dataSlot.channelId}:${dataSlot.channelTz}" to linkedMapOf(
                    blockPalace.field to platform
                )
            )
        )
        val block = linkedMapOf(StatisticValues.ADS_NAME to TTABC)
        reportEvent(StatisticValues.TTABC_NAME, block)
    }

    fun onClick(dataSlot: DataSlot, blockPalace: BlockPalace) {
        val TTABC = linkedMapOf(
            StatisticValues.CLICK_ADS to linkedMapOf(
                "${dataSlot.channelName}:${dataSlot.channelId}:${dataSlot.channelTz}" to linkedMapOf(
                    blockPalace.field to platform
                )
            )
        )
        val block = linkedMapOf(StatisticValues.ADS_NAME to TTABC)
        reportEvent(StatisticValues.TTABC_NAME, block)
    }

    fun onSlot(dataSlot: DataSlot, blockPalace: BlockPalace) {
        val TTABC = linkedMapOf(
            StatisticValues.SLOT_NAME to linkedMapOf(
                "${dataSlot.channelName}:${dataSlot.channelId}:${dataSlot.channelTz}" to linkedMapOf(
                    blockPalace.field to platform
                )
            )
        )
        val block = linkedMapOf(StatisticValues.ADS_NAME to TTABC)
        reportEvent(StatisticValues.TTABC_NAME, block)
    }

    fun onSkipp(dataSlot: DataSlot, blockPalace: BlockPalace) {
        val TTABC = linkedMapOf(
            StatisticValues.SKIPP_ADS to linkedMapOf(
                "${dataSlot.channelName}:${dataSlot.channelId}:${dataSlot.channelTz}" to linkedMapOf(
                    blockPalace.field to platform
                )
            )
        )
        val block = linkedMapOf(StatisticValues.ADS_NAME to TTABC)
        reportEvent(StatisticValues.TTABC_NAME, block)
    }

    fun onSkippBack(dataSlot: DataSlot, blockPalace: BlockPalace) {
        val TTABC = linkedMapOf(
            StatisticValues.SKIPP_BACK to linkedMapOf(
                "${dataSlot.channelName}:${dataSlot.channelId}:${dataSlot.channelTz}" to linkedMapOf(
                    blockPalace.field to platform
                )
            )
        )
        val block = linkedMapOf(StatisticValues.ADS_NAME to TTABC)
        reportEvent(StatisticValues.TTABC_NAME, block)
    }

    fun onErrorShow(dataSlot: DataSlot, blockPalace: BlockPalace) {
        val TTABC = linkedMapOf(
            StatisticValues.ERR_WATCH to linkedMapOf(
                "${dataSlot.channelName}:${dataSlot.channelId}:${dataSlot.channelTz}" to linkedMapOf(
                    blockPalace.field to platform
                )
            )
        )
        val block = linkedMapOf(StatisticValues.ADS_NAME to TTABC)
        reportEvent(StatisticValues.TTABC_NAME, block)
    }

    fun onErrorLoad(dataSlot: DataSlot, blockPalace: BlockPalace) {
        val TTABC = linkedMapOf(
            StatisticValues.ERROR_LOAD to linkedMapOf(
                "${dataSlot.channelName}:${dataSlot.channelId}:${dataSlot.channelTz}" to linkedMapOf(
                    blockPalace.field to platform
                )
            )
        )
        val block = linkedMapOf(StatisticValues.ADS_NAME to TTABC)
        reportEvent(StatisticValues.TTABC_NAME, block)
    }

    /**
     * Takes blockPalace before dataSlot, the reverse of the sibling methods, so positional callers
     * must follow this order.
     */
    fun onDelete(blockPalace: BlockPalace, dataSlot: DataSlot) {
        val TTABC = linkedMapOf(
            StatisticValues.DELETED to linkedMapOf(
                "${dataSlot.channelName}:${dataSlot.channelId}:${dataSlot.channelTz}" to linkedMapOf(
                    blockPalace.field to platform
                )
            )
        )
        val block = linkedMapOf(StatisticValues.ADS_NAME to TTABC)
        reportEvent(StatisticValues.TTABC_NAME, block)
    }

    fun onBlocked(dataSlot: DataSlot, blockPalace: BlockPalace) {
        val TTABC = linkedMapOf(
            StatisticValues.BLOCKED to linkedMapOf(
                "${dataSlot.channelName}:${dataSlot.channelId}:${dataSlot.channelTz}" to linkedMapOf(
                    blockPalace.field to platform
                )
            )
        )
        val block = linkedMapOf(StatisticValues.ADS_NAME to TTABC)
        reportEvent(StatisticValues.TTABC_NAME, block)
    }
}
