/*
 * Suspending wrapper that restarts the manager's pattern chain at index 0 with the force flag set
 * to false.
 */
package valvovia.qc0

import ru.alnera.ads.slots.preroll.PreRollManager

class CallToPatternsContinuation(
    val manager: PreRollManager,
) {
    suspend fun run() {
        manager.callToPatterns(0, false)
    }
}
