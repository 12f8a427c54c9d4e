/*
 * Carries a ByteBufferChannel, a Buffer source and the step counter across suspensions of
 * writeFullySuspend, and re-enters that method on channel with this object on each resume.
 */
package valvovia.iochannel

import io.ktor.utils.io.ByteBufferChannel
import io.ktor.utils.io.core.Buffer
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Suspension state of ByteBufferChannel.writeFullySuspend for a Buffer source.
class WriteFullyBufferState(
    @JvmField val channel: ByteBufferChannel,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    @JvmField var savedChannel: ByteBufferChannel? = null
    @JvmField var savedBuffer: Buffer? = null
    @JvmField var result: Result<Any?>? = null
    @JvmField var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        // The Buffer cast selects this overload over the ByteBuffer one with the same number of
        // arguments.
        return channel.writeFullySuspend(null as Buffer?, this)
    }
}
