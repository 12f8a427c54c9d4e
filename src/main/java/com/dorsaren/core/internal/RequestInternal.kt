/*
 * Holds the URI, HTTP method and headers a handler reads; the secondary constructor copies them
 * from a TeleportRequest.
 */
package com.dorsaren.core.internal

import android.net.Uri
import com.dorsaren.core.TeleportRequest

data class RequestInternal(
    val uri: Uri,
    val httpMethod: TeleportRequest.HttpMethod,
    val headers: Map<String, String>
) {
    constructor(request: TeleportRequest) : this(
        request.uri,
        request.httpMethod,
        request.headers
    )
}
