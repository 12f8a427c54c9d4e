/*
 * Fills in defaulted readPixels arguments from a bit mask, then copies that region of the
 * ImageBitmap into the buffer.
 */
package valvovia.platform;

import androidx.compose.ui.graphics.ImageBitmap;

public abstract class ReadPixelsDefaults {
    static {
        // Touches ImageBitmap's companion so the interface gets initialized.
        ImageBitmap.Companion companion = ImageBitmap.Companion;
    }

    // Set bits in mask mark parameters that take their default value.
    public static void readPixels$default(ImageBitmap imageBitmap, int[] buffer, int startX, int startY, int width, int height, int bufferOffset, int stride, int mask, Object superMarker) {
        if (superMarker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: readPixels");
        }
        // Bit 1 is never tested, so the buffer always comes from the caller. For a 100x50 bitmap
        // with mask 0x7E, the call reads from 0,0 with size 100x50, offset 0 and stride 100.
        // Stride takes the resolved width, so with width 40 given and only 0x40 set, stride
        // becomes 40.
        int actualStartX = (mask & 2) != 0 ? 0 : startX;
        int actualStartY = (mask & 4) != 0 ? 0 : startY;
        int actualWidth = (mask & 8) != 0 ? imageBitmap.getWidth() : width;
        int actualHeight = (mask & 0x10) != 0 ? imageBitmap.getHeight() : height;
        bufferOffset = (mask & 0x20) != 0 ? 0 : bufferOffset;
        stride = (mask & 0x40) != 0 ? actualWidth : stride;
        imageBitmap.readPixels(buffer, actualStartX, actualStartY, actualWidth, actualHeight, bufferOffset, stride);
    }
}
