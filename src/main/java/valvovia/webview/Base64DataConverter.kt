/*
 * Converts segment data between raw bytes and text: reading a source gives Base64 text, and a
 * Base64 string is decoded back into bytes.
 */
package valvovia.webview

import com.dorsaren.core.webview.SegmentDataConverter
import okio.Buffer
import okio.BufferedSource
import okio.ByteString.Companion.decodeBase64

public class Base64DataConverter : SegmentDataConverter.DataConverter {

    /**
     * Reads the source to its end, so the source is used up afterwards.
     */
    override fun convert(data: BufferedSource): String = data.readByteString().base64()

    override fun convert(data: String): ByteArray =
        Buffer().use { buffer ->
            val encoded = data.decodeBase64() ?: error("Can`t decode Base64")
            buffer.write(encoded)
            buffer.readByteArray()
        }
}
