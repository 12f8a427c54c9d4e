/*
 * Initializes the NSK module at most once per initialized flag: when the flag is already set, it
 * only reports that through the callback. Otherwise it initializes the module, builds its layout,
 * adds that layout to the video container, loads configuration for the current channel, reports
 * init progress and, for pre-rolls, sets the NSK/DAT state to IDLE.
 */
package valvovia.adsrolls

import ru.alnera.ads.enums.NskDatState
import ru.alnera.ads.events.typeslot.TypeSlotEvent
import ru.alnera.ads.slots.MainAdsManager
import ru.alnera.ads.statistic.NskReporter
import ru.alnera.ads.statistic.enums.nsk.NskInit

private suspend fun InitNskModule(manager: MainAdsManager, callback: (String) -> Unit) {
    if (manager.nskModuleInitialized) {
        callback("module is initialized before")
    } else {
        manager.initNskModule(callback)
        // If nskAds is null, the layout stays null and every step in the let block is skipped.
        manager.nskOrDatLayout = manager.nskAds?.initializationsAdsLogic(manager.appCompatActivity)

        manager.nskOrDatLayout?.let { nskOrDatLayout ->
            manager.videoAdContainer?.addView(nskOrDatLayout)

            manager.nskAds?.loadConfiguration(manager.currentDataSlot.channelId.toString())

            NskReporter.sendInit(NskInit.PROCESS, manager.currentDataSlot)

            if (manager.currentSlotEvent is TypeSlotEvent.PreRoll) {
                manager.preRollManager?.installNskDatState(NskDatState.IDLE)
            }
        }
    }
}
