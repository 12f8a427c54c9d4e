/*
 * Moves to the pattern after callPatternIndex only when the record player's caching state is Error
 * or Idle; any other caching state leaves the current pattern in place.
 */
package valvovia.qc0

import ru.alnera.ads.ad.players.base.AdState
import ru.alnera.ads.slots.preroll.PreRollManager

class RetryCachingLambda(
    val manager: PreRollManager,
) {
    suspend fun run() {
        if (
            manager.recordAdPlayer.cachingCurrentState is AdState.CacheState.Error ||
            manager.recordAdPlayer.cachingCurrentState is AdState.CacheState.Idle
        ) {
            manager.callToPatterns(manager.callPatternIndex + 1)
        }
    }
}
