/*
 * Turns the parameters of a message from JavaScript into a typed MessageParams object, picking the
 * factory by method name. Each factory gets the shared Moshi instance and reads the given source
 * itself.
 */
package com.dorsaren.core.webview.messages

import com.squareup.moshi.Moshi
import com.dorsaren.core.webview.messages.from_js.BufferSizeGetParams
import com.dorsaren.core.webview.messages.from_js.ConfigMessageParams
import com.dorsaren.core.webview.messages.from_js.MessageParams
import com.dorsaren.core.webview.messages.from_js.MessageParamsFactory
import com.dorsaren.core.webview.messages.from_js.SegmentCloseParams
import com.dorsaren.core.webview.messages.from_js.SegmentDownloadParams
import com.dorsaren.core.webview.messages.from_js.SegmentPayloadParams
import com.dorsaren.core.webview.messages.from_js.SegmentPayloadRequestParams
import com.dorsaren.core.webview.messages.from_js.SegmentStatParams
import com.dorsaren.core.webview.params.SegmentOpenResolveResult
import okio.BufferedSource
import java.io.IOException

class JsMessagesParamsParser(
    private val moshi: Moshi,
) {
    /**
     * Keys must exactly match the method strings that arrive. Any method missing from this map is
     * rejected in parse before the source is read.
     */
    private val parsers: Map<String, MessageParamsFactory<*>> = mapOf(
        ("config" to ConfigMessageParams.Factory),
        ("bufferSize.get" to BufferSizeGetParams.Factory),
        ("segment.close" to SegmentCloseParams.Factory),
        ("segment.payload" to SegmentPayloadParams.Factory),
        ("segment.payload.get" to SegmentPayloadRequestParams.Factory),
        ("segment.stat" to SegmentStatParams.Factory),

        ("segment.open" to SegmentOpenResolveResult.Factory),
        ("segment.download" to SegmentDownloadParams.Factory),
    )

    /**
     * An unknown method throws IllegalArgumentException, not IOException, so callers catching only
     * IOException will not see it.
     */
    @Throws(IOException::class)
    fun parse(method: String, source: BufferedSource): MessageParams =
        parsers[method]?.create(moshi, source)
            ?: throw IllegalArgumentException("No parser for method $method")
}
