/*
 * Forwards each cache store event to a MultiEventCollector built from the store, the pause-roll
 * manager and 8.
 */
package valvovia.oc0

import valvovia.adsflow.MultiEventCollector
import ru.alnera.ads.slots.CacheStore
import ru.alnera.ads.slots.pauseroll.PauseRollManager

class CacheEventCollector(private val cacheStore: CacheStore, private val pauseRollManager: PauseRollManager) {
    suspend fun run() {
        // collect suspends until the flow completes or the calling coroutine is cancelled.
        cacheStore.cacheEventFlow.collect(MultiEventCollector(this.cacheStore, this.pauseRollManager, 8))
    }
}
