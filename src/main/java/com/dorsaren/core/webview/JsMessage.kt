package com.dorsaren.core.webview

import com.dorsaren.core.webview.messages.from_js.MessageParams

/**
 * A message from the JS side: the method it calls, the request it belongs to and its parsed params.
 */
interface JsMessage {
    val method: String
    val requestId: String
    val params: MessageParams
}
