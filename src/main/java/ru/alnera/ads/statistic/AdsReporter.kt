/*
 * Routes ad lifecycle events such as request, answer, show, quartile, skip, click, error and slot
 * to up to three sinks: TechAnalytics (Vitrina and Mediascope events), TTABCReporter and
 * LimeAdsReporter. Each public method picks the sinks from five things: whether the block is a
 * FullScreenBlock, the isTtabc flag, the placement (most Vitrina events are limited to PRE and
 * MID35), the isSendToMonitoring flags on block and slot, and AdsTuning.isMuteVitrina. Slots whose
 * propertySlotEvent is ARCHIVE_SLOT never produce a Vitrina event. The only shared state is the
 * caller's VitrinaParamsData and the Timeout counters: reportRequesting and reportShow bump
 * counters in VitrinaParamsData that later creative events read, so those calls must come first
 * for each creative.
 */
package ru.alnera.ads.statistic

import ru.alnera.ads.events.typeslot.PropertySlotEvent
import ru.alnera.ads.models.DataSlot
import ru.alnera.ads.models.adsdata.AdsBlock
import ru.alnera.ads.models.adsdata.FullScreenBlock
import ru.alnera.ads.statistic.enums.BadSlotCause
import ru.alnera.ads.statistic.enums.Block
import ru.alnera.ads.statistic.enums.BlockPalace
import ru.alnera.ads.statistic.vitrina.VitrinaParamsData
import ru.alnera.ads.statistic.vitrina.incrementCreativeNum
import ru.alnera.ads.statistic.vitrina.incrementRequestNum
import ru.alnera.ads.utils.AdsLogger
import ru.alnera.ads.utils.AdsTuning
import ru.alnera.ads.utils.Timeout
import tv.alnera.vitrinaevents.TechAnalytics
import tv.alnera.vitrinaevents.vitrinaAnalytics.data.data.AdTypeEnum
import tv.alnera.vitrinaevents.vitrinaAnalytics.data.mediascopeData.MediascopeEnum
import tv.alnera.vitrinaevents.vitrinaAnalytics.data.vitrinaData.VitrinaEnum

/**
 * Объект, отвечающий за отправку статистики рекламы
 */

object AdsReporter {

    /**
     * Maps a placement to the Vitrina ad type: PRE gives PREROLL, MID35 gives MIDROLL, and every
     * other placement, including null, gives UNKNOWN.
     */
    private fun getAdTypeEnum(palace: BlockPalace?): AdTypeEnum {
        return when (palace){
            BlockPalace.PRE -> AdTypeEnum.PREROLL
            BlockPalace.MID35 -> AdTypeEnum.MIDROLL
            else -> AdTypeEnum.UNKNOWN
        }
    }

    /**
     * Sends a Vitrina AD_CREATIVE_LOADED event built from the caller's VitrinaParamsData. Nothing
     * goes to TTABCReporter or LimeAdsReporter. Neither the placement nor isMuteVitrina is
     * checked, so a placement other than PRE or MID35 still sends, with ad type UNKNOWN.
     */
    fun reportAdCreativeLoaded(
        isTtabc: Boolean,
        palace: BlockPalace?,
        vitrinaParamsData: VitrinaParamsData,
        adsBlock: FullScreenBlock,
        dataSlot: DataSlot
    ) {
        // Passes when any one of the three flags is true. For example, with isTtabc false, the
        // block flag false and the slot flag true, the event is still sent.
        if (!isTtabc && !adsBlock.isSendToMonitoring && !dataSlot.isSendToMonitoring) return
        if (dataSlot.propertySlotEvent == PropertySlotEvent.ARCHIVE_SLOT) return
        // The argument order is shared by every Vitrina call in this object. The six nulls after
        // isNoBanner fill the two positions that error reports use for their title and cause, plus
        // four positions left null everywhere here.
        TechAnalytics.sendVitrinaAdEvent(
            VitrinaEnum.AD_CREATIVE_LOADED,
            getAdTypeEnum(palace),
            vitrinaParamsData.creativeNum,
            vitrinaParamsData.adRequestNum,
            vitrinaParamsData.adCreativeBannerId,
            vitrinaParamsData.creativeSrcUrl,
            vitrinaParamsData.creativeSrcType,
            vitrinaParamsData.vastUrl,
            vitrinaParamsData.isNoBanner,
            null,
            null,
            null,
            null,
            null,
            null,
            vitrinaParamsData.erid,
            vitrinaParamsData.isAdPod,
            vitrinaParamsData.adMarkupBeginTsMsec
        )
    }

    /**
     * Same gating and payload as reportAdCreativeLoaded, but sends AD_CREATIVE_VAST_LOADED.
     */
    fun reportAdCreativeVastLoaded(
        isTtabc: Boolean,
        palace: BlockPalace?,
        vitrinaParamsData: VitrinaParamsData,
        adsBlock: FullScreenBlock,
        dataSlot: DataSlot
    ) {
        if (!isTtabc && !adsBlock.isSendToMonitoring && !dataSlot.isSendToMonitoring) return
        if (dataSlot.propertySlotEvent == PropertySlotEvent.ARCHIVE_SLOT) return
        TechAnalytics.sendVitrinaAdEvent(
            VitrinaEnum.AD_CREATIVE_VAST_LOADED,
            getAdTypeEnum(palace),
            vitrinaParamsData.creativeNum,
            vitrinaParamsData.adRequestNum,
            vitrinaParamsData.adCreativeBannerId,
            vitrinaParamsData.creativeSrcUrl,
            vitrinaParamsData.creativeSrcType,
            vitrinaParamsData.vastUrl,
            vitrinaParamsData.isNoBanner,
            null,
            null,
            null,
            null,
            null,
            null,
            vitrinaParamsData.erid,
            vitrinaParamsData.isAdPod,
            vitrinaParamsData.adMarkupBeginTsMsec
        )
    }

