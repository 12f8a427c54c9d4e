/*
 * Accepts only resolve messages whose params match the declared type, passes their send context
 * and typed params to the subclass, and always returns a void result.
 */
package com.dorsaren.core.webview.handlers

import com.dorsaren.core.utils.Log
import com.dorsaren.core.webview.JsMessage
import com.dorsaren.core.webview.JsResolveMessage
import com.dorsaren.core.webview.messages.SendMessageContext
import com.dorsaren.core.webview.messages.from_js.MessageParams
import kotlin.reflect.KClass
import kotlin.reflect.cast

abstract class BaseResolveHandler<T : MessageParams>(private val paramsType: KClass<T>) : Handler {
    override suspend operator fun invoke(message: JsMessage): HandlerResult {
        // A wrong message kind or params type is logged and still answered with Void, so the
        // subclass is not called.
        if (message !is JsResolveMessage || !paramsType.isInstance(message.params)) {
            Log.e("illegal message for handler: $message")
            return HandlerResult.Void(message.requestId)
        }
        val context = message.context
        @Suppress("UNCHECKED_CAST")
        val params = paramsType.cast(message.params)
        doHandle(context, params)

        return HandlerResult.Void(message.requestId)
    }

    abstract suspend fun doHandle(context: SendMessageContext, resolveResult: T)
}
