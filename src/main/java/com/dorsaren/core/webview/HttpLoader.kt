package com.dorsaren.core.webview

import com.dorsaren.core.OkHttpProvider
import java.io.IOException
import okhttp3.Request
import okhttp3.Response

/**
 * Loads manifests and CDN segments with the SDK's shared OkHttp client.
 */
class HttpLoader internal constructor(internal val okHttpClientProvider: OkHttpProvider) {

    fun getRequest(url: String, headers: Map<String, String>): Request = Request.Builder()
        .url(url)
        .apply { headers.forEach { (name, value) -> addHeader(name, value) } }
        .build()

    /**
     * Blocks until the response headers arrive; the caller reads and closes the body.
     */
    @Throws(IOException::class)
    fun load(url: String, headers: Map<String, String>): Response =
        okHttpClientProvider.get().newCall(getRequest(url, headers)).execute()
}
