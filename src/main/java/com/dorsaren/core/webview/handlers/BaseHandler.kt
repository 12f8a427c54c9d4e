/*
 * Dispatches a JS message to the subclass only when its params match the declared type, and
 * otherwise answers with a 1003 error; the helpers wrap a subclass's payload into a result variant
 * tagged with the request id.
 */
package com.dorsaren.core.webview.handlers

import com.dorsaren.core.webview.JsMessage
import com.dorsaren.core.webview.JsonRepresented
import com.dorsaren.core.webview.NativeResolveMessage
import com.dorsaren.core.webview.messages.from_js.MessageParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlin.reflect.KClass
import kotlin.reflect.cast

abstract class BaseHandler<T : MessageParams>(private val paramsType: KClass<T>) : Handler {

    override suspend operator fun invoke(message: JsMessage): HandlerResult {
        // isInstance is false for null, so a message with null params also takes the error path.
        if (paramsType.isInstance(message.params)) {
            return doHandle(
                message.method,
                message.requestId,
                paramsType.cast(message.params)
            )
        }
        return errorResult(message.requestId,
            invalidMessageType(message.method))
    }

    abstract suspend fun doHandle(method: String, requestId: String, params: T): HandlerResult

    /**
     * Error and Sync both wrap the payload in a NativeResolveMessage, and only the variant
     * differs.
     */
    fun errorResult(requestId: String, error: JsonRepresented): HandlerResult = HandlerResult.Error(
        requestId,
        NativeResolveMessage(requestId, error)
    )

    fun syncResult(requestId: String, result: JsonRepresented): HandlerResult = HandlerResult.Sync(
        requestId,
        NativeResolveMessage(requestId, result)
    )

    fun voidResult(requestId: String): HandlerResult = HandlerResult.Void(requestId)

    /**
     * Each value is wrapped as the flow is collected, and every wrapped value carries the same
     * request id.
     */
    fun asyncResult(requestId: String, result: Flow<JsonRepresented>): HandlerResult {
        return HandlerResult.Async(
            requestId,
            result.map {
                NativeResolveMessage(requestId, it)
            }
        )
    }
}
