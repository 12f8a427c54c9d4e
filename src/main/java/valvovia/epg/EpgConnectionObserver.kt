/*
 * Suspends while collecting source's connected flow, handing each value to a ValueCollector built
 * with source and 2.
 */
package valvovia.epg

import alnera.ru.epg.repository.sources.remote.EpgRemoteSource
import valvovia.adsflow.ValueCollector

class EpgConnectionObserver(private val source: EpgRemoteSource) {
    suspend fun observe() {
        source.networkConnectionReceiver.connected.collect(
            ValueCollector(source, 2)
        )
    }
}
