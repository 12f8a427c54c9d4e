package com.dorsaren.core.webview.messages.from_js

import com.dorsaren.core.SegmentId

/**
 * Params of the last message for a segment: its message channel closes after it.
 */
interface TerminalParams : MessageParams {
    val segmentId: SegmentId
}
