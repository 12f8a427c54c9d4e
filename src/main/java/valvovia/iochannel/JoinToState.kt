/*
 * Keeps a destination ByteWriteChannel, a Boolean and the step counter across suspensions of
 * joinToImplSuspend. Each resume stores the outcome, flags label and re-enters that function with
 * this object.
 */
package valvovia.iochannel

import io.ktor.utils.io.ByteWriteChannel
import io.ktor.utils.io.joinToImplSuspend
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Suspension state of joinToImplSuspend.
class JoinToState(
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    @JvmField var savedDestination: ByteWriteChannel? = null
    @JvmField var savedFlag: Boolean = false
    @JvmField var result: Result<Any?>? = null
    @JvmField var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return joinToImplSuspend(null, null, false, this)
    }
}