    /**
     * Pure delegation with no gating: the pod's count, position and total go straight to
     * TTABCReporter whatever the placement or slot type.
     */
    fun reportAdPod(
        dataSlot: DataSlot,
        blockPalace: BlockPalace,
        count: Int,
        position: Int,
        total: Int
    ) {
        TTABCReporter.reportAdPod(dataSlot, blockPalace, count, position, total)
    }

    /**
     * Forwards unchanged to LimeAdsReporter, which receives isTtabc and decides itself. The delay
     * defaults to 0 when the caller omits it.
     */
    fun reportBadSlot(
        isTtabc: Boolean,
        blockPalace: BlockPalace,
        cause: BadSlotCause,
        dataSlot: DataSlot,
        delay: Long = 0
    ) {
        LimeAdsReporter.onBadSlot(isTtabc, blockPalace, cause, dataSlot, delay)
    }

    /**
     * Banner-level counterpart of reportBadSlot, delegated with only the id and cause.
     */
    fun reportBadSlotBanner(bannerId: Int, cause: BadSlotCause) {
        LimeAdsReporter.onBadSlotBanner(bannerId, cause)
    }

    /**
     * Reports a click. A block that isn't full-screen, or a null slot, goes only to
     * LimeAdsReporter. With isTtabc, a PRE or MID35 click on a slot that isn't archived sends the
     * Vitrina click and notifies TTABCReporter. Any other TTABC click is reported nowhere. Without
     * isTtabc, LimeAdsReporter always counts the click, and a Vitrina event is added only when the
     * monitoring, placement, mute and archive checks all pass.
     */
    fun reportClick(
        adsBlock: AdsBlock,
        palace: BlockPalace?,
        isTtabc: Boolean,
        slot: DataSlot?,
        vitrinaParamsData: VitrinaParamsData,
        number: Int? = null,
    ) {
        if (adsBlock is FullScreenBlock && slot != null) {
            if (isTtabc) {
                // The TTABC path ignores both isSendToMonitoring flags and isMuteVitrina; only the
                // placement and the archive state matter.
                if ((palace == BlockPalace.PRE || palace == BlockPalace.MID35)
                    && slot.propertySlotEvent != PropertySlotEvent.ARCHIVE_SLOT
                ) {
                    TechAnalytics.sendVitrinaAdEvent(
                        VitrinaEnum.AD_CREATIVE_CLICK,
                        getAdTypeEnum(palace),
                        vitrinaParamsData.creativeNum,
                        vitrinaParamsData.adRequestNum,
                        vitrinaParamsData.adCreativeBannerId,
                        vitrinaParamsData.creativeSrcUrl,
                        vitrinaParamsData.creativeSrcType,
                        vitrinaParamsData.vastUrl,
                        vitrinaParamsData.isNoBanner,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        vitrinaParamsData.erid,
                        vitrinaParamsData.isAdPod,
                        vitrinaParamsData.adMarkupBeginTsMsec
                    )
                    TTABCReporter.onClick(slot, palace)
                }
            } else if (palace != BlockPalace.PRE && palace != BlockPalace.MID35
                || !adsBlock.isSendToMonitoring && !slot.isSendToMonitoring
                || AdsTuning.isMuteVitrina
            ) {
                // The condition reads as three alternatives, because && binds tighter than ||. Any
                // one of them sends the click to LimeAdsReporter only: a placement outside PRE and
                // MID35, both monitoring flags false, or muted Vitrina.
                LimeAdsReporter.onClick(adsBlock, number)
            } else {
                // The archive check gates only the Vitrina event. LimeAdsReporter still counts the
                // click below.
                if (slot.propertySlotEvent != PropertySlotEvent.ARCHIVE_SLOT) {
                    TechAnalytics.sendVitrinaAdEvent(
                        VitrinaEnum.AD_CREATIVE_CLICK,
                        getAdTypeEnum(palace),
                        vitrinaParamsData.creativeNum,
                        vitrinaParamsData.adRequestNum,
                        vitrinaParamsData.adCreativeBannerId,
                        vitrinaParamsData.creativeSrcUrl,
                        vitrinaParamsData.creativeSrcType,
                        vitrinaParamsData.vastUrl,
                        vitrinaParamsData.isNoBanner,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        vitrinaParamsData.erid,
                        vitrinaParamsData.isAdPod,
                        vitrinaParamsData.adMarkupBeginTsMsec
                    )
                }
                LimeAdsReporter.onClick(adsBlock, number)
            }
        } else {
            // Non-full-screen blocks and clicks without a slot skip all Vitrina and TTABC
            // handling.
            LimeAdsReporter.onClick(adsBlock, number)
        }
    }

