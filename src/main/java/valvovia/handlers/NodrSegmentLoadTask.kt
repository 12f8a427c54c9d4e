/*
 * Suspend block that loads one segment through the handler's segmentLoader, using the URL and
 * timeout held in its params. invoke makes a fresh copy through create and starts it. State 0
 * calls loadWithTimeout with this object as continuation and returns whatever that call gives
 * back, either the loaded value or the suspension marker. State 1 returns the value it is resumed
 * with.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package valvovia.handlers

import com.dorsaren.core.webview.HttpLoader
import com.dorsaren.core.webview.handlers.SegmentDownloadHandler
import com.dorsaren.core.webview.messages.from_js.NodrSegmentDownloadParams
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

class NodrSegmentLoadTask(
    val handler: SegmentDownloadHandler,
    val params: NodrSegmentDownloadParams,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    var state: Int = 0

    /**
     * The scope argument is dropped; only handler and params carry over to the new instance.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return NodrSegmentLoadTask(this.handler, this.params, completion as Continuation<Any?>) as Continuation<Unit>
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as CoroutineScope, p2 as Continuation<*>) as NodrSegmentLoadTask).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (this.state) {
            0 -> {
                result.throwOnFailure()
                val loader: HttpLoader = this.handler.segmentLoader
                val url = this.params.url
                val timeout = this.params.timeout
                // Set before the call so that a later resume lands in branch 1 rather than
                // starting a second load.
                this.state = 1
                // Returns either the loaded value or the suspension marker.
                return (loader::loadWithTimeout as (String, Long, Continuation<Any?>) -> Any?)(url, timeout, this)
            }
            1 -> {
                result.throwOnFailure()
                // This is the value loadWithTimeout resumed with; a failure was already rethrown
                // on the line above.
                return result.value
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }
}
