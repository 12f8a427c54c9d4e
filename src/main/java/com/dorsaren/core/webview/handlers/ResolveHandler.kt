/*
 * Contract for a callable that takes optional params plus raw JSON and returns any value.
 */
package com.dorsaren.core.webview.handlers

import com.dorsaren.core.webview.JsonValue

interface ResolveHandler {
    fun invoke(params: Any?, json: JsonValue): Any?
}
