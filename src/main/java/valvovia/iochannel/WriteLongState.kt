/*
 * Keeps a Long, an untyped slot, a ByteBufferChannel, a ByteBuffer, an Int and the step counter
 * across suspensions of the static writeLong implementation. On each resume it re-enters that
 * implementation for channel with this object.
 */
package valvovia.iochannel

import io.ktor.utils.io.ByteBufferChannel
import java.nio.ByteBuffer
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Suspension state of the non-virtual ByteBufferChannel.writeLong implementation.
class WriteLongState(
    @JvmField val channel: ByteBufferChannel,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    @JvmField var savedValue: Long = 0L
    @JvmField var savedOffset: Any? = null
    @JvmField var savedChannel: ByteBufferChannel? = null
    @JvmField var savedBuffer: ByteBuffer? = null
    @JvmField var savedCount: Int = 0
    @JvmField var result: Result<Any?>? = null
    @JvmField var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // After flagging, label 2 becomes -2147483646, and the low bits still hold the step.
        label = label or Int.MIN_VALUE
        return ByteBufferChannel.`writeLong$suspendImpl`(channel, 0L, this)
    }
}
