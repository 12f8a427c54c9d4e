package com.dorsaren.core

/**
 * Video quality of a segment; the JS side receives the ordinal.
 */
enum class SegmentQuality {
    UNKNOWN,
    Q240P,
    Q360P,
    Q480P,
    Q720P,
    Q1080P
}
