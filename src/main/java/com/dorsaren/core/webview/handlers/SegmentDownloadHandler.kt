/*
 * Serves segment download requests by streaming an HTTP response body into a per-segment buffer
 * and reporting the size and timings back as a JSON result. doHandle moves the work to the IO
 * dispatcher and picks the CDN or Nodr path by the params type. Both paths look up the buffer that
 * RequestsHolder keeps for the segment id and fail early if none is registered. A
 * SegmentLoadMetricsContext is created before each request and marked when the response arrives
 * and when the body has been written; its stat becomes the SegmentLoadResult. Failures become
 * JsHandlerError values, and many of them are also pushed into the buffer through writeError.
 */
package com.dorsaren.core.webview.handlers

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import com.dorsaren.core.metrics.TimeMilestoneMeasurer
import com.dorsaren.core.utils.Log
import com.dorsaren.core.utils.detailedMessage
import com.dorsaren.core.webview.HttpLoader
import com.dorsaren.core.webview.JsonRepresented
import com.dorsaren.core.webview.RequestsHolder
import com.dorsaren.core.webview.messages.from_js.CdnSegmentDownloadParams
import com.dorsaren.core.webview.messages.from_js.NodrSegmentDownloadParams
import com.dorsaren.core.webview.messages.from_js.SegmentDownloadParams
import com.dorsaren.core.webview.segment_buffer.ReadAbortException

import java.net.SocketTimeoutException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

import valvovia.logging.Helpers

import okhttp3.Response

