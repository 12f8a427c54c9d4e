/*
 * Receives each value emitted by a coroutine Flow of ad playing states and forwards it to the held
 * AdsManager's validating state-change handler.
 */
package valvovia.ic0;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import ru.alnera.ads.ad.players.base.AdState;
import ru.alnera.ads.slots.base.AdsManager;

public final class AdPlayingStateCollector implements FlowCollector {
    public final AdsManager adsManager;

    public AdPlayingStateCollector(AdsManager adsManager) {
        this.adsManager = adsManager;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object value, Continuation continuation) {
        // Emitted values must be AdState.PlayingState; anything else fails this cast with a
        // ClassCastException.
        AdState.PlayingState playingState = (AdState.PlayingState) value;
        this.adsManager.onPlayingStateChangeWithValidation(playingState);
        // Returns Unit.INSTANCE right away, so emission never suspends here.
        return Unit.INSTANCE;
    }
}
