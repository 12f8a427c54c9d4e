/*
 * Handles a request through the WebView facade and wraps the response as a success. An
 * UnprocessedRequestException hands the request to the plain HTTP handler instead, and any other
 * exception becomes an error result. Releasing releases only the facade.
 */
package com.dorsaren.core.webview

import com.dorsaren.core.http.HandlerResult
import com.dorsaren.core.http.HttpRequestHandler
import com.dorsaren.core.http.RequestHandler
import com.dorsaren.core.internal.RequestInternal
import kotlin.coroutines.cancellation.CancellationException

class WebRequestHandler(
    private val webViewFacade: WebViewFacade,
    private val httpRequestHandler: HttpRequestHandler,
) : RequestHandler {
    override suspend fun handle(request: RequestInternal): HandlerResult {
        return try {
            val response = webViewFacade.request(request)
            HandlerResult.Success(response)
        } catch (e: UnprocessedRequestException) {
            // Fall back to plain HTTP when the WebView cannot process the request
            android.util.Log.d("TLPRT_ANDRD", e.message ?: "")
            httpRequestHandler.handle(request)
        } catch (e: CancellationException) {
            // This catch comes before the general one so coroutine cancellation propagates instead
            // of being turned into an error result.
            throw e
        } catch (e: Exception) {
            HandlerResult.Error(e)
        }
    }

    override fun release() = webViewFacade.release()
}
