/*
 * Message parameters that name the segment they apply to by SegmentId.
 */
package com.dorsaren.core.webview.messages.from_js

import com.dorsaren.core.SegmentId

interface SegmentParams: MessageParams {
  val segmentId: SegmentId
}