    /**
     * Reports removal of a full-screen block. The TTABC route needs all three of isTtabc, a
     * non-null slot and a PRE or MID35 placement; anything else goes to LimeAdsReporter. The
     * archive state isn't checked here.
     */
    fun reportDelete(adsBlock: FullScreenBlock, blockPalace: BlockPalace, isTtabc: Boolean, slot: DataSlot?) {
        if (isTtabc && slot != null && (blockPalace == BlockPalace.PRE || blockPalace == BlockPalace.MID35)) {
            TTABCReporter.onDelete(blockPalace, slot)
        } else {
            LimeAdsReporter.onDelete(adsBlock, blockPalace)
        }
        // The Mediascope stop is sent on both routes, and no silent flag can suppress it.
        TechAnalytics.sendMediascopeAdEvent(MediascopeEnum.AD_CREATIVE_STOP)
    }

    /**
     * Disabling click ads emits only the Mediascope stop; no Vitrina, TTABC or Lime event is sent.
     */
    fun reportDisableClickAds() {
        TechAnalytics.sendMediascopeAdEvent(MediascopeEnum.AD_CREATIVE_STOP)
    }

    /**
     * Reached only for TTABC with a known placement and a slot that isn't archived; in every other
     * case nothing is reported, not even to LimeAdsReporter.
     */
    fun reportEndOfTags(dataSlot: DataSlot, palace: BlockPalace?, tagsCount: Int, isTtabc: Boolean) {
        if (isTtabc && palace != null && dataSlot.propertySlotEvent != PropertySlotEvent.ARCHIVE_SLOT) {
            TTABCReporter.notTagsTTABC(dataSlot, palace, tagsCount)
        }
    }

    /**
     * Reports a load failure. Monitoring here depends on isTtabc or the slot's flag only, not the
     * block's flag, and isMuteVitrina isn't consulted. A null data still passes the no-banner
     * check, because null differs from "1", so the Vitrina AD_ERROR then carries only the ad type,
     * causeTitle and cause. For example, with data null, isTtabc true, PRE and a slot that isn't
     * archived, one AD_ERROR is sent and LimeAdsReporter is skipped.
     */
    fun reportErrorLoad(
        adsBlock: AdsBlock,
        causeTitle: String,
        cause: String,
        isTtabc: Boolean,
        palace: BlockPalace?,
        slot: DataSlot?,
        data: VitrinaParamsData?
    ) {
        if (adsBlock is FullScreenBlock && slot != null) {
            if (isTtabc || slot.isSendToMonitoring) {
                // isNoBanner is a String compared to "1". When it equals "1", the failure goes
                // only to LimeAdsReporter (the else branch), even for TTABC.
                if (data?.isNoBanner != "1") {
                    if (palace == BlockPalace.PRE || palace == BlockPalace.MID35) {
                        if (slot.propertySlotEvent != PropertySlotEvent.ARCHIVE_SLOT) {
                            TechAnalytics.sendVitrinaAdEvent(
                                VitrinaEnum.AD_ERROR,
                                getAdTypeEnum(palace),
                                data?.creativeNum,
                                data?.adRequestNum,
                                data?.adCreativeBannerId,
                                data?.creativeSrcUrl,
                                data?.creativeSrcType,
                                data?.vastUrl,
                                data?.isNoBanner,
                                causeTitle,
                                cause,
                                null,
                                null,
                                null,
                                null,
                                data?.erid,
                                data?.isAdPod,
                                data?.adMarkupBeginTsMsec
                            )
                        }
                    }
                    // LimeAdsReporter is skipped for TTABC. So a TTABC error on a placement other
                    // than PRE or MID35, or on an archived slot, is reported nowhere.
                    if (!isTtabc) {
                        LimeAdsReporter.onErrorLoad(adsBlock, cause)
                    }
                } else {
                    LimeAdsReporter.onErrorLoad(adsBlock, cause)
                }
            } else {
                // Monitoring is off and the call isn't TTABC, so only LimeAdsReporter records the
                // failure.
                LimeAdsReporter.onErrorLoad(adsBlock, cause)
            }
        } else {
            LimeAdsReporter.onErrorLoad(adsBlock, cause)
        }
    }

