/*
 * Calls loadAdsOnTimer, then immediately loads ads for the current channel and timezone with the
 * reason "zero check list".
 */
package valvovia.vitrina

import ru.alnera.ads.api.data.repository.vitrina.VitrinaAdsRepositoryImpl

internal class ZeroCheckLoadAdsAction(
    private val repository: VitrinaAdsRepositoryImpl,
) {
    operator fun invoke() {
        repository.loadAdsOnTimer()
        // channelId and channelTz must already be set; a null makes the !! throw after
        // loadAdsOnTimer has already run.
        repository.loadAds(
            repository.channelId!!,
            repository.channelTz!!,
            "zero check list",
        )
    }
}
