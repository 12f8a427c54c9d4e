package com.dorsaren.core

/**
 * Content type of a segment; the JS side knows it by [code].
 */
enum class SegmentType(val code: Int) {
    UNKNOWN(0),
    VIDEO(1),
    AUDIO(2)
}
