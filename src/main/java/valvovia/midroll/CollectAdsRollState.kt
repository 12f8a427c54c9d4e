package valvovia.midroll

import valvovia.adsflow.ValueCollector
import ru.alnera.ads.slots.midroll.MidRollManager

/**
 * Suspends for as long as the flow runs; launch it in its own coroutine.
 */
public suspend fun MidRollManager.collectAdsRollState() {
    // The shared flow never completes, so this suspends until cancelled
    adsRollStateFlow.collect(ValueCollector(this, 12))
}
