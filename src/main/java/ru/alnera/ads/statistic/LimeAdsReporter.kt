/*
 * Turns ad-slot checks and ad-block lifecycle events into nested maps and sends them to two
 * analytics backends. Each public on* method builds a map keyed by StatisticValues constants and
 * wraps it under one category key. It then passes the map to the private report, which filters out
 * some blocks, picks the event name, logs, and forwards the data. The object keeps no state, and
 * every call builds fresh maps, so the callbacks need no particular order.
 */
package ru.alnera.ads.statistic

import io.appmetrica.analytics.AppMetrica
import ru.alnera.ads.events.typeslot.PropertySlotEvent
import ru.alnera.ads.models.DataSlot
import ru.alnera.ads.models.adsdata.AdOwner
import ru.alnera.ads.models.adsdata.AdsBlock
import ru.alnera.ads.models.adsdata.FullScreenBlock
import ru.alnera.ads.statistic.enums.BadSlotCause
import ru.alnera.ads.statistic.enums.Block
import ru.alnera.ads.statistic.enums.BlockPalace
import ru.alnera.ads.utils.AdsDataTools
import ru.alnera.ads.utils.AdsLogger
import ru.alnera.ads.utils.AdsTuning
import tv.alnera.limemetrica.LimeMetrica

internal object LimeAdsReporter {

    /**
     * Central sink for every event. When block is a FullScreenBlock owned by VITRINA, nothing is
     * logged or sent. The slot methods pass no block, so this filter never applies to them.
     * toMap() gives each backend a read-only copy of the top-level entries, but the nested maps
     * inside are shared.
     */
    private fun report(
        block: AdsBlock? = null,
        values: HashMap<String, Any>,
        extraValues: HashMap<String, Any>?
    ) {
        //filter for case when block adOwner is VITRINA
        if (block is FullScreenBlock && block.adOwner == AdOwner.VITRINA) {
            return
        }

        // The event name is chosen on each call, so the same payload is filed under SHOW_ADS_TV or
        // SHOW_ADS depending on whether AdsTuning reports TV mode.
        val mainTag = if (AdsTuning.isTvMode()) {
            StatisticValues.SHOW_ADS_TV
        } else {
            StatisticValues.SHOW_ADS
        }

        AdsLogger.d(StatisticValues.ADS_STAT_TAG, "$mainTag -> $values")
        LimeMetrica.reportEventOwnMetrica(mainTag, values.toMap())
        // Of the callers here, only onNegativeAnswer passes null, so negative answers reach
        // LimeMetrica alone. All the others send the same map to AppMetrica as well.
        if (extraValues != null) {
            AppMetrica.reportEvent(mainTag, extraValues.toMap())
        }
    }

