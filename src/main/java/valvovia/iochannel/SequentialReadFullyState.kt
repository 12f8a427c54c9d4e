/*
 * Keeps a ByteChannelSequentialBase, a Buffer, an Int and the step counter across suspensions of
 * the three-argument readFullySuspend, and re-enters it on base with this object whenever the
 * coroutine resumes.
 */
package valvovia.iochannel

import io.ktor.utils.io.ByteChannelSequentialBase
import io.ktor.utils.io.core.Buffer
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Suspension state of ByteChannelSequentialBase.readFullySuspend for a Buffer destination.
class SequentialReadFullyState(
    @JvmField val base: ByteChannelSequentialBase,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    @JvmField var savedBase: ByteChannelSequentialBase? = null
    @JvmField var savedBuffer: Buffer? = null
    @JvmField var savedOffset: Int = 0
    @JvmField var result: Result<Any?>? = null
    @JvmField var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        // Three arguments select this overload rather than the four-argument byte-array one.
        return base.readFullySuspend(null, 0, this)
    }
}
