/*
 * Static helpers that forward to an ImageDecoder's queue and dequeue calls, using Object in place
 * of the concrete buffer types.
 */
package valvovia.imagedecoder;

import androidx.media3.decoder.DecoderInputBuffer;
import androidx.media3.exoplayer.image.ImageDecoder;
import androidx.media3.exoplayer.image.ImageDecoderException;

public abstract class ImageDecoderUtil {
    public static Object dequeueOutputBuffer(ImageDecoder imageDecoder) throws ImageDecoderException {
        return imageDecoder.dequeueOutputBuffer();
    }

    /**
     * The input is cast to DecoderInputBuffer, so any other type throws ClassCastException before
     * the decoder sees it.
     */
    public static void queueInputBuffer(ImageDecoder imageDecoder, Object inputBuffer) throws ImageDecoderException {
        imageDecoder.queueInputBuffer((DecoderInputBuffer) inputBuffer);
    }
}
