/*
 * Suspending wrapper that runs the manager's vitrinaLogic with false, in the place where
 * PreRollStartLambda passes its forceFlag.
 */
package valvovia.qc0

import ru.alnera.ads.slots.preroll.PreRollManager

class VitrinaLogicContinuation(
    val manager: PreRollManager,
) {
    suspend fun run() {
        manager.vitrinaLogic(false)
    }
}
