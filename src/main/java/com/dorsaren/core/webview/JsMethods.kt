/*
 * Holds method name constants; the dotted names pair an area with an action, such as segment.open
 * or bufferSize.get.
 */
package com.dorsaren.core.webview

@Suppress("ConstPropertyName")
object JsMethods {
    const val CONFIG = "config"
    const val SEGMENT_OPEN = "segment.open"
    const val SEGMENT_CLOSE = "segment.close"
    const val SEGMENT_DOWNLOAD = "segment.download"
    const val BUFFER_SIZE_GET = "bufferSize.get"
    const val PEERING_MODE_SET = "peeringMode.set"
    const val SEGMENT_PAYLOAD = "segment.payload"
    const val SEGMENT_PAYLOAD_GET = "segment.payload.get"
    const val SEGMENT_STAT = "segment.stat"
}
