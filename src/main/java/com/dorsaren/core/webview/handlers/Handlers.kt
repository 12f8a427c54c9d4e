/*
 * Maps each method-name string to a handler instance and wires every handler with the shared
 * collaborators passed in. Several handlers share the same RequestsHolder and
 * TimeMilestoneMeasurer, so a segment registered by one method is visible to the download, payload
 * and close methods. The payload-get and payload handlers also share a single
 * SegmentDataConverter. Callers pick a handler by name with getHandler, and an unknown name fails
 * with an exception.
 */
package com.dorsaren.core.webview.handlers

import com.dorsaren.core.TeleportConfiguration
import com.dorsaren.core.metrics.TimeMilestoneMeasurer
import com.dorsaren.core.server.WebSocketFacade
import com.dorsaren.core.webview.HttpLoader
import com.dorsaren.core.webview.PendingBuffers
import com.dorsaren.core.webview.RemoteConfig
import com.dorsaren.core.webview.RequestsHolder
import com.dorsaren.core.webview.SegmentDataConverter
import com.dorsaren.core.webview.WebViewLaunchState
import com.dorsaren.core.webview.segment_buffer.SegmentBufferFactory

class Handlers(
    readyState: WebViewLaunchState,
    requestsHolder: RequestsHolder,
    httpLoader: HttpLoader,
    configuration: TeleportConfiguration,
    webSocketFacade: WebSocketFacade,
    remoteConfig: RemoteConfig,
    timeMilestoneMeasurer: TimeMilestoneMeasurer,
    pendingBuffers: PendingBuffers,
    segmentBufferFactory: SegmentBufferFactory,
) {
    private val segmentDataConverter = SegmentDataConverter()
    /**
     * The table is built once, at construction. Keys must match the incoming method strings
     * exactly. With mapOf, a repeated key keeps only the last handler.
     */
    private val handlers: Map<String, Handler> = mapOf(
        "config" to ConfigHandler(
            readyState = readyState,
            remoteConfig = remoteConfig,
        ),
        "segment.download" to SegmentDownloadHandler(
            segmentLoader = httpLoader,
            requestsHolder = requestsHolder,
            timeMilestoneMeasurer = timeMilestoneMeasurer,
        ),
        "segment.close" to SegmentCloseHandler(requestsHolder),
        "segment.payload.get" to SegmentPayloadRequestHandler(
            segmentDataConverter = segmentDataConverter,
            webSocketFacade = webSocketFacade,
            requestsHolder = requestsHolder,
            timeMilestoneMeasurer = timeMilestoneMeasurer,
        ),
        "segment.payload" to SegmentPayloadHandler(
            requestsHolder = requestsHolder,
            segmentDataConverter = segmentDataConverter,
        ),
        "bufferSize.get" to BufferSizeGetHandler(
            bufferSizeGetter = configuration.bufferSizeGetter
        ),
        "segment.stat" to SegmentStatHandler(
            configuration = configuration,
        ),
        "segment.open" to OpenSegmentHandler(
            requestHolder = requestsHolder,
            pendingBuffers = pendingBuffers,
            segmentBufferFactory = segmentBufferFactory,
            timeMilestoneMeasurer = timeMilestoneMeasurer,
        ),
        "peeringMode.set" to PeeringModeHandler()
    )

    /**
     * The lookup is case-sensitive. An unknown method throws IllegalArgumentException rather than
     * returning null, so callers that need a fallback must catch it.
     */
    fun getHandler(method: String): Handler {
        return handlers[method]
            ?: throw IllegalArgumentException("No handler for method")
    }

}
