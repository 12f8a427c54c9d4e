/*
 * Cancels the repository's ad-loading timer if one exists; with no timer it does nothing.
 */
package valvovia.vitrina

import ru.alnera.ads.api.data.repository.vitrina.VitrinaAdsRepositoryImpl

internal class CancelLoadingTimerAction(
    private val repository: VitrinaAdsRepositoryImpl,
) {
    operator fun invoke() {
        repository.adTimerLoading?.cancel()
    }
}
