/*
 * Suspends on the repository's getPostRollPattern and hands its result back unchanged.
 */
package valvovia.vitrina

import ru.alnera.ads.api.data.repository.vitrina.VitrinaAdsRepositoryImpl

internal class PostRollPatternContinuation(
    private val repository: VitrinaAdsRepositoryImpl
) {

    suspend operator fun invoke() = repository.getPostRollPattern()

}
