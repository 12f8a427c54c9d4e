package com.dorsaren.core.server

import com.dorsaren.core.SegmentId
import com.dorsaren.core.utils.Log
import io.ktor.server.application.Application
import io.ktor.server.application.install
import io.ktor.server.cio.CIO
import io.ktor.server.engine.ApplicationEngine
import io.ktor.server.engine.embeddedServer
import io.ktor.server.routing.routing
import io.ktor.server.websocket.WebSockets
import io.ktor.server.websocket.webSocket
import io.ktor.websocket.Frame
import io.ktor.websocket.FrameType
import io.ktor.websocket.WebSocketSession
import io.ktor.websocket.close
import java.io.IOException
import java.net.ServerSocket
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

/**
 * Responsible for creating a server
 */
class WebSocketServerImpl : WebSocketServer {

    /**
     * Replaced by each new connection, so send reaches only the most recent client.
     */
    @Volatile
    var currentWsSession: WebSocketSession? = null
        private set

    private var engine: ApplicationEngine? = null

    /** Returns host (ws://127.0.0.1:$port) or null if the server is not running */
    @Volatile
    override var host: String? = null
        private set

    /**
     * Unlimited capacity, so handleIncomingFrame never suspends waiting for a slow consumer.
     */
    override val receivedFrames: Channel<Frame> = Channel(capacity = Channel.UNLIMITED)

    val connectionsCount = AtomicInteger(0)

    /** starts server [port] */
    override fun start(port: Int) {
        // Throws StartServerException before any engine exists if the port is taken, so a caller
        // can try the next port.
        checkPortIsAvailable(port)

        try {
            engine =
                embeddedServer(
                    factory = CIO,
                    port = port,
                    host = HOST_IP,
                    module = { this.module() }
                )
                    .start(false)

            // Set only after a successful start, so isRunning stays false when start fails.
            host = "ws://$HOST_IP:$port"
        } catch (ex: IOException) {
            throw StartServerException(port)
        }
    }

    /** stop server */
    override fun stop() {
        engine?.stop()
        engine = null
        host = null

        // close suspends, so it runs on scope, and the session may still be open briefly after
        // stop returns.
        scope.launch {
            currentWsSession?.close()
            currentWsSession = null
        }
    }

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * True while the engine is up, whether or not a client has connected.
     */
    override val isRunning: Boolean
        get() = host != null

    override suspend fun send(frame: Frame) {
        // With no session yet, the frame is dropped without an error.
        currentWsSession?.send(frame)
    }

    override fun hasConnections(): Boolean {
        return isRunning && connectionsCount.get() > 0
    }

    private fun checkPortIsAvailable(port: Int) {
        val ss: ServerSocket

        try {
            // Any failure to bind is turned into StartServerException, not only an IOException.
            ss = ServerSocket(port)
        } catch (ex: Exception) {
            throw StartServerException(port)
        }

        ss.close()
    }

    fun Application.module() {
        install(WebSockets) {}
        routing {
            webSocket {
                currentWsSession = this
                // Counts opened sessions. The session's end lowers it, however the client left.
                connectionsCount.incrementAndGet()
                try {
                    for (frame in incoming) {
                        handleIncomingFrame(frame)
                    }
                } finally {
                    connectionsCount.decrementAndGet()
                }
            }
        }
    }

    suspend fun handleIncomingFrame(frame: Frame) {
        // Shows the payload's first four bytes as the segment id.
        Log.d { "incoming frame: ${frame.frameType} segmentId ${SegmentId(frame.data.sliceArray(0..3))}" }
        // Control frames are never queued for consumers.
        if (frame.frameType.controlFrame) {
            when (frame.frameType) {
                FrameType.CLOSE -> {
                    connectionsCount.decrementAndGet()
                }
                else -> {}
            }

            return
        }

        receivedFrames.send(frame)
    }

    companion object {
        private const val HOST_IP = "127.0.0.1"
    }
}
