/*
 * Groups a native send message with the continuation awaiting its result and its params.
 */
package com.dorsaren.core.webview.messages

import com.dorsaren.core.webview.NativeSendMessage

import kotlin.coroutines.Continuation

class SendMessageContext(
    val message: NativeSendMessage,
    val continuation: Continuation<Any?>,
    val params: Any?
)
