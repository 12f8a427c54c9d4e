/*
 * Carries a ByteBufferChannel, a ByteBuffer destination and the step counter across suspensions of
 * readAvailableSuspend, and re-enters that method on channel with itself on each resume.
 */
package valvovia.iochannel

import io.ktor.utils.io.ByteBufferChannel
import java.nio.ByteBuffer
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Suspension state of ByteBufferChannel.readAvailableSuspend for a ByteBuffer destination.
class ReadAvailableBufferState(
    @JvmField val channel: ByteBufferChannel,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    @JvmField var savedChannel: ByteBufferChannel? = null
    @JvmField var savedBuffer: ByteBuffer? = null
    @JvmField var result: Result<Any?>? = null
    @JvmField var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        // The cast selects the ByteBuffer overload, because a bare null would also fit the
        // ChunkBuffer one.
        return channel.readAvailableSuspend(null as ByteBuffer?, this)
    }
}
