/*
 * Keeps two Int values, an untyped slot, a ByteBufferChannel, a ByteBuffer and the step counter
 * across suspensions of the static writeInt implementation. On each resume it re-enters that
 * implementation for channel with this object.
 */
package valvovia.iochannel

import io.ktor.utils.io.ByteBufferChannel
import java.nio.ByteBuffer
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Suspension state of the non-virtual ByteBufferChannel.writeInt implementation.
class WriteIntState(
    @JvmField val channel: ByteBufferChannel,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    @JvmField var savedValue: Int = 0
    @JvmField var savedOffset: Int = 0
    @JvmField var result: Any? = null
    @JvmField var savedChannel: ByteBufferChannel? = null
    @JvmField var savedBuffer: ByteBuffer? = null
    /**
     * The resume outcome goes in this field, while result is a separate untyped slot.
     */
    @JvmField var result2: Result<Any?>? = null
    @JvmField var label: Int = 0

    override fun invokeSuspend(result2: Result<Any?>): Any? {
        this.result2 = result2
        label = label or Int.MIN_VALUE
        return ByteBufferChannel.`writeInt$suspendImpl`(channel, 0, this)
    }
}
