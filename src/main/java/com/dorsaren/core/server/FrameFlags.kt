/*
 * Wraps the single flag byte of a segment frame, where bit 7 marks the last frame of a segment.
 */
package com.dorsaren.core.server

import okhttp3.internal.and

class FrameFlags(private val flags: Byte) {

    fun isLastFrame(): Boolean {
        // The byte is widened to Int before masking, so a set flag (signed value -128) still
        // compares equal to 128.
        return flags.and(IS_END_FRAME_FLAG) == IS_END_FRAME_FLAG;
    }

    fun toBinaryString(): String {
        // Formats in signed radix 2, so a byte with the last-frame flag set prints as -10000000.
        return flags.toString(2)
    }

    fun toByteArray(): ByteArray {
        return ByteArray(1).apply { this[0] = flags }
    }

    companion object {
        private const val IS_END_FRAME_FLAG: Int = 128

        fun create(isLastFrame: Boolean): FrameFlags {
            var flags = 0.toByte()
            if (isLastFrame) {
                // OR-ing 128 into 0 gives 128, which becomes -128 as a Byte: the bit pattern
                // 1000_0000.
                flags = (flags.toInt() or IS_END_FRAME_FLAG).toByte()
            }
            return FrameFlags(flags)
        }
    }
}
