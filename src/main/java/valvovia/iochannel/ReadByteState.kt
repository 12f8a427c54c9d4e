/*
 * Keeps a second ByteBufferChannel reference, an Int and the step counter across suspensions of
 * readByte. Each resume re-enters readByte on owner, not on the channel field, with this object.
 */
package valvovia.iochannel

import io.ktor.utils.io.ByteBufferChannel
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Suspension state of ByteBufferChannel.readByte.
class ReadByteState(
    @JvmField val owner: ByteBufferChannel,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    @JvmField var channel: ByteBufferChannel? = null
    @JvmField var savedOffset: Int = 0
    @JvmField var result: Result<Any?>? = null
    @JvmField var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return owner.readByte(this)
    }
}