    @Suppress("NAME_SHADOWING")
    fun onSlot(
        blockExists: Boolean,
        blockPalace: BlockPalace,
        dataSlot: DataSlot,
        timeInSecond: Long = 0,
        advertHere: Boolean
    ) {

        var model: HashMap<String, Any> = hashMapOf()

        // Sets VIDEO_MODE from the slot kind. DEFAULT_SLOT gives ONLINE, DEMO_SLOT gives DEMO, and
        // ARCHIVE_SLOT, DEMO_ARCHIVE and KIDS_ARCHIVE all give ARCHIVE. The remaining five kinds
        // leave VIDEO_MODE out of the payload entirely.
        when (dataSlot.propertySlotEvent) {
            PropertySlotEvent.DEFAULT_SLOT -> {
                model[StatisticValues.VIDEO_MODE] = StatisticValues.ONLINE
            }

            PropertySlotEvent.ARCHIVE_SLOT -> {
                model[StatisticValues.VIDEO_MODE] = StatisticValues.ARCHIVE
            }

            PropertySlotEvent.DEMO_SLOT -> {
                model[StatisticValues.VIDEO_MODE] = StatisticValues.DEMO
            }

            PropertySlotEvent.DEMO_ARCHIVE -> {
                model[StatisticValues.VIDEO_MODE] = StatisticValues.ARCHIVE
            }

            PropertySlotEvent.KIDS_ARCHIVE -> {
                model[StatisticValues.VIDEO_MODE] = StatisticValues.ARCHIVE
            }

            PropertySlotEvent.NSK_SLOT -> {}
            PropertySlotEvent.VOD_SLOT -> {}
            PropertySlotEvent.DAT_SLOT -> {}
            PropertySlotEvent.IDLE_SLOT -> {}
            PropertySlotEvent.KIDS_SLOT -> {}
        }

        model[StatisticValues.BLOCK_POSITION] = blockPalace.field
        // The channel value comes from getChannelTz. The SCTE_35 entry below reuses the same call
        // as its key.
        model[StatisticValues.CHANNEL] = AdsDataTools.getChannelTz(dataSlot)

        if (blockExists) model[StatisticValues.ANSW_BLOCK] = StatisticValues.BLOCK_EXIST
        else model[StatisticValues.ANSW_BLOCK] = StatisticValues.BLOCK_NOT_EXIST


        // Final shape: {SLOT_NAME: {GOOD_SLOT: model, SCTE_35: {...} only for MID35, ADVERT_HERE:
        // exist/not-exist}}.
        var answerMap: HashMap<String, Any> = hashMapOf()
        answerMap[StatisticValues.GOOD_SLOT] = model

        if (blockPalace == BlockPalace.MID35) {
            var mapSCTE_35: HashMap<String, Any> = hashMapOf()
            // timeInSecond is integer-divided by 1000 and truncated. For example, 35500 becomes
            // 35, and the default 0 becomes 0. The result is keyed by the channel tz string.
            mapSCTE_35[AdsDataTools.getChannelTz(dataSlot)] = (timeInSecond / 1000).toInt()
            answerMap[StatisticValues.SCTE_35] = mapSCTE_35
        }
        var mapAdvertHere: HashMap<String, Any> = hashMapOf()
        if (advertHere) {
            mapAdvertHere[StatisticValues.ADVERT_HERE] = StatisticValues.BLOCK_EXIST
        } else {
            mapAdvertHere[StatisticValues.ADVERT_HERE] = StatisticValues.BLOCK_NOT_EXIST
        }
        // putAll places ADVERT_HERE beside GOOD_SLOT and SCTE_35, not inside model.
        answerMap.putAll(mapAdvertHere)

        var outValue: HashMap<String, Any> = hashMapOf()
        outValue[StatisticValues.SLOT_NAME] = answerMap
        report(null, values = outValue, extraValues = outValue)
    }

    /**
     * Banner-slot variant. orientation 1 maps to VERTICAL, and any other value (0, 2, -1) maps to
     * HORIZONTAL. The placement is always CHANNELS_LIST.
     */
    fun onSlotBanner(orientation: Int) {
        var mapOrientation: HashMap<String, Any> = hashMapOf()
        if (orientation == 1) {
            mapOrientation[StatisticValues.ORIENTATION] = StatisticValues.VERTICAL
        } else {
            mapOrientation[StatisticValues.ORIENTATION] = StatisticValues.HORIZONTAL
        }

        var mapPalace: HashMap<String, Any> = hashMapOf()
        mapPalace[StatisticValues.BLOCK_PALACE] = StatisticValues.CHANNELS_LIST

        // Unlike onSlot, GOOD_SLOT here holds a list of single-entry maps, in
        // orientation-then-placement order, not a single map.
        val goodSlotArray = listOf(mapOrientation, mapPalace)

        var goodSlotMap: HashMap<String, Any> = hashMapOf()
        goodSlotMap[StatisticValues.GOOD_SLOT] = goodSlotArray

        var outValue: HashMap<String, Any> = hashMapOf()
        outValue[StatisticValues.SLOT_BANNER_NAME] = goodSlotMap
        report(values = outValue, extraValues = outValue)
    }

