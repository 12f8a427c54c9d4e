/*
 * Collects a flow of StandaloneState values for one AndroidAdsManager. Each emitted state is first
 * logged, then handed with the manager to a StandaloneStateHandler run through withContext.
 * Emission does not complete until that handler returns.
 */
package valvovia.adsflow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.FlowCollector;

import alnera.ru.ctv.Advert.AndroidAdsManager;
import alnera.ru.domain.utils.LogD;

import valvovia.coroutines.CoroutineIntrinsics;

import ru.alnera.ads.slots.base.standalonestate.StandaloneState;

public final class StandaloneStateCollector implements FlowCollector {
    public final AndroidAdsManager adsManager;

    public StandaloneStateCollector(AndroidAdsManager androidAdsManager) {
        this.adsManager = androidAdsManager;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        StandaloneState standaloneState = (StandaloneState) obj;
        LogD.Companion.e("logos-ads", String.valueOf(standaloneState));
        // Handles the state on the main dispatcher
        Object withContext = BuildersKt.withContext(Dispatchers.getMain(), new StandaloneStateHandler(standaloneState, this.adsManager, null), continuation);
        // Follows the suspend-function protocol: the suspension marker is passed up when
        // withContext suspended, otherwise Unit reports the state as handled.
        return withContext == CoroutineIntrinsics.getCOROUTINE_SUSPENDED() ? withContext : Unit.INSTANCE;
    }
}
