/*
 * Fetches a manifest over HTTP through HttpLoader and returns its body stream, headers and length
 * as a ResponseInternal. A failed status or missing body closes the response and throws
 * IOException. Otherwise a gzip-encoded body is wrapped for decompression.
 */
package com.dorsaren.core.webview

import com.dorsaren.core.internal.RequestInternal
import com.dorsaren.core.internal.ResponseInternal
import java.io.IOException
import java.io.InputStream
import java.util.zip.GZIPInputStream
import okhttp3.Response

class ManifestLoader(
        private val httpLoader: HttpLoader
) {

    @Throws(IOException::class)
    private fun Response.getStream(): InputStream {
        val responseBody = body
        val stream = responseBody?.byteStream()
                ?: throw RuntimeException()

        // The Content-Encoding check ignores case, so "GZIP" also triggers decompression.
        return if (header("Content-Encoding")?.equals("gzip", true) == true) {
            GZIPInputStream(stream)
        } else {
            stream
        }
    }

    fun loadManifest(
            request: RequestInternal,
    ): ResponseInternal {
        val uriString = request.uri.toString()

        val okhttpResponse = httpLoader.load(uriString, request.headers)
        val body = okhttpResponse.body
        if (!okhttpResponse.isSuccessful || body == null) {
            okhttpResponse.close()
            throw IOException(okhttpResponse.message)
        }

        val stream = okhttpResponse.getStream()
        val httpHeaders = okhttpResponse.headers.toMultimap()

        // Gzip bodies get LENGTH_UNSET because the header length counts compressed bytes; other
        // bodies pass contentLength, which OkHttp gives as -1 when it is unknown.
        val length = if (stream is GZIPInputStream) ResponseInternal.LENGTH_UNSET else body.contentLength().toInt()
        return ResponseInternal(request.uri, stream, length, httpHeaders)
    }
}
