/*
 * Resumes a suspended addLoadingToQueue call on source. Each resumeWith stores the result and
 * marks labelBits, then re-enters addLoadingToQueue with itself as the continuation. A finished
 * value or a thrown error is passed on to completion, and the context is borrowed from completion.
 */
package valvovia.epg

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.sync.Mutex
import alnera.ru.common.models.epg.QueueChannelData
import alnera.ru.epg.repository.sources.EpgDuration
import alnera.ru.epg.repository.sources.remote.EpgRemoteSource

class AddLoadingToQueueContinuation(
    val source: EpgRemoteSource,
    private val completion: Continuation<Any?>
) : kotlin.coroutines.Continuation<Any?>{
    override val context: CoroutineContext
        get() = completion.context

    override fun resumeWith(result: kotlin.Result<Any?>) {
        this.result = result
        // Integer.MIN_VALUE sets only the sign bit, so any lower bits already in labelBits stay as
        // they were.
        this.labelBits = labelBits or Integer.MIN_VALUE
        // Re-enters addLoadingToQueue with this continuation; a finished result goes on to the caller
        @Suppress("UNCHECKED_CAST")
        val outcome = try {
            (EpgRemoteSource::addLoadingToQueue as
                (EpgRemoteSource, QueueChannelData?, EpgDuration?, Continuation<Any?>) -> Any?)(source, null, null, this)
        } catch (e: Throwable) {
            completion.resumeWith(Result.failure(e))
            return
        }
        // On COROUTINE_SUSPENDED, completion is left alone, and a later resumeWith call delivers
        // the outcome instead.
        if (outcome !== COROUTINE_SUSPENDED) completion.resumeWith(Result.success(outcome))
    }

    var mutex: Mutex? = null
    var channelData: QueueChannelData? = null
    var duration: EpgDuration? = null
    var result: Any? = null
    var labelBits: Int = 0
}
