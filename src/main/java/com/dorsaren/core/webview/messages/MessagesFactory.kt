/*
 * Turns raw bridge messages into typed messages. A send message names its own method. A resolve
 * message takes its method from the outgoing message stored under the same request id. Any
 * failure, including a missing context, is wrapped in MessageParsingException, which the facade
 * reports back to JS.
 */
package com.dorsaren.core.webview.messages

import com.squareup.moshi.Moshi
import com.dorsaren.core.webview.JsMessage
import com.dorsaren.core.webview.JsRawResolveMessage
import com.dorsaren.core.webview.JsRawSendMessage
import com.dorsaren.core.webview.JsResolveMessage
import com.dorsaren.core.webview.JsSendMessage
import com.dorsaren.core.webview.RawJsMessage

class MessagesFactory(
    moshi: Moshi,
    private val resolver: MessagesResolver,
) {

    private val parser = JsMessagesParamsParser(moshi)

    private fun parseMessage(rawMessage: RawJsMessage): JsMessage =
        when (rawMessage) {
            is JsRawSendMessage -> JsSendMessage(
                method = rawMessage.method,
                requestId = rawMessage.requestId,
                params = parser.parse(
                    method = rawMessage.method,
                    source = rawMessage.toParamsSource(),
                ),
            )

            is JsRawResolveMessage -> {
                // The lookup also removes the entry, so a second resolve for the same request id
                // finds no context and throws here.
                val context =
                    resolver.resolveContext(rawResolveMessage = rawMessage)
                        ?: throw IllegalStateException("No context for resolving message: $rawMessage")

                JsResolveMessage(
                    context = context,
                    params = parser.parse(
                        method = context.message.method,
                        source = rawMessage.toParamsSource(),
                    ),
                )
            }
        }

    fun create(rawMessage: RawJsMessage): JsMessage =
        try {
            parseMessage(rawMessage)
        } catch (exception: Exception) {
            // Keeps the raw message with the cause so the error report can show the input that
            // failed.
            throw MessageParsingException(
                rawMessage = rawMessage,
                ex = exception,
            )
        }
}
