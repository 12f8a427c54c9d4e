/*
 * Converts segment data between text and bytes using the encoding picked by Type. Each converter
 * is created lazily on first use and then reused. UNKNOWN has no converter, so either convert call
 * with it throws IllegalArgumentException.
 */
package com.dorsaren.core.webview

import java.io.IOException
import valvovia.webview.Base64DataConverter
import valvovia.webview.Latin1DataConverter
import okio.BufferedSource

class SegmentDataConverter {

    enum class Type(val encoding: String) {
        BASE64("base64"),
        ISO_8859_1("iso-8859-1"),
        UNKNOWN(""),
    }

    private val base64Converter by lazy { Base64DataConverter() }
    private val iso88591Converter by lazy { Latin1DataConverter() }

    private val Type.converter: DataConverter
        get() = when (this) {
            Type.BASE64 -> base64Converter
            Type.ISO_8859_1 -> iso88591Converter
            else -> throw IllegalArgumentException("Unknown type of converter")
        }

    @Throws(IOException::class)
    fun convert(type: Type, data: BufferedSource): String = type.converter.convert(data)

    fun convert(type: Type, data: String): ByteArray = type.converter.convert(data)

    /**
     * One converter handles both directions: reading a source into a string, and turning a string
     * back into bytes.
     */
    interface DataConverter {
        @Throws(IOException::class)
        fun convert(data: BufferedSource): String
        fun convert(data: String): ByteArray
    }
}
