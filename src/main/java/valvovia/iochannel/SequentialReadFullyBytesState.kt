/*
 * Keeps a ByteChannelSequentialBase, a byte array, three Int values and the step counter across
 * suspensions of the four-argument readFullySuspend, and re-enters it on base with this object
 * each time the coroutine resumes.
 */
package valvovia.iochannel

import io.ktor.utils.io.ByteChannelSequentialBase
import java.io.EOFException
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Suspension state of ByteChannelSequentialBase.readFullySuspend for a byte array destination.
class SequentialReadFullyBytesState(
    @JvmField val base: ByteChannelSequentialBase,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    @JvmField var savedBase: ByteChannelSequentialBase? = null
    @JvmField var savedBytes: ByteArray? = null
    @JvmField var savedOffset: Int = 0
    @JvmField var savedLength: Int = 0
    @JvmField var savedCount: Int = 0
    @JvmField var result: Result<Any?>? = null
    @JvmField var label: Int = 0

    /**
     * Lets Java callers catch the EOFException that the re-entered read may throw.
     */
    @Throws(EOFException::class)
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return base.readFullySuspend(null, 0, 0, this)
    }
}
