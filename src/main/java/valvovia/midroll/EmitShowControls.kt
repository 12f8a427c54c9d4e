/*
 * Forwards the player event of a playing ad to the show-controls flow.
 */
package valvovia.midroll

import ru.alnera.ads.ad.players.base.AdState
import ru.alnera.ads.slots.midroll.MidRollManager

public suspend fun MidRollManager.emitShowControls(state: AdState.PlayingState) {
    // Any PlayingState other than Event makes this cast throw ClassCastException.
    _eventShowControls.emit((state as AdState.PlayingState.Event).playerEvent)
}
