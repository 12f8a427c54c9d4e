/*
 * Request handlers produce a HandlerResult from an internal request and free their resources in
 * release. The default execute wraps a TeleportRequest and maps the result to a TeleportResponse.
 */
package com.dorsaren.core.http

import com.dorsaren.core.TeleportRequest
import com.dorsaren.core.TeleportRequestException
import com.dorsaren.core.TeleportResponse
import com.dorsaren.core.internal.RequestInternal
import java.io.IOException

interface RequestHandler {

    @Throws(IOException::class)
    suspend fun handle(request: RequestInternal): HandlerResult

    fun release()

    /**
     * Handles a Teleport request: its response, or the failure thrown as TeleportRequestException.
     */
    suspend fun execute(request: TeleportRequest): TeleportResponse =
        when (val result = handle(RequestInternal(request))) {
            is HandlerResult.Success -> result.response.toTeleportResponse()
            is HandlerResult.Error -> throw result.exception as? TeleportRequestException
                ?: TeleportRequestException(result.exception)
        }
}
