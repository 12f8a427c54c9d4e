/*
 * Keeps an untyped packet slot, a ByteReadPacket and the step counter across suspensions of
 * writePacketSuspend, and re-enters that method on channel with this object whenever the coroutine
 * resumes.
 */
package valvovia.iochannel

import io.ktor.utils.io.ByteBufferChannel
import io.ktor.utils.io.core.ByteReadPacket
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Suspension state of ByteBufferChannel.writePacketSuspend.
class WritePacketState(
    @JvmField val channel: ByteBufferChannel,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    @JvmField var savedPacket: Any? = null
    @JvmField var savedPacketRef: ByteReadPacket? = null
    @JvmField var result: Result<Any?>? = null
    @JvmField var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit flags a resume, so label 3 becomes -2147483645.
        label = label or Int.MIN_VALUE
        return channel.writePacketSuspend(null, this)
    }
}
