/*
 * Keeps a Short, an untyped slot, a ByteBufferChannel, a ByteBuffer, an Int and the step counter
 * across suspensions of the static writeShort implementation. On each resume it re-enters that
 * implementation for channel with this object.
 */
package valvovia.iochannel

import io.ktor.utils.io.ByteBufferChannel
import java.nio.ByteBuffer
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Suspension state of the non-virtual ByteBufferChannel.writeShort implementation.
class WriteShortState(
    @JvmField val channel: ByteBufferChannel,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    @JvmField var savedValue: Short = 0
    @JvmField var savedChannel: Any? = null
    @JvmField var savedChannelRef: ByteBufferChannel? = null
    @JvmField var savedBuffer: ByteBuffer? = null
    @JvmField var savedCount: Int = 0
    @JvmField var result: Result<Any?>? = null
    @JvmField var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        // The call needs 0.toShort() because the parameter is a Short and Kotlin has no Short
        // literal.
        return ByteBufferChannel.`writeShort$suspendImpl`(channel, 0.toShort(), this)
    }
}
