/*
 * Resumes a suspended clearAll call on source. resumeWith stores the result and sets the sign bit
 * of labelBits, then re-enters clearAll with itself as the continuation. Any returned value or
 * thrown error goes on to completion, whose context it shares.
 */
package valvovia.epg

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.sync.Mutex
import alnera.ru.epg.repository.sources.remote.EpgRemoteSource

class ClearAllContinuation(
    val source: EpgRemoteSource,
    private val completion: Continuation<Any?>
) : kotlin.coroutines.Continuation<Any?> {
    override val context: CoroutineContext
        get() = completion.context

    override fun resumeWith(result: kotlin.Result<Any?>) {
        this.result = result
        this.labelBits = labelBits or Integer.MIN_VALUE
        // Re-enters clearAll with this continuation; a finished result goes on to the caller
        @Suppress("UNCHECKED_CAST")
        val outcome = try {
            (EpgRemoteSource::clearAll as
                (EpgRemoteSource, Continuation<Any?>) -> Any?)(source, this)
        } catch (e: Throwable) {
            // Errors are forwarded to completion as a failure instead of propagating out of
            // resumeWith.
            completion.resumeWith(Result.failure(e))
            return
        }
        if (outcome !== COROUTINE_SUSPENDED) completion.resumeWith(Result.success(outcome))
    }

    /**
     * mutex is not read here, and resumeWith writes only result and labelBits.
     */
    var mutex: Mutex? = null
    var result: Any? = null
    var labelBits: Int = 0
}
