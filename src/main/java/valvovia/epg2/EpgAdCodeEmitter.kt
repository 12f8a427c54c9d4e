/*
 * Fetches the ad code for one queued channel through the use case, then emits it into a LiveData
 * builder scope; the fetch always finishes before emit runs.
 */
package valvovia.epg2

import androidx.lifecycle.LiveDataScope
import alnera.ru.common.models.epg.QueueChannelData
import alnera.ru.common.usecases.epg.AdCodeEpgUseCase

class EpgAdCodeEmitter(
    private val useCase: AdCodeEpgUseCase,
    private val channelData: QueueChannelData
) {
    suspend fun emit(scope: LiveDataScope<Any?>) {
        scope.emit(value = useCase.get(channelData))
    }
}