    /**
     * Mirrors onSlot for a rejected slot. It adds BAD_CAUSE, files the model under BAD_SLOT
     * instead of GOOD_SLOT, and has no ADVERT_HERE entry.
     */
    fun onBadSlot(
        blockExists: Boolean,
        blockPalace: BlockPalace,
        whyBad: BadSlotCause,
        dataSlot: DataSlot,
        timeInSecond: Long = 0
    ) {
        var model: HashMap<String, Any> = hashMapOf()

        when (dataSlot.propertySlotEvent) {
            PropertySlotEvent.DEFAULT_SLOT -> {
                model[StatisticValues.VIDEO_MODE] = StatisticValues.ONLINE
            }

            PropertySlotEvent.ARCHIVE_SLOT -> {
                model[StatisticValues.VIDEO_MODE] = StatisticValues.ARCHIVE
            }

            PropertySlotEvent.DEMO_SLOT -> {
                model[StatisticValues.VIDEO_MODE] = StatisticValues.DEMO
            }

            PropertySlotEvent.DEMO_ARCHIVE -> {
                model[StatisticValues.VIDEO_MODE] = StatisticValues.ARCHIVE
            }

            PropertySlotEvent.KIDS_ARCHIVE -> {
                model[StatisticValues.VIDEO_MODE] = StatisticValues.ARCHIVE
            }

            PropertySlotEvent.NSK_SLOT -> {}
            PropertySlotEvent.VOD_SLOT -> {}
            PropertySlotEvent.DAT_SLOT -> {}
            PropertySlotEvent.IDLE_SLOT -> {}
            PropertySlotEvent.KIDS_SLOT -> {}
        }

        model[StatisticValues.BLOCK_POSITION] = blockPalace.field
        model[StatisticValues.CHANNEL] = AdsDataTools.getChannelTz(dataSlot)
        model[StatisticValues.BAD_CAUSE] = whyBad.field

        if (blockExists)
            model[StatisticValues.ANSW_BLOCK] = StatisticValues.BLOCK_EXIST
        else
            model[StatisticValues.ANSW_BLOCK] = StatisticValues.BLOCK_NOT_EXIST

        var bedSlotMap: HashMap<String, Any> = hashMapOf()
        bedSlotMap[StatisticValues.BAD_SLOT] = model

        // Same MID35 rule as onSlot, with the same integer division of timeInSecond by 1000.
        if (blockPalace == BlockPalace.MID35) {
            var mapSCTE_35: HashMap<String, Any> = hashMapOf()
            mapSCTE_35[AdsDataTools.getChannelTz(dataSlot)] = (timeInSecond / 1000).toInt()
            bedSlotMap[StatisticValues.SCTE_35] = mapSCTE_35
        }

        var outValue: HashMap<String, Any> = hashMapOf()
        outValue[StatisticValues.SLOT_NAME] = bedSlotMap
        report(null, values = outValue, extraValues = outValue)
    }

    /**
     * Rejected banner slot. Like onSlotBanner, it sends a list of single-entry maps, here in the
     * order orientation, placement, cause.
     */
    fun onBadSlotBanner(orientation: Int, whyBad: BadSlotCause) {
        var mapOrientation: HashMap<String, Any> = hashMapOf()
        if (orientation == 1) {
            mapOrientation[StatisticValues.ORIENTATION] = StatisticValues.VERTICAL
        } else {
            mapOrientation[StatisticValues.ORIENTATION] = StatisticValues.HORIZONTAL
        }

        var mapWhyBad: HashMap<String, Any> = hashMapOf()
        mapWhyBad[StatisticValues.BAD_CAUSE] = whyBad.field

        var mapPalace: HashMap<String, Any> = hashMapOf()
        mapPalace[StatisticValues.BLOCK_PALACE] = StatisticValues.CHANNELS_LIST

        val bedSlotArray = listOf(mapOrientation, mapPalace, mapWhyBad)

        var bedSlotMap: HashMap<String, Any> = hashMapOf()
        bedSlotMap[StatisticValues.BAD_SLOT] = bedSlotArray

        var outValue: HashMap<String, Any> = hashMapOf()
        outValue[StatisticValues.SLOT_BANNER_NAME] = bedSlotMap
        report(values = outValue, extraValues = outValue)
    }

    // ad
    fun onRequesting(block: AdsBlock) {
        // The String-valued map is cast to HashMap<String, Any> so it fits report. Generic types
        // are erased at runtime, so the cast succeeds without copying.
        var value: HashMap<String, String> = hashMapOf()
        value[StatisticValues.REQUESTED] = AdsDataTools.getBlockName(block)
        report(block, values = value as HashMap<String, Any>, extraValues = value)
    }

    fun onPositiveAnswer(block: AdsBlock) { //положительный ответ
        var value: HashMap<String, String> = hashMapOf()
        value[StatisticValues.POSITIVE_ANSWER] = AdsDataTools.getBlockName(block)
        report(block, values = value as HashMap<String, Any>, extraValues = value)
    }

