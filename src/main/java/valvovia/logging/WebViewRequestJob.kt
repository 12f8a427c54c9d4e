/*
 * Passes one wrapped request to the dispatcher's web-view handler, and logs any thrown Exception
 * and returns it as HandlerResult.Error.
 */
package valvovia.logging

import com.dorsaren.core.RequestsDispatcher
import com.dorsaren.core.TeleportRequest
import com.dorsaren.core.http.HandlerResult
import com.dorsaren.core.internal.RequestInternal
import com.dorsaren.core.utils.Log
import com.dorsaren.core.utils.detailedMessage

internal class WebViewRequestJob(
    private val dispatcher: RequestsDispatcher,
    private val request: TeleportRequest
) {

    suspend fun run(): HandlerResult = try {
        dispatcher.webViewRequestHandler.handle(request = RequestInternal(request = request))
    } catch (e: Exception) {
        android.util.Log.e("TLPRT_ANDRD", callerName(Log) + " " + e.detailedMessage())
        HandlerResult.Error(exception = e)
    }
}