class SegmentDownloadHandler(
    val segmentLoader: HttpLoader,
    private val requestsHolder: RequestsHolder,
    val timeMilestoneMeasurer: TimeMilestoneMeasurer
) : BaseHandler<SegmentDownloadParams>(SegmentDownloadParams::class) {

    /**
     * Records wall-clock times for one load, and the start is taken at construction. For example,
     * a start at 1000, a response at 1150 and the last byte at 1400 give a ttfb of 150 and a ttlb
     * of 400.
     */
    class SegmentLoadMetricsContext {
        private var startTimestamp: Long
        private var firstBytesTimestamp: Long = 0
        private var lastByteTimeStamp: Long = 0
        private var size: Long = 0

        init {
            startTimestamp = System.currentTimeMillis()
        }

        fun onFirstBytes() {
            firstBytesTimestamp = System.currentTimeMillis()
        }

        fun onLoadingEnd(size: Long) {
            this.size = size
            lastByteTimeStamp = System.currentTimeMillis()
        }

        /**
         * This file reads stat only after both callbacks have run; before them, the zero defaults
         * would give negative durations.
         */
        val stat: SegmentReadMetrics
            get() = SegmentReadMetrics(
                size = size,
                ttfb = firstBytesTimestamp - startTimestamp,
                ttlb = lastByteTimeStamp - startTimestamp,
            )
    }

    /**
     * Carries values from SegmentLoadMetricsContext to the SegmentLoadResult constructor, which
     * copies the three fields one to one into SegmentLoadStat.
     */
    data class SegmentReadMetrics(
        var size: Long,
        val ttfb: Long,
        val ttlb: Long
    )

    /**
     * When a response was received, its HTTP status code becomes the error code. When the failure
     * came before any response, the same message falls back to unknownError. The inner return
     * leaves handleError directly from inside let.
     */
    private fun handleError(response: Response?, ex: Exception): JsHandlerError {
        val errorMessage = ex.detailedMessage()
        return response?.code?.let {
            return errorLoad(it, errorMessage)
        } ?: unknownError(errorMessage)
    }

    private fun errorLoad(errorCode: Int, errMsg: String): JsHandlerError {
        return JsHandlerError(code = errorCode, reason = errMsg)
    }

    /**
     * Code 0 with the reason "timeout" is used only for the Nodr withTimeout expiry.
     */
    private fun timeoutLoadError(): JsHandlerError {
        return JsHandlerError(code = 0, reason = "timeout")
    }

    /**
     * The blocking loads run on Dispatchers.IO. Whatever JsonRepresented comes back, success or
     * error, is wrapped by syncResult under the same requestId.
     */
    override suspend fun doHandle(method: String, requestId: String, params: SegmentDownloadParams): HandlerResult {
        return withContext(Dispatchers.IO) {
            val result = if (params is CdnSegmentDownloadParams) {
                loadFromCdn(params)
            } else {
                loadFromNodr(params as NodrSegmentDownloadParams)
            }
            syncResult(requestId, result)
        }
    }

    fun loadFromCdn(params: CdnSegmentDownloadParams): JsonRepresented {
        val segmentId = params.segmentId
        val headers = requestsHolder.getRequestHeaders(segmentId)
        // Without a registered buffer there is nowhere to write the body, so the request fails
        // before any network call.
        val buffer = requestsHolder.getRequestBuffer(segmentId) ?: return unknownSegmentIdRequest(
            segmentId,
            "SegmentDownloadHandler.loadFromCdn",
        )

        // The context is created before load, so both durations include request setup.
        val metricsContext = SegmentLoadMetricsContext()

        return try {
            // onFirstBytes fires as soon as load returns the Response, before the body is read.
            // use closes the response on every exit, including the early returns inside it.
            segmentLoader.load(params.url, headers)
                .also { _ ->
                    metricsContext.onFirstBytes()
                }
                .use { response -> response.body
                ?.source()?.let { source ->
                    buffer.write(source).also { written ->
                        metricsContext.onLoadingEnd(written)
                    }

                    // buffer.write consumes the source and returns the number of bytes written,
                    // which becomes payloadSize.
                    return SegmentLoadResult(metricsContext.stat)
                } ?: return unknownError("Body from response is null") }
        } catch (e: ReadAbortException) {
            android.util.Log.e(
                "TLPRT_ANDRD",
                "${Helpers.callerName(Log)} load segment=$segmentId from CDN read abort"
            )

            // Unlike the other failures below, a read abort is not passed to the buffer through
            // writeError.
            abortReadError()
        } catch (e: SocketTimeoutException) {
            if (Log.isDebugEnabled()) {
                android.util.Log.d(
                    "TLPRT_ANDRD",
                    "${Thread.currentThread().name} ${Helpers.callerName(Log)}: load segment from CDN error: ${e.detailedMessage()}"
                )
            }

            // A socket timeout is recorded in the buffer but is reported to JS as an aborted read,
            // not as a timeout.
            buffer.writeError(e)

            abortReadError()
        } catch (e: Exception) {
            buffer.writeError(e)

            unknownError(e.detailedMessage())
        }
    }

    /**
     * This path sends no extra headers and bounds only the load call by params.timeout
     * milliseconds. The body is read after withTimeout has returned.
     */
    fun loadFromNodr(params: NodrSegmentDownloadParams): JsonRepresented {
        val segmentId = params.segmentId
        val buffer = requestsHolder.getRequestBuffer(segmentId) ?: return unknownSegmentIdRequest(
            segmentId,
            "SegmentDownloadHandler.loadFromNodr",
        )

        // response is declared outside try so that the catch and finally blocks can reach it:
        // handleError takes its status code, and finally closes it.
        var response: Response? = null

        val metricsContext = SegmentLoadMetricsContext()

        return try {
            // If params.timeout expires during load, withTimeout inside runBlocking raises
            // TimeoutCancellationException, which is caught below.
            response = runBlocking {
                withTimeout(params.timeout.toLong()) {
                    segmentLoader.load(params.url, emptyMap())
                }
            }
                .also { _ ->
                    metricsContext.onFirstBytes()
                }

            response.body?.source()?.let { source ->
                buffer.write(source).also { written ->
                    metricsContext.onLoadingEnd(written)
                }

                // A missing body returns errorLoad(1, "") and leaves the buffer without data or an
                // error.
                SegmentLoadResult(metricsContext.stat)
            } ?: return errorLoad(1, "")
        } catch (e: TimeoutCancellationException) {
            if (Log.isDebugEnabled()) {
                android.util.Log.d(
                    "TLPRT_ANDRD",
                    "${Thread.currentThread().name} ${Helpers.callerName(Log)}: load segment=$segmentId from NODR timeout: ${params.timeout}"
                )
            }

            timeoutLoadError()
        } catch (e: ReadAbortException) {
            if (Log.isDebugEnabled()) {
                android.util.Log.d(
                    "TLPRT_ANDRD",
                    "${Thread.currentThread().name} ${Helpers.callerName(Log)}: load segment=$segmentId from NODR read abort"
                )
            }

            buffer.writeError(e)

            abortReadError()
        } catch (e: Exception) {
            if (Log.isDebugEnabled()) {
                android.util.Log.d(
                    "TLPRT_ANDRD",
                    "${Thread.currentThread().name} ${Helpers.callerName(Log)}: load segment from NODR error: ${e.detailedMessage()}"
                )
            }

            buffer.writeError(e)

            // response is non-null only if load returned, so failures while writing the body carry
            // the HTTP status, while earlier ones become unknownError.
            handleError(response, e)
        } finally {
            // This path does not use use, so the close here covers every outcome.
            response?.close()
        }
    }

    @JsonClass(generateAdapter = true)
    data class SegmentLoadResult(
        val status: String,
        val stat: SegmentLoadStat,
    ) : JsonRepresented {
        /**
         * A successful load always reports the status "ok"; errors are returned as other
         * JsonRepresented types.
         */
        constructor(metrics: SegmentReadMetrics): this(
            status = "ok",
            stat = SegmentLoadStat(
                payloadSize = metrics.size,
                ttfb = metrics.ttfb,
                ttlb = metrics.ttlb,
            )
        )

        override fun toJson(moshi: Moshi): String {
            return moshi.adapter(SegmentLoadResult::class.java).toJson(this)
        }
    }

    @JsonClass(generateAdapter = true)
    data class SegmentLoadStat(
        val payloadSize: Long,
        val ttfb: Long,
        val ttlb: Long,
    ) {
        /**
         * Builds JSON-shaped text by hand. For example, payloadSize 2048, ttfb 150 and ttlb 400
         * give {"payloadSize": 2048, "ttfb":150, "ttlb":400 }.
         */
        override fun toString(): String {
            return buildString {
                append("""{"payloadSize": """)
                append(payloadSize)
                append(""", "ttfb":""")
                append(ttfb)
                append(""", "ttlb":""")
                append(ttlb)
                append(" }")
            }
        }
    }


}
