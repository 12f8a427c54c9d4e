package com.dorsaren.core

/**
 * Where a segment is fetched: through the Teleport WebView, or straight from the CDN.
 */
enum class SegmentSource {
    TELEPORT,
    CDN
}
