/*
 * Reloads ads for the repository's current channel and timezone with the reason "timer"; if
 * channelId or channelTz is still null, the !! throws before any loading starts.
 */
package valvovia.vitrina

import ru.alnera.ads.api.data.repository.vitrina.VitrinaAdsRepositoryImpl

internal class ReloadAdsOnTimerAction(
    private val repository: VitrinaAdsRepositoryImpl,
) {
    operator fun invoke() {
        repository.loadAds(
            repository.channelId!!,
            repository.channelTz!!,
            "timer",
        )
    }
}
