/*
 * Supplies the FileChannel an upload reads from, or throws IOException.
 */
package valvovia.upload;

import java.io.IOException;
import java.nio.channels.FileChannel;

public interface ChannelSource {
    FileChannel getChannel() throws IOException;
}
