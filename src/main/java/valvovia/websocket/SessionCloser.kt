/*
 * Sends a normal close with a shutdown reason to the stored session and then clears the reference.
 * If no session is stored, the safe call makes the close a no-op.
 */
package valvovia.websocket

import com.dorsaren.core.server.WebSocketServerImpl

import io.ktor.websocket.CloseReason
import io.ktor.websocket.close

import kotlinx.coroutines.CoroutineScope

/** Closes the current WebSocket session, if any, and forgets it. */
class SessionCloser(
    val server: WebSocketServerImpl
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(p1: CoroutineScope) {
        with(p1) {
            server
                .currentWsSession
                ?.close(
                    CloseReason(
                        CloseReason.Codes.NORMAL,
                        "TeleportSdk is shutdown"
                    )
                )

            // Clearing the reference after closing makes a second call skip the close, because
            // currentWsSession is then null.
            server.currentWsSession = null
        }
    }
}
