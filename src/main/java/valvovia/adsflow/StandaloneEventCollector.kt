/*
 * Suspends while it passes every event from the manager's standalone ad flow to ValueCollector
 * kind 0, which hands each one to the standalone ad interface.
 */
package valvovia.adsflow

import alnera.ru.ctv.Advert.AndroidAdsManager

class StandaloneEventCollector(private val manager: AndroidAdsManager) {
    suspend fun collectEvents() {
        val flow = manager.standaloneAd.eventSharedFlow

        flow.collect(
            ValueCollector(manager, kind = 0)
        )
    }
}
