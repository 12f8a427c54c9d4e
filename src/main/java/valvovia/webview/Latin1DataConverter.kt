/*
 * Maps bytes and text one-to-one with ISO-8859-1, so each byte becomes exactly one char and back.
 */
package valvovia.webview

import com.dorsaren.core.webview.SegmentDataConverter
import okio.Buffer
import okio.BufferedSource

public class Latin1DataConverter : SegmentDataConverter.DataConverter {

    override fun convert(data: BufferedSource): String = data.readByteString().string(Charsets.ISO_8859_1)

    override fun convert(data: String): ByteArray = Buffer().use { buffer ->
        val bytes = data.toByteArray(Charsets.ISO_8859_1)
        buffer.write(bytes)
        buffer.readByteArray()
    }
}
