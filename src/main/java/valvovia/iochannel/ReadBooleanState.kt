/*
 * Saves only the last outcome and the step counter across suspensions of readBoolean. On each
 * resume it re-enters readBoolean on channel with this object, and ContinuationImpl passes the
 * final value to completion.
 */
package valvovia.iochannel

import io.ktor.utils.io.ByteBufferChannel
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Suspension state of ByteBufferChannel.readBoolean.
class ReadBooleanState(
    @JvmField val channel: ByteBufferChannel,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    @JvmField var result: Result<Any?>? = null
    @JvmField var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return channel.readBoolean(this)
    }
}
