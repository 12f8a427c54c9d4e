/*
 * Params for a message with no fields; its factory ignores the source and always returns a new
 * instance.
 */
package com.dorsaren.core.webview.messages.from_js

import com.squareup.moshi.Moshi

import okio.BufferedSource

class BufferSizeGetParams : MessageParams {

    companion object Factory : MessageParamsFactory<BufferSizeGetParams> {

        override fun create(moshi: Moshi, source: BufferedSource): BufferSizeGetParams {
            return BufferSizeGetParams()
        }
    }
}