    /**
     * Reports a playback failure. For a full-screen block, Mediascope gets a stop unless the call
     * is silent, then the same routing as reportClick picks Vitrina, TTABCReporter and
     * LimeAdsReporter. The Vitrina AD_ERROR always carries the fixed title "Show error" and cause
     * "Exception"; the caller's cause and number reach only LimeAdsReporter. Non-full-screen
     * blocks go to LimeAdsReporter only.
     */
    fun reportErrorShow(
        adsBlock: AdsBlock,
        cause: String,
        palace: BlockPalace?,
        dataSlot: DataSlot,
        isTtabc: Boolean,
        isSilent: Boolean = false,
        vitrinaParamsData: VitrinaParamsData,
        number: Int? = null
    ) {
        // Every branch below logs a distinct marker under the same tag at error level, so the log
        // shows which route a given failure took.
        AdsLogger.e("ads_bug", "reportErrorShow #0.65")
        if (adsBlock is FullScreenBlock) {
            if (!isSilent) {
                TechAnalytics.sendMediascopeAdEvent(MediascopeEnum.AD_CREATIVE_STOP)
            }
            // As in reportClick, the TTABC route never calls LimeAdsReporter, so a TTABC failure
            // outside PRE and MID35 leaves only the Mediascope stop and the log line.
            if (isTtabc) {
                AdsLogger.e("ads_bug", "#1")
                if (palace == BlockPalace.PRE || palace == BlockPalace.MID35) {
                    AdsLogger.e("ads_bug", "#2")
                    if (dataSlot.propertySlotEvent != PropertySlotEvent.ARCHIVE_SLOT) {
                        TechAnalytics.sendVitrinaAdEvent(
                            VitrinaEnum.AD_ERROR,
                            getAdTypeEnum(palace),
                            vitrinaParamsData.creativeNum,
                            vitrinaParamsData.adRequestNum,
                            vitrinaParamsData.adCreativeBannerId,
                            vitrinaParamsData.creativeSrcUrl,
                            vitrinaParamsData.creativeSrcType,
                            vitrinaParamsData.vastUrl,
                            vitrinaParamsData.isNoBanner,
                            "Show error",
                            "Exception",
                            null,
                            null,
                            null,
                            null,
                            vitrinaParamsData.erid,
                            vitrinaParamsData.isAdPod,
                            vitrinaParamsData.adMarkupBeginTsMsec
                        )
                        // TTABCReporter is notified only when the Vitrina event was also sent, so
                        // archived TTABC slots reach neither.
                        TTABCReporter.onErrorShow(dataSlot, palace)
                    }
                }
            } else if (palace != BlockPalace.PRE && palace != BlockPalace.MID35
                || !adsBlock.isSendToMonitoring && !dataSlot.isSendToMonitoring
                || AdsTuning.isMuteVitrina
            ) {
                AdsLogger.e("ads_bug", "#4")
                // The placement is outside PRE or MID35, neither monitoring flag is set, or
                // Vitrina is muted, so only LimeAdsReporter hears of the failure.
                LimeAdsReporter.onErrorShow(adsBlock, cause, number)
            } else {
                AdsLogger.e("ads_bug", "#3")
                if (dataSlot.propertySlotEvent != PropertySlotEvent.ARCHIVE_SLOT) {
                    TechAnalytics.sendVitrinaAdEvent(
                        VitrinaEnum.AD_ERROR,
                        getAdTypeEnum(palace),
                        vitrinaParamsData.creativeNum,
                        vitrinaParamsData.adRequestNum,
                        vitrinaParamsData.adCreativeBannerId,
                        vitrinaParamsData.creativeSrcUrl,
                        vitrinaParamsData.creativeSrcType,
                        vitrinaParamsData.vastUrl,
                        vitrinaParamsData.isNoBanner,
                        "Show error",
                        "Exception",
                        null,
                        null,
                        null,
                        null,
                        vitrinaParamsData.erid,
                        vitrinaParamsData.isAdPod,
                        vitrinaParamsData.adMarkupBeginTsMsec
                    )
                }
                // LimeAdsReporter is called even for archived slots; the archive check above gates
                // only Vitrina.
                LimeAdsReporter.onErrorShow(adsBlock, cause, number)
            }
        } else {
            AdsLogger.e("ads_bug", "#5")
            // Non-full-screen blocks skip the Mediascope stop as well.
            LimeAdsReporter.onErrorShow(adsBlock, cause, number)
        }
    }

    /**
     * Reports that a preroll was blocked by the length limit. Only a PRE placement with a non-null
     * slot reaches TTABCReporter, and isTtabc isn't consulted. Every other combination, including
     * a null palace or slot, is only logged at debug level with both values.
     */
    fun reportMaxPrerollLength(palace: BlockPalace?, slot: DataSlot?) {
        if (palace == BlockPalace.PRE && slot != null) {
            TTABCReporter.onBlocked(slot, palace)
        } else {
            AdsLogger.d(
                StatisticValues.ADS_STAT_TAG,
                "Ошибка отправки статистики, попытка отправить событие ТТАВС->реклама->заблокирован: blockPalace = " +
                        "$palace, " + "dataSlot " + slot
            )
        }
    }

