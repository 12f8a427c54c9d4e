/*
 * A web socket server that never runs. It reports no connections, has an empty host, and its
 * start, send and stop do nothing.
 */
package com.dorsaren.core.server

import io.ktor.websocket.Frame

import kotlinx.coroutines.channels.Channel

open class EmptySocketServer: WebSocketServer {

    override val host: String = ""

    /**
     * Rendezvous channel that nothing here ever sends to.
     */
    override val receivedFrames: Channel<Frame> =
        Channel(capacity = 0, onUndeliveredElement = { })

    override val isRunning = false

    override fun start(port: Int) {

    }

    override fun hasConnections(): Boolean = false

    override suspend fun send(frame: Frame) {

    }

    override fun stop() {

    }
}
