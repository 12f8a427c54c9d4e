/*
 * Turns the repository's ads body flow into a single list of social demography entries for a flow
 * collector.
 */
package valvovia.vitrina

import kotlin.time.Duration.Companion.milliseconds

import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.timeout

import ru.alnera.ads.api.data.models.parsers.vitrina.DataForSocDemParser
import ru.alnera.ads.api.data.models.parsers.vitrina.VitrinaAdsBodyPrimitivesParser
import ru.alnera.ads.api.data.repository.vitrina.VitrinaAdsRepositoryImpl

@OptIn(FlowPreview::class)
internal class SocialDemographyFlow(
    private val repository: VitrinaAdsRepositoryImpl,
) {

    // Waits up to 10 seconds for the ads body and emits its social demography list, or an empty list.
    suspend operator fun invoke(
        collector: FlowCollector<List<DataForSocDemParser>>
    ) {
        // catch handles any upstream failure, including the timeout after 10000 ms with no
        // non-null body. It then emits the current vitrinaAdsBody value, which bypasses the
        // upstream filter and may be null, so firstOrNull can still yield null.
        val parser: VitrinaAdsBodyPrimitivesParser? = repository.vitrinaAdsBody
            .zeroCheckSource(repository)
            .timeout(10000L.milliseconds)
            .filter { it != null }
            .catch { emit(repository.vitrinaAdsBody.value) }
            .firstOrNull()
        // A null parser, from the fallback or an empty flow, becomes an empty list, so the
        // collector always gets exactly one emission.
        collector.emit(parser?.socialDemography ?: emptyList())
    }
}
