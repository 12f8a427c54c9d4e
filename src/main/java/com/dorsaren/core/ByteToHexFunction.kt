/*
 * Truncates a number to a byte and formats it as two lowercase hex digits.
 */
package com.dorsaren.core

private object ByteToHexFunction : (Number) -> String {
    override fun invoke(num: Number): String {
        // The unsigned step keeps negatives positive: -1 becomes 255, so "ff"; 10 pads to "0a".
        return num.toByte().toUByte().toString(16).padStart(2, '0')
    }
}
