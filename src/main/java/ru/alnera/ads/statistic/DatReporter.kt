/*
 * Builds a two-level map of event kind, then outcome, then the channel as "name:id". It logs the
 * map at error level and reports it to LimeMetrica under the event name "DAT".
 */
package ru.alnera.ads.statistic

import ru.alnera.ads.models.DataSlot
import ru.alnera.ads.statistic.enums.dat.DatAction
import ru.alnera.ads.statistic.enums.dat.DatAdType
import ru.alnera.ads.statistic.enums.dat.DatInit
import ru.alnera.ads.utils.AdsLogger
import tv.alnera.limemetrica.LimeMetrica

/** The DAT SDK's events for the own metrica, shaped like NskReporter's. */
internal object DatReporter {

    private fun sendEvent(event: HashMap<String, Any>) {
        // An Exception thrown while logging or reporting is printed and swallowed, so it does not
        // reach the caller.
        try {
            AdsLogger.e("ads_dat_statistic", "DAT : $event")
            LimeMetrica.reportEvent("DAT", event.toMap())
        } catch (error: Exception) {
            error.printStackTrace()
        }
    }

    fun sendAdsEvent(type: DatAdType, action: DatAction, source: DataSlot) {
        // A channel named X with id 7 gives {type: {action: "X:7"}}.
        sendEvent(hashMapOf(type.value to hashMapOf(action.value to "${source.channelName}:${source.channelId}")))
    }

    fun sendInit(result: DatInit, source: DataSlot) {
        sendEvent(hashMapOf("Инициализация" to hashMapOf(result.value to "${source.channelName}:${source.channelId}")))
    }
}
