/*
 * Holds a response's URI, body stream, content length and multi-valued headers; close releases the
 * body stream.
 */
package com.dorsaren.core

import android.net.Uri
import java.io.IOException
import java.io.InputStream

data class TeleportResponse(
    val uri: Uri,
    val stream: InputStream,
    val contentLength: Int,
    val headers: Map<String, List<String>>
) {

    /**
     * Declares the IOException that closing the stream can raise, so Java callers must handle it.
     */
    @Throws(IOException::class)
    fun close() {
        stream.close()
    }
}
