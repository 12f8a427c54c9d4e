/*
 * Resumes readPacketSuspend on a ByteBufferChannel: the outcome is stored, the label flagged and
 * the method re-entered with this object. The builder, ByteBuffer and Int fields sit beside the
 * channel on the same frame.
 */
package valvovia.iochannel

import io.ktor.utils.io.ByteBufferChannel
import io.ktor.utils.io.core.BytePacketBuilder
import io.ktor.utils.io.core.ByteReadPacket
import java.nio.ByteBuffer
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class ReadPacketContinuation(
    val channel: ByteBufferChannel,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var spilledChannel: ByteBufferChannel? = null
    var suspendResult: Any? = null
    var suspendLabel: Int = 0
    /**
     * Nullable and null until set; nothing in this class assigns the builder, buffer or Int
     * fields.
     */
    var spilledPacketBuilder: BytePacketBuilder? = null
    var spilledBuffer: ByteBuffer? = null
    var spilledInt: Int = 0
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        suspendResult = result
        // Sign bit marks a resumed call so the state machine reuses this frame
        suspendLabel = suspendLabel or Int.MIN_VALUE
        // A non-suspended return reaches completion as the ByteReadPacket.
        return channel.readPacketSuspend(0, null, null, this as Continuation<ByteReadPacket>)
    }
}
