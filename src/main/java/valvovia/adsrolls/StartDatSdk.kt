/*
 * Sets up the DAT SDK view for the current slot: it gets a container from datAds, adds it to the
 * video container, requests DAT config for the channel, reports init progress and, for pre-rolls,
 * sets the NSK/DAT state to IDLE.
 */
package valvovia.adsrolls

import ru.alnera.ads.enums.NskDatState
import ru.alnera.ads.events.typeslot.TypeSlotEvent
import ru.alnera.ads.slots.MainAdsManager
import ru.alnera.ads.statistic.DatReporter
import ru.alnera.ads.statistic.enums.dat.DatInit

private suspend fun StartDatSdk(manager: MainAdsManager) {
    // This writes the same nskOrDatLayout field as the NSK path; if datAds is null, it stays null
    // and everything below is skipped.
    manager.nskOrDatLayout = manager.datAds?.getDatSdkAdsContainer(manager.appCompatActivity)

    manager.nskOrDatLayout?.let { nskOrDatLayout ->
        manager.videoAdContainer?.addView(nskOrDatLayout)

        manager.datAds?.getDatConfig(manager.currentDataSlot.channelId.toString())

        DatReporter.sendInit(DatInit.PROCESS, manager.currentDataSlot)

        if (manager.currentSlotEvent is TypeSlotEvent.PreRoll) {
            manager.preRollManager?.installNskDatState(NskDatState.IDLE)
        }
    }
}
