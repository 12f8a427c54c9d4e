/*
 * Forwards each value a flow emits into the MainAdsManager, with the action number fixed at
 * construction deciding how. A player event is handled directly, a standalone state is re-emitted
 * into the manager's own state flow, a number becomes the interstitial timeout, and a list is
 * cached through the cache store.
 */
package valvovia.adsrolls;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import valvovia.coroutines.CoroutineIntrinsics;

import ru.alnera.ads.ad.events.PlayerEvent;
import ru.alnera.ads.slots.MainAdsManager;
import ru.alnera.ads.slots.base.standalonestate.StandaloneState;

// Collects one of several flows into the main ads manager, selected by action.
public final class AdsFlowCollector implements FlowCollector {
    public final int action;
    public final MainAdsManager manager;

    public AdsFlowCollector(MainAdsManager mainAdsManager, int i) {
        this.action = i;
        this.manager = mainAdsManager;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        switch (this.action) {
            case 0:
                this.manager.onPlayerEvent((PlayerEvent) obj);
                return Unit.INSTANCE;
            case 1:
                Object emit = this.manager._standaloneStateFlow.emit((StandaloneState) obj, continuation);
                // Returns the suspension marker unchanged so the calling coroutine suspends until
                // the state flow takes the value; any other result completes with Unit.
                return emit == CoroutineIntrinsics.getCOROUTINE_SUSPENDED() ? emit : Unit.INSTANCE;
            case 2:
                // Any Number is accepted and truncated, so 2.9 becomes 2.
                this.manager.interstitialTimeoutMillis = ((Number) obj).intValue();
                return Unit.INSTANCE;
            default:
                // Every action other than 0, 1 and 2 lands here.
                Object cacheAdsForMainAdsManager = this.manager.cacheStore.cacheAdsForMainAdsManager((List) obj, continuation);
                return cacheAdsForMainAdsManager == CoroutineIntrinsics.getCOROUTINE_SUSPENDED() ? cacheAdsForMainAdsManager : Unit.INSTANCE;
        }
    }
}
