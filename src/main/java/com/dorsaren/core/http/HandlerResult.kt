package com.dorsaren.core.http

import com.dorsaren.core.internal.ResponseInternal

/**
 * Outcome of one request: the response, or the exception that ended it.
 */
sealed class HandlerResult {
    class Success(val response: ResponseInternal) : HandlerResult()
    class Error(val exception: Exception) : HandlerResult()
}
