package com.dorsaren.core

import android.net.Uri

/**
 * Represents a simple request object that sends the target [uri] and the [httpMethod] of the request.
 */
data class TeleportRequest(
    val uri: Uri,
    val httpMethod: HttpMethod,
    val headers: Map<String, String>
) {

    /**
     * Post carries its body as a plain class, so two requests with equal bodies compare equal only
     * if they share the same Post instance.
     */
    sealed class HttpMethod {
        object Get : HttpMethod()
        class Post(val body: ByteArray) : HttpMethod()
        object Head : HttpMethod()
    }
}