    fun onNegativeAnswer(block: AdsBlock, cause: String? = null) {
        // значение cause пока что не используется
        var value: HashMap<String, String> = hashMapOf()
        // Only the block name is recorded. Because extraValues is null, AppMetrica does not
        // receive this event.
        value[StatisticValues.NEGATIVE_ANSWER] = AdsDataTools.getBlockName(block)
        report(block, values = value as HashMap<String, Any>, extraValues = null)
    }


    /**
     * Reports a shown ad. A null blockPalace returns before anything is built or sent. A null
     * dataSlot is handled like the slot kinds that carry no VIDEO_MODE.
     */
    fun onShow(
        block: AdsBlock,
        dataSlot: DataSlot? = null,
        typeBlock: Block,
        blockPalace: BlockPalace?,
        creativeId: Int? = null
    ) { // показ
        if (blockPalace == null)
            return

        var mapBlockPalace: HashMap<String, Any> = hashMapOf()

        when (dataSlot?.propertySlotEvent) {
            PropertySlotEvent.DEFAULT_SLOT -> {
                mapBlockPalace[StatisticValues.VIDEO_MODE] = StatisticValues.ONLINE
            }

            PropertySlotEvent.ARCHIVE_SLOT -> {
                mapBlockPalace[StatisticValues.VIDEO_MODE] = StatisticValues.ARCHIVE
            }

            PropertySlotEvent.DEMO_SLOT -> {
                mapBlockPalace[StatisticValues.VIDEO_MODE] = StatisticValues.DEMO
            }

            PropertySlotEvent.DEMO_ARCHIVE -> {
                mapBlockPalace[StatisticValues.VIDEO_MODE] = StatisticValues.ARCHIVE
            }

            PropertySlotEvent.KIDS_ARCHIVE -> {
                mapBlockPalace[StatisticValues.VIDEO_MODE] = StatisticValues.ARCHIVE
            }

            null,
            PropertySlotEvent.NSK_SLOT,
            PropertySlotEvent.VOD_SLOT,
            PropertySlotEvent.DAT_SLOT,
            PropertySlotEvent.IDLE_SLOT,
            PropertySlotEvent.KIDS_SLOT -> {}
        }

        // TYPE_BLOCK and PALACE_BLOCK are always present. The rest of mapBlockPalace depends on
        // the block type and the slot data.
        mapBlockPalace[StatisticValues.TYPE_BLOCK] =
            typeBlock.field
        mapBlockPalace[StatisticValues.PALACE_BLOCK] = blockPalace.field // bunch - (midroll/postroll/preroll/etc)

        // Compares the field strings rather than the enum constants. For banners, the block name
        // maps to CHROMECAST's field when placed there and to CHANNELS_LIST otherwise. For other
        // types, a channel entry is added only when dataSlot has a non-empty channelName. Without
        // one, only mode, type and palace are sent.
        if (typeBlock.field == Block.BANNER.field) {
            if (blockPalace.field == BlockPalace.CHROMECAST.field) {
                mapBlockPalace[AdsDataTools.getBlockName(block)] = blockPalace.field
            } else {
                mapBlockPalace[AdsDataTools.getBlockName(block)] =
                    StatisticValues.CHANNELS_LIST
            }
        } else if (dataSlot != null && dataSlot.channelName?.isNotEmpty() == true) {
            // A nested {channel: palace field} map is keyed by block name, so the backend can
            // break one block's shows down by channel.
            var mapChannel: HashMap<String, Any> = hashMapOf()
            mapChannel[AdsDataTools.getChannel(dataSlot)] =
                blockPalace.field

            // With a creativeId, the key comes from addCreativeNumberToBlockName, so each creative
            // of the same block is counted separately. Without one, the plain block name is used.
            if (creativeId != null) {
                mapBlockPalace[AdsDataTools.addCreativeNumberToBlockName(
                    AdsDataTools.getBlockName(block),
                    creativeId
                )] = mapChannel
            } else {
                mapBlockPalace[AdsDataTools.getBlockName(block)] = mapChannel
            }
        }

        var mapValue: HashMap<String, Any> = hashMapOf()
        // Everything above is wrapped under SHOW before being sent, with the block included so the
        // VITRINA filter can apply.
        mapValue[StatisticValues.SHOW] = mapBlockPalace

        report(block, values = mapValue, extraValues = mapValue)
    }

