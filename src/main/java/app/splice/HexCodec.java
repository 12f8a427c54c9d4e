/*
 * Turns a hex character array into bytes, two characters per byte with the high nibble first. For
 * example "FC30" becomes {0xFC, 0x30}. An odd count of characters is rejected with
 * HexDecodeException.
 */
package app.splice;

public abstract class HexCodec {

    public static byte[] decodeHex(char[] data)
            throws HexDecodeException {
        // The output length is half the input length; a trailing odd character would have no
        // partner.
        final byte[] out = new byte[data.length >> 1];
        if ((data.length & 0x01) != 0) {
            throw new HexDecodeException("Odd number of characters.");
        }
        if (out.length < data.length >> 1) {
            throw new HexDecodeException("Output array is not large enough to accommodate decoded data.");
        }
        // two characters form the hex value.
        for (int i = 0, j = 0; j < data.length; i++) {
            int f = Character.digit(data[j], 16);
            if (f == -1) {
                throw new HexDecodeException("Illegal hexadecimal character " + data[j] + " at index " + j);
            }
            j++;
            f = f << 4;
            f = f | Character.digit(data[j], 16);
            if (f == -1) {
                throw new HexDecodeException("Illegal hexadecimal character " + data[j] + " at index " + j);
            }
            j++;
            // Masking keeps the low 8 bits before narrowing, so 0xFC is stored as the signed byte
            // -4.
            out[i] = (byte) (f & 0xFF);
        }

        return out;
    }
}
