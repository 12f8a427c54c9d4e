package com.dorsaren.core.server

import com.dorsaren.core.SegmentId
import com.dorsaren.core.utils.Log
import com.dorsaren.core.webview.PendingBuffers
import com.dorsaren.core.webview.RequestsHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import okio.BufferedSource

/**
 * Runs the local WebSocket server and passes segment frames through it.
 */
class WebSocketFacade(
    requestsHolder: RequestsHolder,
    pendingBuffers: PendingBuffers
) {

    private val server: WebSocketServer = WebSocketServerImpl()
    val framesCollector = SegmentFramesCollector(requestsHolder, pendingBuffers)
    /**
     * The supervisor job keeps one failed frame collection from cancelling the whole scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /**
     * A channel consumed as a flow can be collected only once, so this runs only after a server
     * start succeeds.
     */
    private fun subscribeReceive() {
        server.receivedFrames
            .consumeAsFlow()
            .onEach { frame -> framesCollector.collect(frame) }
            .launchIn(scope)
    }

    /**
     * Empty string while the server has no host.
     */
    val webSocketUrl: String
        get() = server.host ?: ""

    fun hasConnections(): Boolean = server.hasConnections()

    fun release() {
        server.stop()
    }

    suspend fun sendSegment(segmentId: SegmentId, data: BufferedSource) {
        // A fresh sender is created for every segment.
        FramesSender(server).send(segmentId, data)
    }

    fun startWebSocket() {
        if (server.isRunning) {
            return
        }

        // Ports 49152 to 49161 are tried in order. If every one fails, this returns without
        // throwing and webSocketUrl stays empty.
        var port = INIT_PORT

        for (i in 0 until ATTEMPTS_COUNT_THRESHOLD) {
            try {
                server.start(port)
                Log.d { "WebSocket started on $port" }
                subscribeReceive()
                return
            } catch (ex: StartServerException) {
                Log.e { "Can`t start local server on port = $port" }
                ++port
            }
        }
    }

    companion object {
        private const val INIT_PORT = 49152

        /**
         * Number of attempts to start the server. Since port 49152 is the first in the dynamic range,
         * it is possible that it may be busy. In this case, we make several attempts to pick up a free port.
         */
        private const val ATTEMPTS_COUNT_THRESHOLD = 10
    }
}