    /**
     * Reports a negative (no-ad) answer. Unlike most methods, isMuteVitrina here also suppresses
     * the TTABC route, sending it to LimeAdsReporter. The placement isn't checked, so placements
     * other than PRE and MID35 send AD_ERROR with ad type UNKNOWN. An empty causeTitle becomes
     * "Loading error" and a null cause becomes "Unknown error". TTABCReporter is never called from
     * here.
     */
    fun reportNegativeAnswer(
        adsBlock: AdsBlock,
        causeTitle: String = "",
        cause: String? = null,
        palace: BlockPalace?,
        isTtabc: Boolean,
        slot: DataSlot?,
        data: VitrinaParamsData?
    ) {
        if (adsBlock is FullScreenBlock && slot != null) {
            if ((isTtabc || slot.isSendToMonitoring || adsBlock.isSendToMonitoring) && !AdsTuning.isMuteVitrina) {
                // When monitoring applies but the slot is archived, nothing is reported anywhere,
                // not even to LimeAdsReporter.
                if (slot.propertySlotEvent != PropertySlotEvent.ARCHIVE_SLOT) {
                    // Without VitrinaParamsData the event still goes out, with every creative
                    // field null and only the ad type, title and cause filled in.
                    if (data == null) {
                        TechAnalytics.sendVitrinaAdEvent(
                            VitrinaEnum.AD_ERROR,
                            getAdTypeEnum(palace),
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            causeTitle.ifEmpty { "Loading error" },
                            cause ?: "Unknown error",
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null
                        )
                    } else if (data.isNoBanner != "1") {
                        // A negative answer with VitrinaParamsData that isn't flagged no-banner
                        // carries the full creative context next to the defaulted title and cause.
                        TechAnalytics.sendVitrinaAdEvent(
                            VitrinaEnum.AD_ERROR,
                            getAdTypeEnum(palace),
                            data.creativeNum,
                            data.adRequestNum,
                            data.adCreativeBannerId,
                            data.creativeSrcUrl,
                            data.creativeSrcType,
                            data.vastUrl,
                            data.isNoBanner,
                            causeTitle.ifEmpty { "Loading error" },
                            cause ?: "Unknown error",
                            null,
                            null,
                            null,
                            null,
                            data.erid,
                            data.isAdPod,
                            data.adMarkupBeginTsMsec
                        )
                    } else {
                        // An answer flagged no-banner (isNoBanner equal to "1") isn't sent as an
                        // error; it only leaves a debug log with the block's id and code.
                        AdsLogger.d(
                            StatisticValues.ADS_STAT_TAG,
                            "Нет рекламы для блока " + adsBlock.id + ":" + adsBlock.code + ", но в статистику не отправлено."
                        )
                    }
                }
            } else {
                // Monitoring is off or Vitrina is muted, so the negative answer goes to
                // LimeAdsReporter with the raw cause, which may be null.
                LimeAdsReporter.onNegativeAnswer(adsBlock, cause)
            }
        } else {
            LimeAdsReporter.onNegativeAnswer(adsBlock, cause)
        }
    }

    /**
     * Reports a positive answer. No Vitrina event is sent, and the archive state isn't checked.
     * With isTtabc, only PRE and MID35 reach TTABCReporter, along with the position, and other
     * placements are reported nowhere. Without isTtabc, or for non-full-screen blocks or a null
     * slot, LimeAdsReporter receives it.
     */
    fun reportPositiveAnswer(adsBlock: AdsBlock, palace: BlockPalace?, isTtabc: Boolean, slot: DataSlot?, position: Int) {
        if (adsBlock is FullScreenBlock && slot != null) {
            if (isTtabc) {
                if (palace == BlockPalace.PRE || palace == BlockPalace.MID35) {
                    TTABCReporter.onPositiveAnswer(slot, palace, position)
                }
            } else {
                LimeAdsReporter.onPositiveAnswer(adsBlock)
            }
        } else {
            LimeAdsReporter.onPositiveAnswer(adsBlock)
        }
    }

    /**
     * Purchase clicks always go straight to LimeAdsReporter, with no placement or flag checks.
     */
    fun reportPurchaiseClick(adsBlock: AdsBlock) {
        LimeAdsReporter.onPurchaiseClick(adsBlock)
    }

    /**
     * Reports playback progress for full-screen blocks only; other blocks are dropped silently.
     * The END quartile sends a Vitrina AD_CREATIVE_END and a Mediascope stop under each route's
     * own rules. On the non-TTABC route the placement isn't checked, so END on another placement
     * sends AD_CREATIVE_END with ad type UNKNOWN.
     */
    fun reportQuartile(
        quartile: Quartile,
        adsBlock: AdsBlock,
        palace: BlockPalace?,
        isTtabc: Boolean,
        dataSlot: DataSlot,
        isSilent: Boolean = false,
        vitrinaParamsData: VitrinaParamsData,
        number: Int? = null,
    ) {
        if (adsBlock is FullScreenBlock) {
            // Records the ad end time in Timeout. For example, END on PRE, not silent, saves it;
            // END on MID35 doesn't; END with a null palace does, since null differs from MID35.
            if (quartile == Quartile.END && palace != BlockPalace.MID35 && !isSilent) {
                Timeout.saveAdEndTime()
            }
            if (isTtabc) {
                if (palace == BlockPalace.PRE || palace == BlockPalace.MID35) {
                    if ((quartile == Quartile.END) && dataSlot.propertySlotEvent != PropertySlotEvent.ARCHIVE_SLOT) {
                        TechAnalytics.sendVitrinaAdEvent(
                            VitrinaEnum.AD_CREATIVE_END,
                            getAdTypeEnum(palace),
                            vitrinaParamsData.creativeNum,
                            vitrinaParamsData.adRequestNum,
                            vitrinaParamsData.adCreativeBannerId,
                            vitrinaParamsData.creativeSrcUrl,
                            vitrinaParamsData.creativeSrcType,
                            vitrinaParamsData.vastUrl,
                            vitrinaParamsData.isNoBanner,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            vitrinaParamsData.erid,
                            vitrinaParamsData.isAdPod,
                            vitrinaParamsData.adMarkupBeginTsMsec
                        )
                        // On the TTABC route the Mediascope stop is tied to the Vitrina end event
                        // and isn't suppressed by isSilent.
                        TechAnalytics.sendMediascopeAdEvent(MediascopeEnum.AD_CREATIVE_STOP)
                    }
                    // TTABCReporter receives every quartile for PRE and MID35, archived slots
                    // included; only the Vitrina and Mediascope events above skip archives.
                    TTABCReporter.onQuartile(dataSlot, palace, quartile)
                }
            } else {
                if (quartile == Quartile.END) {
                    // The Vitrina end event needs a monitoring flag, Vitrina not muted, and a slot
                    // that isn't archived. The Mediascope stop and LimeAdsReporter below don't
                    // depend on these checks.
                    if (adsBlock.isSendToMonitoring || dataSlot.isSendToMonitoring) {
                        if (!AdsTuning.isMuteVitrina) {
                            if (dataSlot.propertySlotEvent != PropertySlotEvent.ARCHIVE_SLOT) {
                                TechAnalytics.sendVitrinaAdEvent(
                                    VitrinaEnum.AD_CREATIVE_END,
                                    getAdTypeEnum(palace),
                                    vitrinaParamsData.creativeNum,
                                    vitrinaParamsData.adRequestNum,
                                    vitrinaParamsData.adCreativeBannerId,
                                    vitrinaParamsData.creativeSrcUrl,
                                    vitrinaParamsData.creativeSrcType,
                                    vitrinaParamsData.vastUrl,
                                    vitrinaParamsData.isNoBanner,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    vitrinaParamsData.erid,
                                    vitrinaParamsData.isAdPod,
                                    vitrinaParamsData.adMarkupBeginTsMsec
                                )
                            }
                        }
                    }
                    // Here the Mediascope stop depends only on isSilent, not on monitoring or
                    // archive state.
                    if (!isSilent) {
                        TechAnalytics.sendMediascopeAdEvent(MediascopeEnum.AD_CREATIVE_STOP)
                    }
                    LimeAdsReporter.onQuartile(quartile, adsBlock, number)
                } else {
                    // Quartiles other than END go only to LimeAdsReporter on the non-TTABC route.
                    LimeAdsReporter.onQuartile(quartile, adsBlock, number)
                }
            }
        }
    }

