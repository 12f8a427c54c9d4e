/*
 * Replaces any running ad timer with a new one built from the stored request interval and cache
 * lifetime.
 */
package valvovia.vitrina

import ru.alnera.ads.api.data.repository.vitrina.VitrinaAdsRepositoryImpl

internal class RestartTimerAction(
    private val repository: VitrinaAdsRepositoryImpl,
) {
    operator fun invoke() {
        repository.adTimerLoading?.cancel()
        // The old timer is cancelled first, so if either setting is null the early return leaves
        // no timer running at all.
        val interval = repository.intervalRequestVitrinaAds ?: return
        val lifeTime = repository.cacheVitrinaLifeTime ?: return
        repository.startTimer(
            interval,
            lifeTime,
        )
    }
}
