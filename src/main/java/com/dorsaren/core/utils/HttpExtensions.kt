/*
 * Works out a response body length from both Content-Length and a Content-Range header.
 */
package com.dorsaren.core.utils

import java.util.regex.Pattern
import kotlin.math.max
import okhttp3.Response
import okhttp3.internal.headersContentLength
import okhttp3.internal.toLongOrDefault

fun Response.getContentLength() : Long {
    val contentLength = headersContentLength()
    val contentRange = header("Content-Range")
    // Without a range header, or one not matching the pattern, the plain header value is returned.
    if (contentRange.isNullOrBlank()) return contentLength

    val matcher = CONTENT_RANGE_WITH_START_AND_END.matcher(contentRange)
    if (!matcher.matches()) return contentLength

    return try {
        val contentLengthByRange = matcher.group(2).toLongOrDefault(0L) - matcher.group(1).toLongOrDefault(0L)
        // For "bytes 0-499/1234" the range gives 499 - 0 + 1 = 500; with Content-Length 200 the
        // result is 500, but a negative Content-Length is returned as is.
        if (contentLength < 0) contentLength else max(contentLength, contentLengthByRange+1)
    } catch (ex: Exception) {
        Log.e { ex.detailedMessage() }
        contentLength
    }
}

private val CONTENT_RANGE_WITH_START_AND_END = Pattern.compile("bytes (\\d+)-(\\d+)/(?:\\d+|\\*)")
