package com.dorsaren.core.webview.messages.from_js

import com.squareup.moshi.Moshi
import okio.BufferedSource
import java.io.IOException

/**
 * Creates message params from a JSON source.
 */
interface MessageParamsFactory<T : MessageParams> {
    /**
     * Creates params of given type.
     *
     * @param moshi Moshi.
     * @param source Params source.
     * @return New params object, or null if the source holds a JSON null.
     */
    @Throws(IOException::class)
    fun create(moshi: Moshi, source: BufferedSource): T?
}