    /**
     * Reports an ad request for full-screen blocks and increments the request counter in
     * VitrinaParamsData right before each Vitrina AD_REQUEST_NO_WRAPPER, so that event and the
     * creative events after it carry the new adRequestNum. Non-full-screen blocks go to
     * LimeAdsReporter only.
     */
    fun reportRequesting(
        adsBlock: AdsBlock,
        palace: BlockPalace?,
        isTtabc: Boolean,
        slot: DataSlot?,
        vitrinaParamsData: VitrinaParamsData
    ) {
        if (adsBlock is FullScreenBlock) {
            // A TTABC call with a null slot doesn't take this route; it falls through to the
            // non-TTABC checks below.
            if (isTtabc && slot != null) {
                if (palace == BlockPalace.PRE || palace == BlockPalace.MID35) {
                    if (slot.propertySlotEvent != PropertySlotEvent.ARCHIVE_SLOT) {
                        // Runs only when the event is actually sent, so archived slots and muted
                        // or unmonitored requests leave the counter unchanged.
                        incrementRequestNum(vitrinaParamsData)
                        TechAnalytics.sendVitrinaAdEvent(
                            VitrinaEnum.AD_REQUEST_NO_WRAPPER,
                            getAdTypeEnum(palace),
                            vitrinaParamsData.creativeNum,
                            vitrinaParamsData.adRequestNum,
                            vitrinaParamsData.adCreativeBannerId,
                            vitrinaParamsData.creativeSrcUrl,
                            vitrinaParamsData.creativeSrcType,
                            vitrinaParamsData.vastUrl,
                            vitrinaParamsData.isNoBanner,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            vitrinaParamsData.erid,
                            vitrinaParamsData.isAdPod,
                            vitrinaParamsData.adMarkupBeginTsMsec
                        )
                        TTABCReporter.onRequesting(slot, palace)
                    }
                }
            } else if (palace != BlockPalace.PRE && palace != BlockPalace.MID35
                || !adsBlock.isSendToMonitoring && (slot == null || !slot.isSendToMonitoring)
                || AdsTuning.isMuteVitrina
            ) {
                // The null-safe slot check means a null slot counts as unmonitored; the request
                // still reaches Vitrina if the block's own flag is set.
                LimeAdsReporter.onRequesting(adsBlock)
            } else {
                // A null slot gives a null propertySlotEvent, which differs from ARCHIVE_SLOT, so
                // requests without a slot are sent as if not archived.
                if (slot?.propertySlotEvent != PropertySlotEvent.ARCHIVE_SLOT) {
                    incrementRequestNum(vitrinaParamsData)
                    TechAnalytics.sendVitrinaAdEvent(
                        VitrinaEnum.AD_REQUEST_NO_WRAPPER,
                        getAdTypeEnum(palace),
                        vitrinaParamsData.creativeNum,
                        vitrinaParamsData.adRequestNum,
                        vitrinaParamsData.adCreativeBannerId,
                        vitrinaParamsData.creativeSrcUrl,
                        vitrinaParamsData.creativeSrcType,
                        vitrinaParamsData.vastUrl,
                        vitrinaParamsData.isNoBanner,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        vitrinaParamsData.erid,
                        vitrinaParamsData.isAdPod,
                        vitrinaParamsData.adMarkupBeginTsMsec
                    )
                }
                LimeAdsReporter.onRequesting(adsBlock)
            }
        } else {
            LimeAdsReporter.onRequesting(adsBlock)
        }
    }

