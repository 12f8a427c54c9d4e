/*
 * Streams a file into a Cronet upload through a channel obtained from a ChannelSource on first
 * use. getLength, read and rewind all go through openChannel, so whichever runs first opens the
 * channel and later calls reuse it. close acts only if a channel was opened.
 */
package valvovia.upload;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

import org.chromium.net.UploadDataProvider;
import org.chromium.net.UploadDataSink;

public final class FileChannelUploadProvider extends UploadDataProvider {
    public final Object lock = new Object();
    public final ChannelSource source;
    /**
     * Marked volatile so a channel assigned inside the lock is visible to threads that check it
     * without locking.
     */
    public volatile FileChannel channel;

    public FileChannelUploadProvider(ChannelSource channelSource) {
        source = channelSource;
    }

    @Override
    public final void close() throws IOException {
        FileChannel current = channel;
        if (current != null) {
            current.close();
        }
    }

    @Override
    public final long getLength() throws IOException {
        return openChannel().size();
    }

    // Opens the channel lazily, once, with double-checked locking.
    public final FileChannel openChannel() throws IOException {
        // If the source returns null, the field stays null and the next call asks the source
        // again.
        if (channel == null) {
            synchronized (lock) {
                if (channel == null) {
                    channel = source.getChannel();
                }
            }
        }
        return channel;
    }

    @Override
    public final void read(UploadDataSink uploadDataSink, ByteBuffer buffer) throws IOException {
        if (!buffer.hasRemaining()) {
            throw new IllegalStateException("Cronet passed a buffer with no bytes remaining");
        }
        int bytesRead = 0;
        FileChannel channel = openChannel();
        // Repeats while read returns 0; for example, 0 then 4096 leaves the loop with 4096, and -1
        // at end of file also ends it.
        while (bytesRead == 0) {
            bytesRead += channel.read(buffer);
            if (bytesRead == -1) {
                break;
            }
        }
        uploadDataSink.onReadSucceeded(false);
    }

    @Override
    public final void rewind(UploadDataSink uploadDataSink) throws IOException {
        openChannel().position(0);
        uploadDataSink.onRewindSucceeded();
    }
}
