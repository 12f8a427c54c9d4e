/*
 * Base for parsed JS messages carrying a request id and an okio params source.
 */
package com.dorsaren.core.webview

import okio.BufferedSource

sealed class RawJsMessage(val requestId: String) {

    abstract fun toParamsSource(): BufferedSource
}
