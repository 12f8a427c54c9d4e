/*
 * Carries a ByteBufferChannel, a ByteBuffer and the step counter across suspensions of
 * writeFullySuspend, and on each resume re-enters that method on channel with itself.
 */
package valvovia.iochannel

import io.ktor.utils.io.ByteBufferChannel
import java.nio.ByteBuffer
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Suspension state of ByteBufferChannel.writeFullySuspend for a ByteBuffer source.
class ByteBufferWriteFullyState(
    @JvmField val channel: ByteBufferChannel,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    @JvmField var savedChannel: ByteBufferChannel? = null
    @JvmField var savedBuffer: ByteBuffer? = null
    @JvmField var result: Result<Any?>? = null
    @JvmField var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Setting the sign bit marks this as a resumed call, so label 1 becomes -2147483647 while
        // the low bits keep the step.
        label = label or Int.MIN_VALUE
        return channel.writeFullySuspend(null as ByteBuffer?, this)
    }
}
