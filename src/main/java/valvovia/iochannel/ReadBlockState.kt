/*
 * Keeps a ByteBufferChannel, a one-argument action, an Int and the step counter across suspensions
 * of readBlockSuspend, and re-enters that method on channel with this object on each resume.
 */
package valvovia.iochannel

import io.ktor.utils.io.ByteBufferChannel
import java.io.EOFException
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Suspension state of ByteBufferChannel.readBlockSuspend.
class ReadBlockState(
    @JvmField val channel: ByteBufferChannel,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    @JvmField var savedChannel: ByteBufferChannel? = null
    @JvmField var savedAction: Function1<Any?, Any?>? = null
    @JvmField var savedOffset: Int = 0
    @JvmField var result: Result<Any?>? = null
    @JvmField var label: Int = 0

    /**
     * Lets Java callers catch the EOFException that the re-entered read may throw.
     */
    @Throws(EOFException::class)
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return channel.readBlockSuspend(0, null, this)
    }
}
