package com.dorsaren.core.server

import io.ktor.websocket.Frame
import kotlinx.coroutines.channels.Channel

/**
 * Interface interacting with Web Socket Server
 */
interface WebSocketServer {
    /** Returns true if the server is running */
    val isRunning: Boolean

    /**
     * Returns host (ws://127.0.0.1:$port)
     * or null if the server is not running
     * */
    val host: String?

    /**
     * Queue of received frames
     */
    val receivedFrames: Channel<Frame>

    /** starts server [port] */
    fun start(port: Int)

    /** stop server */
    fun stop()

    /** send frame */
    suspend fun send(frame: Frame)

    /** return true if we have active sessions */
    fun hasConnections(): Boolean
}
