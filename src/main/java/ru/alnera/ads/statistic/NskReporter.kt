/*
 * Builds nested maps for ad actions and initialization on a channel slot, logs them and reports
 * them to LimeMetrica under the "НСК" event name. It also forwards ad-creative details to
 * TechAnalytics. sendAdsEvent and sendInit both route through sendEvent. sendVitrinaEvent reduces
 * the block position with getAdTypeEnum. toVitrinaParamsData turns the string fields of
 * MonitoringParams into the VitrinaParamsData that sendVitrinaEvent reads, so callers convert
 * first and then send.
 */
package ru.alnera.ads.statistic

import nsk.ads.sdk.library.configurator.data.MonitoringParams
import ru.alnera.ads.models.DataSlot
import ru.alnera.ads.statistic.enums.BlockPalace
import ru.alnera.ads.statistic.enums.nsk.NskAction
import ru.alnera.ads.statistic.enums.nsk.NskAdType
import ru.alnera.ads.statistic.enums.nsk.NskInit
import ru.alnera.ads.statistic.vitrina.VitrinaParamsData
import ru.alnera.ads.utils.AdsLogger
import tv.alnera.limemetrica.LimeMetrica
import tv.alnera.vitrinaevents.TechAnalytics
import tv.alnera.vitrinaevents.vitrinaAnalytics.data.data.AdTypeEnum
import tv.alnera.vitrinaevents.vitrinaAnalytics.data.vitrinaData.VitrinaEnum

internal object NskReporter {
    /**
     * Only PRE and MID35 get a specific ad type. Every other position, and null, becomes UNKNOWN.
     */
    private fun getAdTypeEnum(palace: BlockPalace?): AdTypeEnum {
        return when (palace) {
            BlockPalace.PRE -> AdTypeEnum.PREROLL
            BlockPalace.MID35 -> AdTypeEnum.MIDROLL
            else -> AdTypeEnum.UNKNOWN
        }
    }

    /**
     * The log call and the report share one try, so an exception from either is printed and never
     * reaches the caller. The payload is logged at error level on every call.
     */
    private fun sendEvent(event: HashMap<String, Any>) {
        try {
            AdsLogger.e("ads_nsk_statistic", "НСК : $event")
            LimeMetrica.reportEvent("НСК", event.toMap())
        } catch (error: Exception) {
            error.printStackTrace()
        }
    }

    fun sendAdsEvent(nskAdType: NskAdType, nskAction: NskAction, dataSlot: DataSlot) {
        val slotInfo = HashMap<String, String>()
        val event = HashMap<String, Any>()
        // Each event carries exactly one action. Example: with action value a, channel name N and
        // id 7, the event becomes {adType.value: {a: "N:7"}}.
        slotInfo[nskAction.value] = "${dataSlot.channelName}:${dataSlot.channelId}"
        event[nskAdType.value] = slotInfo
        sendEvent(event)
    }

    fun sendInit(nskInit: NskInit, dataSlot: DataSlot) {
        val slotInfo = HashMap<String, String>()
        val event = HashMap<String, Any>()
        slotInfo[nskInit.value] = "${dataSlot.channelName}:${dataSlot.channelId}"
        // Same two-level shape as sendAdsEvent, but the outer key is the fixed "Инициализация"
        // text instead of an ad type value.
        event["Инициализация"] = slotInfo
        sendEvent(event)
    }

    /**
     * blockPalace is reduced to an AdTypeEnum. errorTitle and errorAdv stay null unless the caller
     * supplies them.
     */
    fun sendVitrinaEvent(
        data: VitrinaParamsData,
        blockPalace: BlockPalace,
        type: VitrinaEnum,
        errorTitle: String? = null,
        errorAdv: String? = null,
    ) {
        TechAnalytics.sendVitrinaAdEvent(
            vitrinaEnum = type,
            adType = getAdTypeEnum(blockPalace),
            creativeNum = data.creativeNum,
            adRequestNum = data.adRequestNum,
            adCreativeBannerId = data.adCreativeBannerId,
            creativeSrcUrl = data.creativeSrcUrl,
            creativeSrcType = data.creativeSrcType,
            vastUrl = data.vastUrl,
            noBanner = data.isNoBanner,
            errorTitle = errorTitle,
            errorAdv = errorAdv
        )
    }

    /**
     * Each empty string becomes a null field. Example: creativeNum "3" and adRequestNum "" give
     * creativeNum 3 and adRequestNum null. A non-empty value that is not an integer makes toInt
     * throw NumberFormatException. The catch swallows it and the result stays null, so no partial
     * object is returned. A null receiver also yields null.
     */
    fun MonitoringParams?.toVitrinaParamsData(): VitrinaParamsData? {
        var paramsData: VitrinaParamsData? = null
        if (this == null) return null
        try {
            val creativeNumInt = if (this.creativeNum.isEmpty()) null else this.creativeNum.toInt()
            val adRequestNumInt = if (this.adRequestNum.isEmpty()) null else this.adRequestNum.toInt()
            val adCreativeBannerIdString = if (this.adCreativeBannerId.isEmpty()) null else this.adCreativeBannerId
            val creativeSrcUrlString = if (this.creativeSrcUrl.isEmpty()) null else this.creativeSrcUrl
            val creativeSrcTypeString = if (this.creativeSrcType.isEmpty()) null else this.creativeSrcType
            val vastUrlString = if (this.vastUrl.isEmpty()) null else this.vastUrl
            val adIsNoBannerString = if (this.isNoBanner.isEmpty()) null else this.isNoBanner
            paramsData = VitrinaParamsData(
                creativeNum = creativeNumInt,
                adRequestNum = adRequestNumInt,
                adCreativeBannerId = adCreativeBannerIdString,
                creativeSrcUrl = creativeSrcUrlString,
                creativeSrcType = creativeSrcTypeString,
                vastUrl = vastUrlString,
                isNoBanner = adIsNoBannerString
            )
        } catch (ignored: Exception) {
        }
        return paramsData
    }

}
