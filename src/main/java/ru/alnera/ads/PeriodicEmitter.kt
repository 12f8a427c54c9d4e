/*
 * Feeds a FlowCollector a Unit tick on a fixed interval until the running coroutine ends.
 */
package ru.alnera.ads

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class PeriodicEmitter(private val emitter: FlowCollector<Unit>) {

    // Emits a tick every 30 seconds, forever.
    suspend fun run() {
        while (true) {
            // The first tick goes out at once, before any delay.
            emitter.emit(Unit)
            delay(30 * 1000)
        }
    }
}
