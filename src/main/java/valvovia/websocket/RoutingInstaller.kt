/*
 * Casts its single argument according to kind. As the routing block (kind 0), it registers a
 * WebSocket handler that records the session, counts the connection and streams incoming frames
 * into an IncomingFrameCollector. As the application module (other kinds), it delegates to the
 * server's module function.
 */
package valvovia.websocket

import com.dorsaren.core.server.WebSocketServerImpl

import io.ktor.server.application.Application
import io.ktor.server.routing.Routing
import io.ktor.server.websocket.webSocket

import kotlin.Unit
import kotlin.jvm.internal.Lambda

import kotlinx.coroutines.flow.receiveAsFlow

import valvovia.collectors.IncomingFrameCollector

/** Kind 0 installs the WebSocket route; any other kind sets up the application module. */
class RoutingInstaller(
    val server: WebSocketServerImpl,
    val kind: Int
) : Lambda<Unit>(1), Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val routing = p1 as Routing
                with(routing) {
                    webSocket {
                        // Each new connection overwrites the stored session, so only the most
                        // recent connection is kept.
                        server.currentWsSession = this
                        server.connectionsCount.incrementAndGet()
                        // Collection lasts until the incoming channel closes. The finally block
                        // lowers the count even when the handler throws or its coroutine is
                        // cancelled.
                        try {
                            incoming
                                .receiveAsFlow()
                                .collect(IncomingFrameCollector(server, 1))
                        } finally {
                            server.connectionsCount.decrementAndGet()
                        }
                    }
                }
            }
            else -> {
                val app = p1 as Application
                server.module(app)
            }
        }

    }
}
