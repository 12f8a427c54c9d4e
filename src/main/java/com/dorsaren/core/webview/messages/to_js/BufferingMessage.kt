package com.dorsaren.core.webview.messages.to_js

import com.dorsaren.core.webview.EmptyJson
import com.dorsaren.core.webview.NativeSendMessage

/**
 * Tells the JS side that the player is buffering, with empty params and no request id.
 */
class BufferingMessage : NativeSendMessage(
    method = "player.buffering",
    params = EmptyJson,
    requestId = ""
)
