/*
 * Announces a finished cache load. If a player is cached, it then hands that player's states to a
 * CacheStateCollector that shares this block and coroutine scope.
 */
package valvovia.adsrolls

import kotlinx.coroutines.CoroutineScope
import ru.alnera.ads.events.CacheEvent
import ru.alnera.ads.models.adsdata.FullScreenBlock
import ru.alnera.ads.slots.CacheStore

public class CacheLoadedLambda(
    public val cacheStore: CacheStore,
    public val block: FullScreenBlock
) {
    public suspend operator fun invoke(scope: CoroutineScope) {
        this.cacheStore._cacheEventFlow.emit(CacheEvent.OnLoaded)
        // With no cached player or state flow, only the OnLoaded event goes out and nothing is
        // collected.
        val currentState = this.cacheStore.cacheAdPlayer?.playerState?.currentState ?: return
        // Follows the cached player's state for as long as the scope lives
        currentState.collect(CacheStateCollector(this.cacheStore, this.block, scope))
    }
}
