/*
 * A Comparator with two modes. Mode 0 orders preview Sizes by their PreviewScalingStrategy score
 * against the reference Size, best score first; any other mode compares Integer keys through the
 * flatbuffer Table's keysCompare, using the reference ByteBuffer.
 */
package valvovia.camera;

import androidx.emoji2.text.flatbuffer.Table;

import com.journeyapps.barcodescanner.Size;
import com.journeyapps.barcodescanner.camera.PreviewScalingStrategy;

import java.nio.ByteBuffer;
import java.util.Comparator;

public class PreviewSizeComparator implements Comparator {

    public final Comparable reference;
    public final Object scaler;

    public final int mode;

    public PreviewSizeComparator(Object scaler, Comparable reference, int mode) {
        this.mode = mode;
        this.scaler = scaler;
        this.reference = reference;
    }

    @Override
    public int compare(Object one, Object two) {
        switch (mode) {
            case 0: {
                Size previewSize = (Size) one;
                Size shownPreviewSize = (Size) two;
                float scaleCy = ((PreviewScalingStrategy) this.scaler).getScore(previewSize, (Size) this.reference);
                float scaleCurrentY = ((PreviewScalingStrategy) this.scaler).getScore(shownPreviewSize, (Size) this.reference);
                // The arguments are swapped to sort in descending order: scores of 0.8 for one and
                // 0.5 for two give Float.compare(0.5, 0.8) = -1, so one sorts first.
                return Float.compare(scaleCurrentY, scaleCy);
            }
            default: {
                Integer a = (Integer) one, b = (Integer) two;
                return ((Table) this.scaler).keysCompare(a, b, (ByteBuffer) this.reference);
            }
        }
    }
}
