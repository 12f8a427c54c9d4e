/*
 * Dispatches one request. It logs the URI when debug logging is on, runs a WebViewRequestJob
 * inside the dispatcher's scope and awaits it. It then returns the converted response, or throws
 * TeleportRequestException wrapping the handler's error.
 */
package valvovia.logging

import com.dorsaren.core.RequestsDispatcher
import com.dorsaren.core.TeleportRequest
import com.dorsaren.core.TeleportRequestException
import com.dorsaren.core.TeleportResponse
import com.dorsaren.core.http.HandlerResult
import com.dorsaren.core.utils.Log
import kotlinx.coroutines.async

internal class RequestDispatchJob(
    private val dispatcher: RequestsDispatcher,
    private val request: TeleportRequest
) {

    suspend fun run(): TeleportResponse {
        if (Log.isDebugEnabled()) {
            val caller = callerName(Log)
            val message = "request: ${request.uri}"
            android.util.Log.d("TLPRT_ANDRD", concatFiveParts(Thread.currentThread().name, ' ', caller, ": ", message))
        }
        // The async job is a child of dispatcher.scope, not of the caller, so cancelling the
        // caller stops only the await; cancelling that scope makes await throw.
        return when (val handlerResult =
            dispatcher.scope.async { WebViewRequestJob(dispatcher, request).run() }.await()) {
            is HandlerResult.Success -> handlerResult.response.toTeleportResponse()
            is HandlerResult.Error -> throw TeleportRequestException(handlerResult.exception)
        }
    }
}
