/*
 * Wraps a segment identifier as a hex string, given directly or built from bytes as two lowercase
 * hex digits per byte; equality and hashing use that string.
 */
package com.dorsaren.core

class SegmentId(inputValue: String) {

    private val value: String = inputValue

    val hexString: String
        get() = value

    constructor(bytes: ByteArray) : this(byteArrayToHexString(bytes))

    companion object {
        private fun byteArrayToHexString(bytes: ByteArray): String {
            val hexBuilder = bytes.joinToString(separator = "") { String.format("%02x", it) }
            return hexBuilder.lowercase()
        }
    }

    override fun toString(): String = value

    /**
     * Reads only the first eight hex digits back into four bytes, e.g. "0a1b2c3d" gives 0x0a,
     * 0x1b, 0x2c, 0x3d; a shorter or non-hex string throws.
     */
    fun toByteArray(): ByteArray {
        return ByteArray(4) { i ->
            val firstDigit = value[i * 2].digitToInt(16)
            val secondDigit = value[i * 2 + 1].digitToInt(16)

            ((firstDigit shl 4) or secondDigit).toByte()
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SegmentId) return false
        return value == other.value
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }
}
