/*
 * Carries a ByteBufferChannel, a byte array, two Int values and the step counter across
 * suspensions of the four-argument writeFullySuspend, and re-enters it on channel with this object
 * on each resume.
 */
package valvovia.iochannel

import io.ktor.utils.io.ByteBufferChannel
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Suspension state of ByteBufferChannel.writeFullySuspend for a byte array source.
class WriteFullyBytesState(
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
        // The sign bit flags a resume, so label 1 becomes -2147483647.
        label = label or Int.MIN_VALUE
        return channel.writeFullySuspend(null, 0, 0, this)
    }
}
