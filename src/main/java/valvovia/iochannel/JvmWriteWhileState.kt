/*
 * Keeps a ByteChannelSequentialJVM, a one-argument action, a Ref.BooleanRef and the step counter
 * across suspensions of writeWhile. Each time the coroutine resumes, it re-enters writeWhile on
 * jvmChannel with this object.
 */
package valvovia.iochannel

import io.ktor.utils.io.ByteChannelSequentialJVM
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

// Suspension state of ByteChannelSequentialJVM.writeWhile.
class JvmWriteWhileState(
    @JvmField val jvmChannel: ByteChannelSequentialJVM,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    @JvmField var savedJvmChannel: ByteChannelSequentialJVM? = null
    @JvmField var savedAction: Function1<Any?, Any?>? = null
    /**
     * A Ref.BooleanRef is a mutable box, so any code holding the same reference sees each update.
     */
    @JvmField var savedFlag: Ref.BooleanRef? = null
    @JvmField var result: Result<Any?>? = null
    @JvmField var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return jvmChannel.writeWhile(null, this)
    }
}
