/*
 * Keeps a SuspendableReadSession and the step counter across suspensions of requestBufferSuspend.
 * Each resume stores the outcome, flags label and re-enters that function with this object.
 */
package valvovia.iochannel

import io.ktor.utils.io.SuspendableReadSession
import io.ktor.utils.io.requestBufferSuspend
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Suspension state of requestBufferSuspend.
class RequestBufferSuspendState(
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    @JvmField var savedSession: SuspendableReadSession? = null
    @JvmField var result: Result<Any?>? = null
    @JvmField var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Flagging turns label 2 into -2147483646.
        label = label or Int.MIN_VALUE
        return requestBufferSuspend(null, 0, this)
    }
}
