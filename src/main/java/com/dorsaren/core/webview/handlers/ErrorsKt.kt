@file:JvmName("ErrorsKt")

package com.dorsaren.core.webview.handlers

import com.dorsaren.core.SegmentId
import com.dorsaren.core.utils.detailedMessage
import com.dorsaren.core.webview.NativeMessage
import com.dorsaren.core.webview.NativeResolveMessage

internal fun errorMessage(requestId: String, error: JsHandlerError): NativeMessage =
    NativeResolveMessage(requestId, error)

/**
 * Codes in this file: 1000 invalid params, 1001 unknown, 1002 unknown segment, 1003 no handler,
 * 1004 read abort. Both unknownError overloads use 1001.
 */
internal fun unknownError(message: String) =
    JsHandlerError(code = 1001, message = message)

/**
 * The message is the exception's simple class name, a space, then its detailed message.
 */
internal fun unknownError(throwable: Throwable) =
    JsHandlerError(code = 1001, message = "${throwable::class.java.simpleName} ${throwable.detailedMessage()}")

internal fun Exception.toJsRepresentedError(): JsHandlerError {
    return unknownError(this)
}

internal fun invalidParamsError(message: String) =
    JsHandlerError(code = 1000, message = message)

internal fun invalidMessageType(messageType: String) = JsHandlerError(
    code = 1003,
    message = "No handler for messageType:$messageType"
)

internal fun abortReadError() = JsHandlerError(code = 1004, message = "Read abort")

internal fun unknownSegmentIdRequest(segmentId: SegmentId, context: String) = JsHandlerError(
    code = 1002,
    message = "Unknown segmentId=$segmentId. Context: $context"
)
