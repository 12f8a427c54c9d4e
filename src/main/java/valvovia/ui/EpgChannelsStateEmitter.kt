/*
 * Emits the held state to the view model, then clears isFirstOpen. A null state throws before the
 * emit, leaving the flag unchanged.
 */
package valvovia.ui

import alnera.ru.ctv.ui.fragments.epg.EpgChannelsState
import alnera.ru.ctv.ui.fragments.epg.EpgChannelsViewModel

class EpgChannelsStateEmitter(
    private val model: EpgChannelsViewModel,
    private val state: EpgChannelsState?
) {
    suspend fun emit() {
        model.emitState(state!!)
        model.isFirstOpen = false
    }
}
