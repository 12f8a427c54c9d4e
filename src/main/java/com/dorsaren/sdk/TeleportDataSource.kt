package com.dorsaren.sdk

import android.net.Uri
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.upstream.BaseDataSource
import com.google.android.exoplayer2.upstream.DataSourceException
import com.google.android.exoplayer2.upstream.DataSpec
import com.dorsaren.core.TeleportApi
import com.dorsaren.core.TeleportRequest
import com.dorsaren.core.TeleportResponse
import com.dorsaren.core.utils.Log
import com.dorsaren.core.utils.detailedMessage
import com.dorsaren.core.webview.segment_buffer.ReadTimeoutException
import java.net.SocketTimeoutException
import valvovia.logging.Helpers

class TeleportDataSource(private val teleportApi: TeleportApi) : BaseDataSource(true) {

    @Volatile
    private var currentResponse: TeleportResponse? = null
    private var bytesToRead: Int = 0
    private var isOpened = false

    override fun open(dataSpec: DataSpec): Long {
        this.transferInitializing(dataSpec)
        val request = dataSpec.createTeleportRequest()
        val length: Long
        try {
            val response = teleportApi.execute(request)
            this.currentResponse = response
            this.isOpened = true
            this.transferStarted(dataSpec)

            val contentLength = response.contentLength
            val startOffset = dataSpec.position.takeIf { it != 0L } ?: 0L

            // A position equal to the content length is allowed: it leaves 0 bytes, so the first
            // read reports end of input.
            if (contentLength != -1 && startOffset > contentLength) {
                throwOutOfRangeException()
            }

            // The response starts at the beginning, so data before the requested position is read and discarded
            if (startOffset > 0) {
                skipBytes(startOffset, response)
            }

            // Computed after the skip, so it counts only bytes from the requested position on;
            // e.g. contentLength 1000 and position 200 give 800, and -1 means unknown.
            this.bytesToRead = when {
                dataSpec.length != -1L -> dataSpec.length.toInt()
                contentLength != -1 -> contentLength - startOffset.toInt()
                else -> C.LENGTH_UNSET
            }

            length = bytesToRead.toLong()
        } catch (e: Exception) {
            android.util.Log.e("TLPRT_ANDRD", Helpers.prefix(Log) + " " + e.detailedMessage())
            this.throwDataSourceException(e)
        }
        return length
    }

    override fun read(
        buffer: ByteArray,
        offset: Int,
        length: Int,
    ): Int {
        if (length == 0) return 0
        // Also reached after close, which resets bytesToRead to 0, so a read on a closed source
        // ends instead of touching a stream.
        if (bytesToRead == 0) return C.RESULT_END_OF_INPUT

        // LENGTH_UNSET (-1) is the unknown-length value set in open, so such reads are limited
        // only by the caller's length.
        val readLength = if (bytesToRead != C.LENGTH_UNSET) {
            minOf(bytesToRead, length)
        } else {
            length
        }

        val stream = currentResponse?.stream ?: throw DataSourceException(
            PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED
        )

        val bytesRead = try {
            stream.read(buffer, offset, readLength)
        } catch (e: Exception) {
            throwDataSourceException(e)
        }

        // A -1 from the stream passes through unchanged as RESULT_END_OF_INPUT.
        if (bytesRead > 0) {
            if (bytesToRead != C.LENGTH_UNSET) bytesToRead -= bytesRead
            bytesTransferred(bytesRead)
        }
        return bytesRead
    }

    override fun close() {
        try {
            currentResponse?.close()
        }catch (e: Exception) {
            android.util.Log.e(
                "TLPRT_ANDRD",
                Helpers.prefix(Log) + " " + "close current response error: ${e.detailedMessage()}"
            )
        }
        currentResponse = null
        bytesToRead = 0
        // isOpened is set only after execute succeeds, so transferEnded pairs with a
        // transferStarted call.
        if (isOpened) {
            transferEnded()
            this.isOpened = false
        }
    }

    override fun getUri(): Uri? {
        return currentResponse?.uri
    }

    override fun getResponseHeaders(): Map<String, List<String>> {
        return currentResponse?.headers ?: emptyMap()
    }

    private fun DataSpec.createTeleportRequest(): TeleportRequest {
        return TeleportRequest(
            uri = uri,
            httpMethod = this.getHttpMethod(),
            headers = httpRequestHeaders
        )
    }

    private fun DataSpec.getHttpMethod(): TeleportRequest.HttpMethod {
        return when (httpMethod) {
            DataSpec.HTTP_METHOD_HEAD -> TeleportRequest.HttpMethod.Head
            DataSpec.HTTP_METHOD_POST -> TeleportRequest.HttpMethod.Post(
                body = httpBody ?: byteArrayOf()
            )

            else -> TeleportRequest.HttpMethod.Get
        }
    }

    private fun throwDataSourceException(exception: Exception): Nothing {
        val errorCode = getErrorCode(exception)
        val message = getMessage(exception)
        throw DataSourceException(message, exception, errorCode)
    }

    private fun throwOutOfRangeException(): Nothing {
        throw DataSourceException(
            PlaybackException.ERROR_CODE_IO_READ_POSITION_OUT_OF_RANGE
        )
    }

    private fun getErrorCode(exception: Exception): Int {
        val cause = exception.cause
        // Timeouts are recognised only on the wrapped cause, not on the exception itself.
        return if (cause is SocketTimeoutException || cause is ReadTimeoutException) {
            PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT
        } else {
            PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED
        }
    }

    private fun getMessage(exception: Exception): String? {
        val cause = exception.cause
        return if (cause != null) cause.message else exception.message
    }

    /**
     * Skipped bytes are reported through bytesTransferred like normal reads. The loop handles
     * short reads, and an early end of stream means the position lies past the data.
     */
    private fun skipBytes(bytes: Long, response: TeleportResponse) {
        var bytesLeft = bytes
        val buffer = ByteArray(4096)
        while (bytesLeft > 0) {
            val bytesToRead = minOf(bytesLeft.toInt(), buffer.size)
            val bytesRead = response.stream.read(buffer, 0, bytesToRead)
            if (bytesRead == -1) {
                throwOutOfRangeException()
            }
            bytesLeft -= bytesRead
            bytesTransferred(bytesRead)
        }
    }
}
