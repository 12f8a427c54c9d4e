package valvovia.websocket

import com.dorsaren.core.server.WebSocketFacade

import io.ktor.websocket.Frame

/** Passes every received frame to the facade's frames collector. */
class FrameCollector(
    val facade: WebSocketFacade
) : suspend (Frame) -> Unit {
    override suspend fun invoke(frame: Frame) {
        facade.framesCollector.collect(frame)
    }
}
