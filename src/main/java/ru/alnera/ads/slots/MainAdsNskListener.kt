/*
 * Forwards NSK SDK monitoring callbacks to Vitrina analytics. Each creative, error and no-wrapper
 * callback converts its MonitoringParams with toVitrinaParamsData. It then asks the manager for
 * the current BlockPalace and sends the matching VitrinaEnum event. No event is sent when the
 * params are null or the conversion returns null. When the block placement is null, only a debug
 * line is logged. Every callback ends with a verbose log whether or not an event was sent.
 * Quartile and tracking-failure callbacks are only logged. onAdRequestNoWrapper also emits a
 * midroll slot-opened event on the manager.
 */
package ru.alnera.ads.slots

import nsk.ads.sdk.interfaces.NskMonitoringListener
import nsk.ads.sdk.library.configurator.data.MonitoringError
import nsk.ads.sdk.library.configurator.data.MonitoringParams

import ru.alnera.ads.events.StandaloneEvent
import ru.alnera.ads.events.typeslot.PropertySlotEvent
import ru.alnera.ads.events.typeslot.TypeSlotEvent
import ru.alnera.ads.statistic.NskReporter.sendVitrinaEvent
import ru.alnera.ads.statistic.NskReporter.toVitrinaParamsData
import ru.alnera.ads.statistic.enums.BlockPalace
import ru.alnera.ads.utils.AdsLogger

import tv.alnera.vitrinaevents.vitrinaAnalytics.data.vitrinaData.VitrinaEnum

