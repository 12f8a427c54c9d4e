/*
 * Keeps a look-ahead session, a two-argument action, an Int and the step counter across
 * suspensions of consumeEachRemaining, and re-enters that function with this object whenever the
 * coroutine resumes.
 */
package valvovia.iochannel

import io.ktor.utils.io.LookAheadSuspendSession
import io.ktor.utils.io.consumeEachRemaining
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Suspension state of consumeEachRemaining on a look-ahead session.
class ConsumeEachRemainingState(
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    @JvmField var savedSession: LookAheadSuspendSession? = null
    @JvmField var savedAction: Function2<Any?, Any?, Any?>? = null
    @JvmField var savedCount: Int = 0
    @JvmField var result: Result<Any?>? = null
    @JvmField var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit flags a resume, and the low bits keep the step.
        label = label or Int.MIN_VALUE
        return consumeEachRemaining(null, null, this)
    }
}
