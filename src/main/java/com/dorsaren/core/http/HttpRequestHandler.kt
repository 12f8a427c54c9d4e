/*
 * Runs an internal request synchronously through the OkHttp client supplied by the provider, after
 * building an OkHttp Request from its URI, headers and method. A successful response becomes a
 * ResponseInternal holding the body stream, the final request URL, the content length and the
 * header multimap. When Content-Encoding is gzip, the stream is unwrapped and the length is
 * reported as unset. Any other status closes the response and yields an Error carrying the status
 * message. The success path leaves the response open, because its body stream is handed on to be
 * read and closed later.
 */
package com.dorsaren.core.http

import android.net.Uri
import androidx.annotation.WorkerThread
import com.dorsaren.core.OkHttpProvider
import com.dorsaren.core.TeleportRequest
import com.dorsaren.core.TeleportRequestException
import com.dorsaren.core.internal.RequestInternal
import com.dorsaren.core.internal.ResponseInternal
import com.dorsaren.core.utils.getContentLength
import java.io.IOException
import java.io.InputStream
import java.util.zip.GZIPInputStream
import okhttp3.HttpUrl
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

class HttpRequestHandler(private val okHttpProvider: OkHttpProvider) : RequestHandler {

    @WorkerThread
    @Throws(IOException::class)
    override suspend fun handle(request: RequestInternal): HandlerResult {
        // execute() blocks the calling thread even inside a suspend function, and network failures
        // surface as IOException.
        val response = okHttpProvider.get()
            .newCall(createRequest(request))
            .execute()

        // Only failed responses are closed here with use; closing a successful one would cut off
        // the stream returned in the result.
        return when {
            response.isSuccessful -> createSuccess(response)
            else -> response.use { createError(it) }
        }
    }

    private fun createError(
        response: Response
    ): HandlerResult = HandlerResult.Error(TeleportRequestException(response.message))

    @Throws(IOException::class)
    private fun createSuccess(response: Response): HandlerResult = HandlerResult.Success(
        ResponseInternal(
            stream = getStream(response),
            uri = response.request.url.toAndroidUri(),
            // A gzip body is unwrapped by getStream, so its compressed length is not handed on.
            contentLength = if ("gzip".equals(response.header("Content-Encoding"), ignoreCase = true)) {
                ResponseInternal.LENGTH_UNSET
            } else {
                response.getContentLength().toInt()
            },
            headers = response.headers.toMultimap()
        )
    )

    private fun createRequest(request: RequestInternal): Request = Request.Builder()
        .url(request.uri.toString())
        .addHeaders(request)
        .setRequestMethod(request)
        .build()

    private fun Request.Builder.addHeaders(request: RequestInternal): Request.Builder {
        // addHeader appends rather than replaces, but each map key is unique, so every name is
        // sent once.
        request.headers.forEach { (name, value) -> addHeader(name, value) }

        return this
    }

    private fun Request.Builder.setRequestMethod(
        request: RequestInternal
    ): Request.Builder {
        // Every method other than Post and Head falls back to GET, so a request body is sent only
        // for Post.
        return when (request.httpMethod) {
            is TeleportRequest.HttpMethod.Post -> post(request.httpMethod.body.toRequestBody())
            is TeleportRequest.HttpMethod.Head -> head()
            else -> get()
        }
    }

    @Throws(IOException::class)
    private fun getStream(response: Response): InputStream {
        with(response.body?.byteStream()) {
            if (this != null) {
                // This uses the same case-insensitive gzip test as createSuccess, so the unwrapped
                // stream and the unset length always go together.
                return when {
                    "gzip".equals(
                        response.header("Content-Encoding"),
                        ignoreCase = true
                    ) -> GZIPInputStream(this)
                    else -> this
                }
            } else {
                // A response with no body ends in a bare RuntimeException rather than an
                // IOException.
                throw RuntimeException()
            }
        }
    }

    /**
     * There is nothing to free, since the client is fetched from the provider on each call.
     */
    override fun release() = Unit

    private fun HttpUrl.toAndroidUri(): Uri = Uri.parse(toString())
}
