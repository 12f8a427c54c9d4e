/*
 * Sends each printed line to either a PrintStream or a PrintWriter, chosen by kind at
 * construction, with println appending the line separator.
 */
package valvovia.b20;

import java.io.PrintStream;
import java.io.PrintWriter;

public final class StreamLogPrinter extends LogPrinter {
    // 0: the stream is a PrintStream, otherwise a PrintWriter.
    public final int kind;
    /**
     * Must be a PrintStream when kind is 0 and a PrintWriter otherwise; the cast in print throws
     * ClassCastException on a mismatch.
     */
    public final Object stream;

    public StreamLogPrinter(Object stream, int kind) {
        this.kind = kind;
        this.stream = stream;
    }

    @Override
    public final void print(String str) {
        switch (this.kind) {
            case 0:
                ((PrintStream) this.stream).println((Object) str);
                return;
            default:
                ((PrintWriter) this.stream).println((Object) str);
                return;
        }
    }
}