    /**
     * Reports a creative starting to play. Full-screen blocks with a slot update Timeout, send the
     * Mediascope start unless silent, and then route to Vitrina, TTABCReporter or LimeAdsReporter
     * like the other creative events. The TTABC route never calls LimeAdsReporter. Other blocks,
     * or a null slot, go to LimeAdsReporter only.
     */
    fun reportShow(
        adsBlock: AdsBlock,
        slot: DataSlot? = null,
        block: Block,
        palace: BlockPalace?,
        isTtabc: Boolean,
        isSilent: Boolean = false,
        vitrinaParamsData: VitrinaParamsData,
        number: Int? = null,
    ) {
        // Runs before any routing, so creativeNum grows on every TTABC show, including
        // non-full-screen blocks and archived slots. The AD_CREATIVE_START below, and the later
        // end, skip and click events, read the new value.
        if (isTtabc) {
            vitrinaParamsData.incrementCreativeNum()
        }
        if (adsBlock is FullScreenBlock && slot != null) {
            // MID35 and silent shows leave Timeout untouched; other shows save the end time, and a
            // TTABC show first counts a success.
            if (palace != BlockPalace.MID35 && !isSilent) {
                if (isTtabc) {
                    Timeout.incrementSuccessVitrinaCounter()
                }
                Timeout.saveAdEndTime()
            }
            if (!isSilent) {
                TechAnalytics.sendMediascopeAdEvent(MediascopeEnum.AD_CREATIVE_START)
            }
            if (isTtabc) {
                // TTABC ignores the monitoring flags and mute here; only the placement and the
                // archive state decide.
                if ((palace == BlockPalace.PRE || palace == BlockPalace.MID35) && slot.propertySlotEvent != PropertySlotEvent.ARCHIVE_SLOT) {
                    TechAnalytics.sendVitrinaAdEvent(
                        VitrinaEnum.AD_CREATIVE_START,
                        getAdTypeEnum(palace),
                        vitrinaParamsData.creativeNum,
                        vitrinaParamsData.adRequestNum,
                        vitrinaParamsData.adCreativeBannerId,
                        vitrinaParamsData.creativeSrcUrl,
                        vitrinaParamsData.creativeSrcType,
                        vitrinaParamsData.vastUrl,
                        vitrinaParamsData.isNoBanner,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        vitrinaParamsData.erid,
                        vitrinaParamsData.isAdPod,
                        vitrinaParamsData.adMarkupBeginTsMsec
                    )
                    TTABCReporter.onShow(slot, palace)
                }
            } else if ((adsBlock.isSendToMonitoring || slot.isSendToMonitoring) &&
                (palace == BlockPalace.PRE || palace == BlockPalace.MID35) &&
                !AdsTuning.isMuteVitrina) {
                // The archive check gates only Vitrina; LimeAdsReporter still records the show.
                if (slot.propertySlotEvent != PropertySlotEvent.ARCHIVE_SLOT) {
                    TechAnalytics.sendVitrinaAdEvent(
                        VitrinaEnum.AD_CREATIVE_START,
                        getAdTypeEnum(palace),
                        vitrinaParamsData.creativeNum,
                        vitrinaParamsData.adRequestNum,
                        vitrinaParamsData.adCreativeBannerId,
                        vitrinaParamsData.creativeSrcUrl,
                        vitrinaParamsData.creativeSrcType,
                        vitrinaParamsData.vastUrl,
                        vitrinaParamsData.isNoBanner,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        vitrinaParamsData.erid,
                        vitrinaParamsData.isAdPod,
                        vitrinaParamsData.adMarkupBeginTsMsec
                    )
                }
                LimeAdsReporter.onShow(adsBlock, slot, block, palace, number)
            } else {
                LimeAdsReporter.onShow(adsBlock, slot, block, palace, number)
            }
        } else {
            LimeAdsReporter.onShow(adsBlock, slot, block, palace, number)
        }
    }

