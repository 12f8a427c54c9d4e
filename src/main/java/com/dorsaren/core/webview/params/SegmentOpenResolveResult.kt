/*
 * Holds the id of a segment to open, read from a JSON message. The companion Factory lets code
 * that works through MessageParamsFactory build it from a BufferedSource with the Moshi instance
 * it is given.
 */
package com.dorsaren.core.webview.params

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import com.dorsaren.core.SegmentId
import com.dorsaren.core.webview.messages.from_js.MessageParamsFactory
import com.dorsaren.core.webview.messages.from_js.SegmentParams
import okio.BufferedSource

/**
 * Информация об открытии сегмента.
 *
 * @property segmentId Идентификатор сегмента для открытия.
 */
@JsonClass(generateAdapter = true)
public data class SegmentOpenResolveResult(override val segmentId: SegmentId) : SegmentParams {

    internal companion object Factory : MessageParamsFactory<SegmentOpenResolveResult> {

        override fun create(
            moshi: Moshi,
            source: BufferedSource,
        ): SegmentOpenResolveResult? {
            // For a @JsonClass type Moshi finds SegmentOpenResolveResultJsonAdapter, so the
            // parsing rules are the ones in that adapter.
            return moshi.adapter(SegmentOpenResolveResult::class.java)
                .fromJson(source)
        }
    }

}
