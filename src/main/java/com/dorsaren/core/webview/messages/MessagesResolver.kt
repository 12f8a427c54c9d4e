/*
 * Holds pending outgoing requests in a concurrent map keyed by request id. Registering the same id
 * again replaces the entry, and each lookup removes it.
 */
package com.dorsaren.core.webview.messages

import com.dorsaren.core.webview.JsRawResolveMessage

import java.util.concurrent.ConcurrentHashMap

class MessagesResolver {

    private val resolveMessages = ConcurrentHashMap<String, SendMessageContext>()

    fun registerMessageContext(context: SendMessageContext) {
        resolveMessages[context.message.requestId] = context
    }

    fun resolveContext(rawResolveMessage: JsRawResolveMessage): SendMessageContext? =
        resolveMessages.remove(rawResolveMessage.requestId)
}
