/*
 * Loads this channel's blocks into both block lists, then refreshes the UI on the main thread.
 */
package valvovia.tvis

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.alnera.ads.TvisManager

public suspend fun TvisManager.loadTvisBlocks() {
    val newTvisRoll = tvisRollManager
    if (newTvisRoll == null) {
        dispose()
    } else {
        val blocks = newTvisRoll.getTvisForChannel()

        if (blocks != null) {
            // An empty result disposes but still runs addAll, which adds nothing.
            if (blocks.isEmpty()) {
                dispose()
            }
            tvisBlocks.addAll(blocks)
            tempTvisBlocks.addAll(tvisBlocks)
        } else {
            dispose()
        }
    }
    // Runs on every path, including after dispose().
    withContext(Dispatchers.Main) {
        updateTvisUi()
    }
}
