/*
 * Reports ad creative events for a slot to two sinks. TechAnalytics receives a fixed
 * AnalyticsEventsEnum value. When slot data is present, AppMetrica receives a map under the
 * TVIS_METRICS event, keyed by an event constant, then name, id and time zone joined by colons,
 * then the platform. A null TvisSlotData skips the AppMetrica part silently and still sends the
 * TechAnalytics event where a method has one. sendTvisCreativeClicked reports to AppMetrica only,
 * while sendTvisRequestNoWrapper and sendTvisCreativeEnd report to TechAnalytics only.
 */
package ru.alnera.ads.statistic

import io.appmetrica.analytics.AppMetrica
import ru.alnera.ads.models.tvisData.TvisSlotData
import ru.alnera.ads.utils.AdsLogger
import ru.alnera.ads.utils.AdsTuning
import tv.alnera.vitrinaevents.TechAnalytics
import tv.alnera.vitrinaevents.utils.AdErrorData
import tv.alnera.vitrinaevents.utils.AnalyticsEventsEnum

internal object TvisReporter {

    /**
     * Evaluated on each access, so the platform follows the current AdsTuning.isTvMode at the
     * moment of the report.
     */
    private val platform
        get() = if (AdsTuning.isTvMode) StatisticValues.ATV else StatisticValues.ANDROID

    private fun reportEvent(eventName: String, params: Map<String, Any>) {
        AdsLogger.d("ads_tvis_metrics", mapOf(eventName to params).toString())
        // The map goes to AppMetrica as passed, without a toMap() call, after being logged under
        // the ads_tvis_metrics tag.
        AppMetrica.reportEvent(eventName, params)
    }

    fun sendTvisRequestNoWrapper() {
        TechAnalytics.sendEvents(AnalyticsEventsEnum.TVIS_REQUEST_NO_WRAPPER)
    }

    fun sendTvisCreativeStart(data: TvisSlotData?) {
        TechAnalytics.sendEvents(AnalyticsEventsEnum.TVIS_CREATIVE_START)

        data?.run {
            val dataMap = mutableMapOf<String, Any>()
            // One entry per event; for example, Sport:12:3 maps to ANDROID outside TV mode.
            dataMap["${channelName}:${channelId}:${channelTz}"] = platform
            val block = linkedMapOf(StatisticValues.TVIS_SHOW to dataMap)
            reportEvent(StatisticValues.TVIS_METRICS, block)
        }
    }

    fun sendTvisCreativeEnd(data: TvisSlotData?) {
        TechAnalytics.sendEvents(AnalyticsEventsEnum.TVIS_CREATIVE_END)
    }

    fun sendTvisError(data: TvisSlotData?, error: String) {
        // The error text goes in as the first AdErrorData argument, with an empty string as the
        // second.
        TechAnalytics.sendEvents(
            AnalyticsEventsEnum.TVIS_ERROR, AdErrorData(
                error,
                ""
            )
        )

        data?.run {
            val dataMap = mutableMapOf<String, Any>()
            dataMap["${channelName}:${channelId}:${channelTz}"] = platform
            val block = linkedMapOf(StatisticValues.TVIS_ERROR to dataMap)
            reportEvent(StatisticValues.TVIS_METRICS, block)
        }
    }

    fun sendTvisCreativeClicked(data: TvisSlotData?) {
        data?.run {
            val dataMap = mutableMapOf<String, Any>()
            dataMap["${channelName}:${channelId}:${channelTz}"] = platform
            val block = linkedMapOf(StatisticValues.TVIS_CLICK to dataMap)
            reportEvent(StatisticValues.TVIS_METRICS, block)
        }
    }

    fun sendTvisCreativeExpanded(data: TvisSlotData?) {
        TechAnalytics.sendEvents(AnalyticsEventsEnum.TVIS_CREATIVE_EXPANDED)

        data?.run {
            val dataMap = mutableMapOf<String, Any>()
            dataMap["${channelName}:${channelId}:${channelTz}"] = platform
            val block = linkedMapOf(StatisticValues.TVIS_EXPAND to dataMap)
            reportEvent(StatisticValues.TVIS_METRICS, block)
        }
    }
}
