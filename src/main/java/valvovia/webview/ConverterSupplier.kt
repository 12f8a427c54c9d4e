/*
 * Each constant is a factory that builds a new converter each time it is invoked, so callers
 * choose Base64 or Latin-1 encoding by enum value.
 */
package valvovia.webview

import com.dorsaren.core.webview.SegmentDataConverter

public enum class ConverterSupplier : () -> SegmentDataConverter.DataConverter {
    BASE64 {
        override fun invoke(): SegmentDataConverter.DataConverter = Base64DataConverter()
    },

    LATIN1 {
        override fun invoke(): SegmentDataConverter.DataConverter = Latin1DataConverter()
    }
}
