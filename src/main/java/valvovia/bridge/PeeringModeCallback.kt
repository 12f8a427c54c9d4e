package valvovia.bridge

import com.dorsaren.core.PeeringMode

/**
 * Passes [peeringMode] to [callback] if it is a [PeeringMode], otherwise null.
 */
suspend fun PeeringModeCallback(
    peeringMode: Any?,
    callback: (PeeringMode?) -> Unit,
) {
    // as? turns any non-PeeringMode value, including null, into null instead of throwing.
    callback(peeringMode as? PeeringMode)
}
