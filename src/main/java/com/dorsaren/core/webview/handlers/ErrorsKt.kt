/*
 * Factory functions that build JsHandlerError values with fixed codes: 1000 invalid params, 1001
 * unknown, 1002 unknown segment, 1003 no handler and 1004 read abort.
 */
@file:JvmName("ErrorsKt")

package com.dorsaren.core.webview.handlers

import com.dorsaren.core.SegmentId
import com.dorsaren.core.utils.detailedMessage
import com.dorsaren.core.webview.NativeMessage
import com.dorsaren.core.webview.NativeResolveMessage

fun errorMessage(requestId: String, error: JsHandlerError): NativeMessage =
    NativeResolveMessage(requestId, error)

fun unknownError(message: String) =
    JsHandlerError(code = 1001, reason = message)

fun unknownError(throwable: Throwable) =
    JsHandlerError(code = 1001, reason = "${throwable::class.java.simpleName} ${throwable.detailedMessage()}")

/**
 * Every exception maps to code 1001 through this function.
 */
fun Exception.toJsRepresentedError(): JsHandlerError {
    return unknownError(this)
}

fun invalidParamsError(message: String) =
    JsHandlerError(code = 1000, reason = message)

fun invalidMessageType(messageType: String) = JsHandlerError(
    code = 1003,
    reason = "No handler for messageType:$messageType"
)

fun abortReadError() = JsHandlerError(code = 1004, reason = "Read abort")

fun unknownSegmentIdRequest(segmentId: SegmentId, context: String) = JsHandlerError(
    code = 1002,
    reason = "Unknown segmentId=$segmentId. Context: $context"
)
