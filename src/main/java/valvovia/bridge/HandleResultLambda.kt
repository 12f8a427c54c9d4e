package valvovia.bridge

import com.dorsaren.core.webview.handlers.HandlerResult
import com.dorsaren.core.webview.messages.MessagesDispatcher

/**
 * Passes [result] to the dispatcher; any failure is rethrown wrapped with the result's request id.
 */
suspend fun handleResultLambda(dispatcher: MessagesDispatcher, result: HandlerResult) {
    // Only Exception is caught, so Errors pass through unwrapped. Coroutine cancellation is an
    // Exception and gets wrapped.
    try {
        dispatcher.handleResult(result)
    } catch (exception: Exception) {
        dispatcher.throwWrappedException(result.requestId, exception)
    }
}