    /**
     * Reports a skip for full-screen blocks only; others are dropped silently. Timeout and the
     * Mediascope stop depend only on isSilent and the placement. The routing after that matches
     * reportShow: TTABC never reaches LimeAdsReporter, and the non-TTABC route always does.
     */
    fun reportSkipp(
        adsBlock: AdsBlock,
        palace: BlockPalace?,
        isTtabc: Boolean,
        dataSlot: DataSlot,
        isSilent: Boolean = false,
        vitrinaParamsData: VitrinaParamsData,
        number: Int? = null,
    ) {
        if (adsBlock is FullScreenBlock) {
            if (!isSilent) {
                // For example, a skip on PRE or with a null palace saves the end time; MID35 and
                // CHANNEL_LIST don't. Mediascope still gets its stop in all three cases.
                if (palace != BlockPalace.MID35 && palace != BlockPalace.CHANNEL_LIST) {
                    Timeout.saveAdEndTime()
                }
                TechAnalytics.sendMediascopeAdEvent(MediascopeEnum.AD_CREATIVE_STOP)
            }
            if (isTtabc) {
                if ((palace == BlockPalace.PRE || palace == BlockPalace.MID35) && dataSlot.propertySlotEvent != PropertySlotEvent.ARCHIVE_SLOT) {
                    TechAnalytics.sendVitrinaAdEvent(
                        VitrinaEnum.AD_CREATIVE_SKIP,
                        getAdTypeEnum(palace),
                        vitrinaParamsData.creativeNum,
                        vitrinaParamsData.adRequestNum,
                        vitrinaParamsData.adCreativeBannerId,
                        vitrinaParamsData.creativeSrcUrl,
                        vitrinaParamsData.creativeSrcType,
                        vitrinaParamsData.vastUrl,
                        vitrinaParamsData.isNoBanner,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        vitrinaParamsData.erid,
                        vitrinaParamsData.isAdPod,
                        vitrinaParamsData.adMarkupBeginTsMsec
                    )
                    // TTABCReporter is notified only together with the Vitrina event, so archived
                    // TTABC slots reach neither.
                    TTABCReporter.onSkipp(dataSlot, palace)
                }
            } else if ((adsBlock.isSendToMonitoring || dataSlot.isSendToMonitoring) &&
                (palace == BlockPalace.PRE || palace == BlockPalace.MID35) && !AdsTuning.isMuteVitrina) {
                // The archive check gates only Vitrina; LimeAdsReporter still counts the skip.
                if (dataSlot.propertySlotEvent != PropertySlotEvent.ARCHIVE_SLOT) {
                    TechAnalytics.sendVitrinaAdEvent(
                        VitrinaEnum.AD_CREATIVE_SKIP,
                        getAdTypeEnum(palace),
                        vitrinaParamsData.creativeNum,
                        vitrinaParamsData.adRequestNum,
                        vitrinaParamsData.adCreativeBannerId,
                        vitrinaParamsData.creativeSrcUrl,
                        vitrinaParamsData.creativeSrcType,
                        vitrinaParamsData.vastUrl,
                        vitrinaParamsData.isNoBanner,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        vitrinaParamsData.erid,
                        vitrinaParamsData.isAdPod,
                        vitrinaParamsData.adMarkupBeginTsMsec
                    )
                }
                LimeAdsReporter.onSkipp(adsBlock, number)
            } else {
                LimeAdsReporter.onSkipp(adsBlock, number)
            }
        }
    }

    /**
     * Reports a skip back, sending Vitrina AD_SLOT_END rather than a skip event. The first check
     * considers only isTtabc and the slot's flag; the block's isSendToMonitoring is never read,
     * and isMuteVitrina isn't consulted. Non-full-screen blocks go to LimeAdsReporter only.
     */
    fun reportSkippBack(
        adsBlock: AdsBlock,
        palace: BlockPalace?,
        isTtabc: Boolean,
        dataSlot: DataSlot,
        vitrinaParamsData: VitrinaParamsData
    ) {
        if (adsBlock is FullScreenBlock) {
            if (!isTtabc && !dataSlot.isSendToMonitoring) {
                LimeAdsReporter.onSkippBack(adsBlock)
            } else {
                // When monitoring applies, only PRE and MID35 report anything; other placements
                // are dropped, and LimeAdsReporter isn't called either.
                if (palace == BlockPalace.PRE || palace == BlockPalace.MID35) {
                    if (dataSlot.propertySlotEvent != PropertySlotEvent.ARCHIVE_SLOT) {
                        TechAnalytics.sendVitrinaAdEvent(
                            VitrinaEnum.AD_SLOT_END,
                            getAdTypeEnum(palace),
                            vitrinaParamsData.creativeNum,
                            vitrinaParamsData.adRequestNum,
                            vitrinaParamsData.adCreativeBannerId,
                            vitrinaParamsData.creativeSrcUrl,
                            vitrinaParamsData.creativeSrcType,
                            vitrinaParamsData.vastUrl,
                            vitrinaParamsData.isNoBanner,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            vitrinaParamsData.erid,
                            vitrinaParamsData.isAdPod,
                            vitrinaParamsData.adMarkupBeginTsMsec
                        )
                        // The Mediascope stop goes with the slot-end event, and this method has no
                        // silent flag to suppress it.
                        TechAnalytics.sendMediascopeAdEvent(MediascopeEnum.AD_CREATIVE_STOP)
                        if (isTtabc) {
                            TTABCReporter.onSkippBack(dataSlot, palace)
                        } else {
                            LimeAdsReporter.onSkippBack(adsBlock)
                        }
                    } else {
                        // Archived slots get no Vitrina or Mediascope event, and LimeAdsReporter
                        // receives the skip back even for TTABC.
                        LimeAdsReporter.onSkippBack(adsBlock)
                    }
                }
            }
        } else {
            LimeAdsReporter.onSkippBack(adsBlock)
        }
    }

    /**
     * The route is chosen by isTtabcSlot, not isTtabc. TTABCReporter gets only the slot and
     * placement; LimeAdsReporter also receives isTtabc, the delay (0 by default) and isSilent.
     */
    fun reportSlot(
        isTtabc: Boolean,
        blockPalace: BlockPalace,
        dataSlot: DataSlot,
        delay: Long = 0,
        isSilent: Boolean,
        isTtabcSlot: Boolean
    ) {
        if (isTtabcSlot) {
            TTABCReporter.onSlot(dataSlot, blockPalace)
        } else {
            LimeAdsReporter.onSlot(isTtabc, blockPalace, dataSlot, delay, isSilent)
        }
    }

    /**
     * Banner-level counterpart of reportSlot, always delegated to LimeAdsReporter.
     */
    fun reportSlotBanner(bannerId: Int) {
        LimeAdsReporter.onSlotBanner(bannerId)
    }
}
