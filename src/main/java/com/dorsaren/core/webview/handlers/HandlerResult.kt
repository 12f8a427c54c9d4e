/*
 * Tagged outcome of handling a request: one reply, a stream of replies, no reply, or an error
 * reply, each keeping the request id.
 */
package com.dorsaren.core.webview.handlers

import com.dorsaren.core.webview.NativeMessage
import kotlinx.coroutines.flow.Flow

sealed class HandlerResult(val requestId: String) {
    class Sync(requestId: String, val result: NativeMessage) : HandlerResult(requestId)
    class Async(requestId: String, val result: Flow<NativeMessage>) : HandlerResult(requestId)
    class Void(requestId: String) : HandlerResult(requestId)
    class Error(requestId: String, val error: NativeMessage) : HandlerResult(requestId)
}
