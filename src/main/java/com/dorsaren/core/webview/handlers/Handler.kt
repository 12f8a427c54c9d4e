/*
 * Contract for one JS message processor that returns a tagged result.
 */
package com.dorsaren.core.webview.handlers

import com.dorsaren.core.webview.JsMessage

interface Handler {
    suspend operator fun invoke(message: JsMessage): HandlerResult
}
