/*
 * One Lambda subclass covers two uses, selected by kind. Kind 0 only casts its argument to Frame
 * and discards it. Any other kind sets the WebSockets plugin options.
 */
package valvovia.websocket

import io.ktor.server.websocket.WebSockets
import io.ktor.websocket.Frame

import java.util.concurrent.TimeUnit

import kotlin.Unit
import kotlin.jvm.internal.Lambda

/** Kind 0 accepts and ignores a frame; any other kind configures the WebSockets plugin. */
class WebSocketLambda(
    arity: Int,
    val kind: Int
) : Lambda<Unit>(arity), Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                p1 as Frame
            }
            else -> {
                val options = p1 as WebSockets.WebSocketOptions
                // 15 seconds converts to 15000 milliseconds between pings.
                options.pingPeriodMillis = TimeUnit.SECONDS.toMillis(15)
                // Long.MAX_VALUE leaves no practical limit on the size of a single frame.
                options.maxFrameSize = Long.MAX_VALUE
            }
        }
    }

    companion object {
        /**
         * Both shared instances have arity 1, which matches the one argument invoke takes.
         */
        val IGNORE_FRAME = WebSocketLambda(1, 0)
        val OPTIONS_INSTALLER = WebSocketLambda(1, 1)
    }

}
