/*
 * Yields lines one at a time, first draining a queue of buffered lines and then reading from a
 * BufferedReader. hasNextLine fills a one-line lookahead in pendingLine, and nextLine hands that
 * line out and clears it, so repeated hasNextLine calls consume no input.
 */
package valvovia.lines;

import com.google.android.exoplayer2.util.Assertions;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.NoSuchElementException;
import java.util.Queue;

public final class LineReader {
    public String pendingLine;
    public final Queue<String> queue;
    public final BufferedReader reader;

    public LineReader(ArrayDeque<String> queue, BufferedReader reader) {
        this.queue = queue;
        this.reader = reader;
    }

    public final boolean hasNextLine() throws IOException {
        if (this.pendingLine != null) {
            return true;
        }
        if (!this.queue.isEmpty()) {
            // Queued lines are returned exactly as stored. They are neither trimmed nor checked
            // for being blank.
            this.pendingLine = (String) Assertions.checkNotNull(this.queue.poll());
            return true;
        }
        while (true) {
            String readLine = this.reader.readLine();
            this.pendingLine = readLine;
            if (readLine != null) {
                // Reader lines are trimmed, so "  a " becomes "a". A line of only spaces becomes
                // empty and the loop reads the next line.
                this.pendingLine = readLine.trim();
                if (!this.pendingLine.isEmpty()) {
                    return true;
                }
            } else {
                // At end of stream pendingLine stays null, so a later call reads from the reader
                // again.
                return false;
            }
        }
    }

    public final String nextLine() throws IOException {
        if (hasNextLine()) {
            String str = this.pendingLine;
            this.pendingLine = null;
            return str;
        }
        // This is reached only when both the queue and the reader are exhausted.
        throw new NoSuchElementException();
    }
}
