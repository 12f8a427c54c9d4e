package com.dorsaren.core.http

import com.dorsaren.core.internal.RequestInternal
import java.io.IOException

/**
 * Performs one request; release() frees whatever the handler holds.
 */
internal interface RequestHandler {

    @Throws(IOException::class)
    suspend fun handle(request: RequestInternal): HandlerResult

    fun release()
}
