/*
 * Runs a given action on one SegmentStat inside a coroutine. Any Exception the action throws is
 * logged and swallowed, so the block ends with Unit either way. invoke builds a fresh copy through
 * create and runs it in one pass with no suspension point.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS")

package valvovia.handlers

import com.dorsaren.core.SegmentStat
import com.dorsaren.core.utils.Log
import com.dorsaren.core.utils.detailedMessage
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import valvovia.logging.callerName

class SegmentStatInvokeTask(
    val action: Function1<SegmentStat, Unit>,
    val stat: SegmentStat,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return SegmentStatInvokeTask(this.action, this.stat, completion as Continuation<Any?>) as Continuation<Unit>
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as CoroutineScope, p2 as Continuation<*>) as SegmentStatInvokeTask).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        result.throwOnFailure()
        try {
            // The action is a plain function, so it runs to completion before Unit is returned.
            this.action.invoke(this.stat)
        } catch (ex: Exception) {
            // Logs the caller name and the exception details under a fixed tag. A Throwable that
            // is not an Exception is not caught and still propagates.
            android.util.Log.e("TLPRT_ANDRD", "" + Log.callerName() + " " + ex.detailedMessage())
        }
        return Unit
    }
}
