/*
 * Turns an asynchronous OkHttp call into a suspending function that returns the Response or throws
 * the IOException.
 */
package valvovia.webview

import com.dorsaren.core.webview.HttpLoader
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import valvovia.handlers.CallCancelHandler
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

public suspend fun HttpLoader.loadWithTimeoutContinuation(url: String): Response = suspendCancellableCoroutine { continuation ->
    val request = getRequest(url, emptyMap())
    val call = okHttpClientProvider.get().newCall(request)
    // The handler is registered before enqueue, so a cancellation during the request reaches it
    // along with the call.
    continuation.invokeOnCancellation(CallCancelHandler(call, 28))
    call.enqueue(object : Callback {
        override fun onFailure(call: Call, e: IOException) {
            continuation.resumeWithException(e)
        }

        override fun onResponse(call: Call, response: Response) {
            // If the coroutine was already cancelled, the response is closed instead of delivered,
            // so its body is not leaked.
            continuation.resume(response) { response.close() }
        }
    })
}
