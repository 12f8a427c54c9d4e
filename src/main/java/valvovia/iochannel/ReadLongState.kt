/*
 * Keeps a ByteChannelSequentialBase and the step counter across suspensions of readLongSlow. On
 * each resume it stores the outcome, flags label and re-enters readLongSlow on base with this
 * object.
 */
package valvovia.iochannel

import io.ktor.utils.io.ByteChannelSequentialBase
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Suspension state of ByteChannelSequentialBase.readLongSlow.
class ReadLongState(
    @JvmField val base: ByteChannelSequentialBase,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    @JvmField var savedBase: ByteChannelSequentialBase? = null
    @JvmField var result: Result<Any?>? = null
    @JvmField var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return base.readLongSlow(this)
    }
}
