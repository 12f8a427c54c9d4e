/*
 * Declares a byte-source reader with bulk reads into an array, single unsigned bytes, shorts and
 * skips, each of which may throw IOException.
 */
package valvovia.helpers;

import java.io.IOException;

public interface DataReader2 {
    int readBytes(int i, byte[] bytes) throws IOException;

    int readUnsignedByte() throws IOException;

    short readShort() throws IOException;

    long skip(long count) throws IOException;
}
