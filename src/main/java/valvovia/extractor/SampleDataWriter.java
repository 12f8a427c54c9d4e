/*
 * Forwards sample bytes to a TrackOutput, either read from a DataReader or copied from a
 * ParsableByteArray, with 0 as the last sampleData argument in both.
 */
package valvovia.extractor;

import androidx.media3.common.DataReader;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.extractor.TrackOutput;

public abstract class SampleDataWriter {
    public static int readSampleData(
            TrackOutput o,
            DataReader input, int length, boolean allowEndOfInput) {
        try {
            return o.sampleData(input, length, allowEndOfInput, 0);
        } catch (Throwable throwable) {
            // Rethrows checked exceptions without declaring them.
            throw sneakyThrow(throwable);
        }
    }

    public static void writeSampleData(TrackOutput o, ParsableByteArray data, int length) {
        o.sampleData(data, length, 0);
    }

    /**
     * T is inferred at the call site, so any Throwable is rethrown as is; the RuntimeException
     * return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
