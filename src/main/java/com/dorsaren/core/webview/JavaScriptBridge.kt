/*
 * Connects a WebView's JavaScript with native code in both directions. JS calls the
 * @JavascriptInterface methods: getConfig answers at once, while resolve and send queue raw
 * messages that native consumers read from messages. Native code sends a NativeMessage by turning
 * it into a script string and evaluating it on the main thread.
 */
package com.dorsaren.core.webview

import com.dorsaren.core.utils.detailedMessage
import com.dorsaren.core.webview.handlers.errorMessage
import com.dorsaren.core.webview.handlers.invalidParamsError
import com.dorsaren.core.webview.messages.MessageParsingException
import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.annotation.WorkerThread
import com.squareup.moshi.Moshi
import com.dorsaren.core.utils.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.withContext

class JavaScriptBridge(
    @JvmField val webView: WebView,
    private val requestIdProvider: RequestIdProvider,
    private val moshi: Moshi,
    private val configProvider: JsConfigProvider,
    private val readyState: WebViewLaunchState,
) {

    /**
     * The channel is unbounded, so trySend from a JS call never suspends or fails for lack of
     * space.
     */
    private val receiveMessagesChannel = Channel<RawJsMessage>(Channel.UNLIMITED)

    private suspend fun execute(message: NativeMessage) {
        val js: String = message.toJS(moshi)
        if (Log.isDebugEnabled()) Log.d(this, "-> message: $js")
        // evaluateJavascript must run on the UI thread, hence the dispatcher switch. The null
        // callback ignores whatever the script returns.
        withContext(Dispatchers.Main) { webView.evaluateJavascript(js, null) }
    }

    /**
     * Is invoked from JS side
     */
    @JavascriptInterface
    fun getConfig() : String {
        // The launch state is told about the request before the config is built.
        readyState.onConfigRequested()
        val jsonConfig = configProvider.getJsonConfig()
        if (Log.isDebugEnabled()) Log.d(this, "Provided configs: $jsonConfig")
        return jsonConfig
    }

    /**
     * Is invoked from JS side
     */
    @JavascriptInterface
    fun resolve(requestId: String, params: String) {
        if (Log.isDebugEnabled()) Log.d(this, "<- resolve requestId:$requestId $ params:$params")
        receiveMessagesChannel.trySend(JsRawResolveMessage(requestId, JsonValue(params)))
    }

    /**
     * Is invoked from JS side
     */
    @JavascriptInterface
    fun send(method: String, params: String): String {
        if (Log.isDebugEnabled()) Log.d(this, "<- send method: $method params:$params")
        // A fresh id goes into the queued message and is also returned to the JS caller, so both
        // sides hold the same id.
        val requestId = requestIdProvider.requestId
        receiveMessagesChannel.trySend(
            JsRawSendMessage(
                method = method,
                params = JsonValue(params),
                requestId = requestId
            )
        )
        return requestId
    }

    val messages: ReceiveChannel<RawJsMessage>
        get() = receiveMessagesChannel

    /**
     * Is invoked from native side
     */
    @WorkerThread
    suspend fun send(message: NativeMessage) {
        execute(message)
    }

    /**
     * Answers a JS message that could not be parsed with an invalid-params error for its request.
     */
    suspend fun onError(throwable: MessageParsingException) {
        // The reply reuses the request id of the message that failed to parse.
        send(errorMessage(throwable.rawMessage.requestId, invalidParamsError(throwable.detailedMessage())))
    }
}
