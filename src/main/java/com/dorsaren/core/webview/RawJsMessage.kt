package com.dorsaren.core.webview

import okio.BufferedSource

/**
 * Each subtype supplies its params as a buffered source alongside the request id.
 */
internal sealed class RawJsMessage(val requestId: String) {

    abstract fun toParamsSource(): BufferedSource
}
