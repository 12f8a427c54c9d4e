/*
 * Carries a ByteBufferChannel, a byte array, two Int values and the step counter across
 * suspensions of readAvailableSuspend. On each resume it re-enters the four-argument overload on
 * channel with this object.
 */
package valvovia.iochannel

import io.ktor.utils.io.ByteBufferChannel
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Suspension state of ByteBufferChannel.readAvailableSuspend for a byte array destination.
class ReadAvailableBytesState(
    @JvmField val channel: ByteBufferChannel,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    @JvmField var savedChannel: ByteBufferChannel? = null
    @JvmField var savedBytes: ByteArray? = null
    @JvmField var savedOffset: Int = 0
    @JvmField var savedLength: Int = 0
    @JvmField var result: Result<Any?>? = null
    @JvmField var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Flagging the sign bit turns label 3 into -2147483645, which marks a resume.
        label = label or Int.MIN_VALUE
        return channel.readAvailableSuspend(null, 0, 0, this)
    }
}
