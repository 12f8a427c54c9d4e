/*
 * Carries a handler's response and converts it field by field into a TeleportResponse.
 */
package com.dorsaren.core.internal

import android.net.Uri
import com.dorsaren.core.TeleportResponse
import java.io.ByteArrayInputStream
import java.io.InputStream

data class ResponseInternal(
    val uri: Uri,
    val stream: InputStream,
    val contentLength: Int = LENGTH_UNSET,
    val headers: Map<String, List<String>> = emptyMap()
) {

    fun toTeleportResponse(): TeleportResponse = TeleportResponse(uri, stream, contentLength, headers)

    companion object {

        // EMPTY reports length 0 rather than LENGTH_UNSET, and it is one shared instance with a
        // zero-byte stream.
        val EMPTY = ResponseInternal(Uri.EMPTY, ByteArrayInputStream(ByteArray(0)), 0)
        // -1 marks an unknown length, as for gzip bodies.
        const val LENGTH_UNSET = -1
    }
}
