/*
 * Keeps a ByteChannelSequentialBase, a BytePacketBuilder, a Long and the step counter across
 * suspensions of readRemainingSuspend, and re-enters that method on base with this object whenever
 * the coroutine resumes.
 */
package valvovia.iochannel

import io.ktor.utils.io.ByteChannelSequentialBase
import io.ktor.utils.io.core.BytePacketBuilder
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Suspension state of ByteChannelSequentialBase.readRemainingSuspend.
class ReadRemainingState(
    @JvmField val base: ByteChannelSequentialBase,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    @JvmField var savedBase: ByteChannelSequentialBase? = null
    @JvmField var savedBuilder: BytePacketBuilder? = null
    @JvmField var savedLimit: Long = 0L
    @JvmField var result: Result<Any?>? = null
    @JvmField var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Flagging turns label 1 into -2147483647, while the low bits keep the step.
        label = label or Int.MIN_VALUE
        return base.readRemainingSuspend(null, 0L, this)
    }
}
