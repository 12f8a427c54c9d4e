/*
 * Waits ten seconds, then, unless nskDatState is PLAYING, closes the SDK of nskPlaying when it is
 * set and lets the manager call the next pattern.
 */
package valvovia.qc0

import kotlinx.coroutines.delay

import ru.alnera.ads.enums.NskDatState
import ru.alnera.ads.slots.preroll.PreRollManager

class NskPlayingCheckLambda(
    val manager: PreRollManager,
) {
    suspend fun run() {
        delay(10000L)
        if (manager.nskDatState != NskDatState.PLAYING) {
            manager.nskPlaying?.let { it.needCloseSdk() }
            manager.readyCallNextPattern()
        }
    }
}
