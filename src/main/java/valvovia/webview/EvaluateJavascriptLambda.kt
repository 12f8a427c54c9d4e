/*
 * Suspends until the WebView reports the script result through ContinuationCallback.
 */
package valvovia.webview

import com.dorsaren.core.webview.JavaScriptBridge
import kotlin.coroutines.suspendCoroutine

public suspend fun JavaScriptBridge.evaluateJavascriptLambda(script: String) {
    suspendCoroutine { continuation -> webView.evaluateJavascript(script, ContinuationCallback(continuation)) }
}
