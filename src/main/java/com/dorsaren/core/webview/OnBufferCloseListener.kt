/*
 * Two callbacks, each given the SegmentId of the buffer that closed.
 */
package com.dorsaren.core.webview

import com.dorsaren.core.SegmentId

interface OnBufferCloseListener {
    fun onSegmentBufferClose(segmentId: SegmentId)
    fun onAbortReadClose(segmentId: SegmentId)
}
