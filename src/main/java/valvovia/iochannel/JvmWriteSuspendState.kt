/*
 * Keeps a ByteChannelSequentialJVM, a one-argument action, an Int and the step counter across
 * suspensions of the write method on jvmChannel, and re-enters write with itself on each resume.
 */
package valvovia.iochannel

import io.ktor.utils.io.ByteChannelSequentialJVM
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Suspension state of ByteChannelSequentialJVM.write.
class JvmWriteSuspendState(
    @JvmField val jvmChannel: ByteChannelSequentialJVM,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    @JvmField var savedJvmChannel: ByteChannelSequentialJVM? = null
    @JvmField var savedAction: Function1<Any?, Any?>? = null
    @JvmField var savedOffset: Int = 0
    @JvmField var result: Result<Any?>? = null
    @JvmField var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit marks the call as a resume.
        label = label or Int.MIN_VALUE
        return jvmChannel.write(0, null, this)
    }
}