class MainAdsNskListener(
    private val manager: MainAdsManager
) : NskMonitoringListener {

    /**
     * Same pattern as the other creative callbacks: convert params, then resolve the placement on
     * each call. The event is tied to whichever block the manager reports at that moment, not to a
     * placement stored when the ad began.
     */
    override fun onAdCreativeClick(params: MonitoringParams?) {
        params?.toVitrinaParamsData()?.let {
            val bp = manager.getBlockPalace()
            if (bp != null) {
                sendVitrinaEvent(it, bp, VitrinaEnum.AD_CREATIVE_CLICK)
            } else {
                AdsLogger.d("ads_nsk_upgrade", "AD_CREATIVE_CLICK with null blockPalace")
            }
        }
        // Runs even when params is null, so the log then shows "null".
        AdsLogger.v("nsk_upgrade", "AD_CREATIVE_CLICK ${params?.toString()}")
    }

    override fun onAdCreativeEnd(params: MonitoringParams?) {
        params?.toVitrinaParamsData()?.let {
            val bp = manager.getBlockPalace()
            if (bp != null) {
                sendVitrinaEvent(it, bp, VitrinaEnum.AD_CREATIVE_END)
            } else {
                AdsLogger.d("ads_nsk_upgrade", "AD_CREATIVE_END with null blockPalace")
            }
        }
        AdsLogger.v("nsk_upgrade", "AD_CREATIVE_END ${params?.toString()}")
    }

    override fun onAdCreativeLoaded(params: MonitoringParams?) {
        params?.toVitrinaParamsData()?.let {
            val bp = manager.getBlockPalace()
            if (bp != null) {
                sendVitrinaEvent(it, bp, VitrinaEnum.AD_CREATIVE_LOADED)
            } else {
                AdsLogger.d("ads_nsk_upgrade", "AD_CREATIVE_LOADED with null blockPalace")
            }
        }
        AdsLogger.v("nsk_upgrade", "AD_CREATIVE_LOADED ${params?.toString()}")
    }

    /**
     * Skips go to Vitrina only under the same non-null params and placement conditions as the
     * other creative events.
     */
    override fun onAdCreativeSkip(params: MonitoringParams?) {
        params?.toVitrinaParamsData()?.let {
            val bp = manager.getBlockPalace()
            if (bp != null) {
                sendVitrinaEvent(it, bp, VitrinaEnum.AD_CREATIVE_SKIP)
            } else {
                AdsLogger.d("ads_nsk_upgrade", "AD_CREATIVE_SKIP with null blockPalace")
            }
        }
        AdsLogger.v("nsk_upgrade", "AD_CREATIVE_SKIP ${params?.toString()}")
    }

    override fun onAdCreativeStart(params: MonitoringParams?) {
        params?.toVitrinaParamsData()?.let {
            val bp = manager.getBlockPalace()
            if (bp != null) {
                sendVitrinaEvent(it, bp, VitrinaEnum.AD_CREATIVE_START)
            } else {
                AdsLogger.d("ads_nsk_upgrade", "AD_CREATIVE_START with null blockPalace")
            }
        }
        AdsLogger.v("nsk_upgrade", "AD_CREATIVE_START ${params?.toString()}")
    }

    override fun onAdCreativeVastLoaded(params: MonitoringParams?) {
        params?.toVitrinaParamsData()?.let {
            val bp = manager.getBlockPalace()
            if (bp != null) {
                sendVitrinaEvent(it, bp, VitrinaEnum.AD_CREATIVE_VAST_LOADED)
            } else {
                AdsLogger.d("ads_nsk_upgrade", "AD_CREATIVE_VAST_LOADED with null blockPalace")
            }
        }
        AdsLogger.v("nsk_upgrade", "AD_CREATIVE_VAST_LOADED ${params?.toString()}")
    }

    /**
     * The quartile callbacks produce no Vitrina event; they are only logged at verbose level.
     */
    override fun onAdCreative1q(params: MonitoringParams?) {
        AdsLogger.v("nsk_upgrade", "onAdCreative1q ${params?.toString()}")
    }

    override fun onAdCreative2q(params: MonitoringParams?) {
        AdsLogger.v("nsk_upgrade", "onAdCreative2q ${params?.toString()}")
    }

    override fun onAdCreative3q(params: MonitoringParams?) {
        AdsLogger.v("nsk_upgrade", "onAdCreative3q ${params?.toString()}")
    }

    /**
     * An error event needs usable params and a placement. A null MonitoringError does not block
     * it; its title and advert fields are then passed as null.
     */
    override fun onAdError(params: MonitoringParams?, e: MonitoringError?) {
        params?.toVitrinaParamsData()?.let {
            val bp = manager.getBlockPalace()
            if (bp != null) {
                sendVitrinaEvent(
                    data = it,
                    blockPalace = bp,
                    type = VitrinaEnum.AD_ERROR,
                    errorTitle = e?.errorTitle,
                    errorAdv = e?.errorAdv
                )
            } else {
                AdsLogger.d("ads_nsk_upgrade", "AD_ERROR with null blockPalace")
            }
        }
        // The verbose log includes the error's errorAdv, or "null" when e is null.
        AdsLogger.v("nsk_upgrade", "AD_ERROR ${e?.errorAdv} ${params?.toString()}")
    }

    /**
     * The slot-opened step uses only the placement, so it runs even when params is null or does
     * not convert.
     */
    override fun onAdRequestNoWrapper(params: MonitoringParams?) {
        val bp = manager.getBlockPalace()
        if (bp != null) {
            // Only MID35 emits SlotHasOpened, wrapped as an NSK midroll slot. PRE and any other
            // placements fall through without an event.
            when (bp) {
                BlockPalace.MID35 -> {
                    manager.emitStandaloneEvent(
                        StandaloneEvent.SlotHasOpened(
                            TypeSlotEvent.MidRoll(PropertySlotEvent.NSK_SLOT)
                        )
                    )
                }

                else -> {}
            }
        }

        params?.toVitrinaParamsData()?.let {
            // The placement is read a second time here, so emitting the slot-opened event above
            // may change what this call returns.
            val bp = manager.getBlockPalace()
            if (bp != null) {
                sendVitrinaEvent(it, bp, VitrinaEnum.AD_REQUEST_NO_WRAPPER)
            } else {
                AdsLogger.d("ads_nsk_upgrade", "AD_REQUEST_NO_WRAPPER with null blockPalace")
            }
        }

        AdsLogger.v("nsk_upgrade", "AD_REQUEST_NO_WRAPPER ${params?.toString()}")
    }

    /**
     * Tracking failures send no Vitrina event, and the log shows only the params.
     */
    override fun onAdTrackingFailed(params: MonitoringParams?, message: String?, code: Int) {
        AdsLogger.v("nsk_upgrade", "onAdTrackingFailed ${params?.toString()}")
    }
}