    /**
     * Records a click on the disable-ads offer as DISABLE_ADS_CKICK mapped to the block name.
     */
    fun onPurchaiseClick(block: AdsBlock) {
        var mapValue: HashMap<String, String> = hashMapOf()
        mapValue[StatisticValues.DISABLE_ADS_CKICK] = AdsDataTools.getBlockName(block)

        report(block, values = mapValue as HashMap<String, Any>, extraValues = mapValue)
    }

    /**
     * Records a details click. The value is the block name, with the creative number added through
     * addCreativeNumberToBlockName when creativeId is given.
     */
    fun onClick(block: AdsBlock, creativeId: Int? = null) {
        var mapValue: HashMap<String, String> = hashMapOf()
        if (creativeId != null) {
            mapValue[StatisticValues.MORE_DETAILS] = AdsDataTools.addCreativeNumberToBlockName(
                AdsDataTools.getBlockName(block),
                creativeId
            )
        } else {
            mapValue[StatisticValues.MORE_DETAILS] = AdsDataTools.getBlockName(block)
        }

        report(block, values = mapValue as HashMap<String, Any>, extraValues = mapValue)
    }

    /**
     * The key is the field of the given Quartile, so each playback milestone arrives as its own
     * event name with the block (and optional creative) as the value.
     */
    fun onQuartile(stats: Quartile, block: AdsBlock, creativeId: Int? = null) {
        var value: HashMap<String, String> = hashMapOf()

        if (creativeId != null) {
            value[stats.field] =
                AdsDataTools.addCreativeNumberToBlockName(AdsDataTools.getBlockName(block), creativeId)
        } else {
            value[stats.field] = AdsDataTools.getBlockName(block)
        }

        report(block, values = value as HashMap<String, Any>, extraValues = value)
    }

    /**
     * Reverses the usual layout: the block name, with the creative number when given, is the key
     * and the error text is the value, nested under ERROR_SHOW.
     */
    fun onErrorShow(block: AdsBlock, errorMessage: String, creativeId: Int? = null) {
        var value: HashMap<String, String> = hashMapOf()

        if (creativeId != null) {
            value[AdsDataTools.addCreativeNumberToBlockName(
                AdsDataTools.getBlockName(block),
                creativeId
            )] = errorMessage
        } else {
            value[AdsDataTools.getBlockName(block)] = errorMessage
        }

        val kValue: HashMap<String, Any> = hashMapOf()

        kValue[StatisticValues.ERROR_SHOW] = value

        report(block, values = kValue, extraValues = kValue)
    }

    /**
     * Same layout as onErrorShow under ERROR_LOAD, but with no creative variant. The plain block
     * name is always the key.
     */
    fun onErrorLoad(block: AdsBlock, errorMessage: String) {
        val value: HashMap<String, String> = hashMapOf()
        value[AdsDataTools.getBlockName(block)] = errorMessage

        val kValue: HashMap<String, Any> = hashMapOf()
        kValue[StatisticValues.ERROR_LOAD] = value

        report(block, values = kValue, extraValues = kValue)
    }

    /**
     * Keys the deletion by the placement field, so the payload reads {DELETED: {placement: block
     * name}}.
     */
    fun onDelete(block: AdsBlock, blockPalace: BlockPalace) {
        val value: HashMap<String, String> = hashMapOf()
        value[blockPalace.field] = AdsDataTools.getBlockName(block)

        val kValue: HashMap<String, Any> = hashMapOf()
        kValue[StatisticValues.DELETED] = value

        report(block, values = kValue, extraValues = kValue)
    }

    /**
     * Records a skip under SKIPPED, with the creative number added to the block name when
     * creativeId is given.
     */
    fun onSkipp(block: AdsBlock, creativeId: Int? = null) {
        var value: HashMap<String, String> = hashMapOf()

        if (creativeId != null) {
            value[StatisticValues.SKIPPED] =
                AdsDataTools.addCreativeNumberToBlockName(AdsDataTools.getBlockName(block), creativeId)
        } else {
            value[StatisticValues.SKIPPED] = AdsDataTools.getBlockName(block)
        }

        report(block, values = value as HashMap<String, Any>, extraValues = value)
    }

    /**
     * Records SKIPP_BACK with the plain block name. It has no creative variant.
     */
    fun onSkippBack(block: AdsBlock) {
        var value: HashMap<String, String> = hashMapOf()

        value[StatisticValues.SKIPP_BACK] = AdsDataTools.getBlockName(block)

        report(block, values = value as HashMap<String, Any>, extraValues = value)
    }

}
