/*
 * Answers a buffer size request asynchronously: a one-value flow reads the size through the
 * supplied getter and serializes it as a JSON object with a single bufferSize field.
 */
package com.dorsaren.core.webview.handlers

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import com.dorsaren.core.webview.JsonRepresented
import com.dorsaren.core.webview.messages.from_js.BufferSizeGetParams
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class BufferSizeGetHandler(private val bufferSizeGetter: () -> Long) :
    BaseHandler<BufferSizeGetParams>(
        paramsType = BufferSizeGetParams::class
    ) {

    override suspend fun doHandle(method: String,
                                  requestId: String,
                                  params: BufferSizeGetParams): HandlerResult {
        return asyncResult(
            requestId,
            flow {
                emit(BufferSizeResult(bufferSizeGetter()))
            }
                .flowOn(Dispatchers.Main)
        )
    }

    @JsonClass(generateAdapter = true)
    data class BufferSizeResult(
        val bufferSize: Long,
    ) : JsonRepresented {
        /**
         * Moshi uses the adapter generated because of the JsonClass annotation.
         */
        override fun toJson(moshi: Moshi): String {
            return moshi.adapter(BufferSizeResult::class.java).toJson(this)
        }
    }
}
