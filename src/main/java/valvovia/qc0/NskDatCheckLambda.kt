/*
 * After a ten-second delay, if nskDatState is not PLAYING, closes the SDK of datPlaying when it is
 * set and moves the manager on to the next pattern.
 */
package valvovia.qc0

import kotlinx.coroutines.delay

import ru.alnera.ads.enums.NskDatState
import ru.alnera.ads.slots.preroll.PreRollManager

class NskDatCheckLambda(
    val manager: PreRollManager,
) {
    suspend fun run() {
        delay(10000L)
        if (manager.nskDatState != NskDatState.PLAYING) {
            manager.datPlaying?.let { it.needCloseSdk() }
            manager.readyCallNextPattern()
        }
    }
}
