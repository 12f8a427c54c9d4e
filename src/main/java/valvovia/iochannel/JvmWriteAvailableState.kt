/*
 * Carries a ByteChannelSequentialJVM, a ByteBuffer and the step counter across suspensions of
 * writeAvailableSuspend, and re-enters that method on jvmChannel with this object on each resume.
 */
package valvovia.iochannel

import io.ktor.utils.io.ByteChannelSequentialJVM
import java.nio.ByteBuffer
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Suspension state of ByteChannelSequentialJVM.writeAvailableSuspend.
class JvmWriteAvailableState(
    @JvmField val jvmChannel: ByteChannelSequentialJVM,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    @JvmField var savedJvmChannel: ByteChannelSequentialJVM? = null
    @JvmField var savedBuffer: ByteBuffer? = null
    @JvmField var result: Result<Any?>? = null
    @JvmField var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        // The returned value is either the suspension marker or the final result, which
        // ContinuationImpl then passes on to completion.
        return jvmChannel.writeAvailableSuspend(null, this)
    }
}
