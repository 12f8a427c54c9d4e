/*
 * Output buffer tied to the BitmapFactoryImageDecoder that created it.
 */
package valvovia.imagedecoder;

import androidx.media3.exoplayer.image.BitmapFactoryImageDecoder;
import androidx.media3.exoplayer.image.ImageOutputBuffer;

public final class BitmapOutputBuffer extends ImageOutputBuffer {
    public final BitmapFactoryImageDecoder decoder;

    public BitmapOutputBuffer(BitmapFactoryImageDecoder bitmapFactoryImageDecoder) {
        super();
        this.decoder = bitmapFactoryImageDecoder;
    }

    @Override
    public final void release() {
        // Release does no cleanup here. It only passes this buffer back to the owning decoder's
        // releaseOutputBuffer.
        this.decoder.releaseOutputBuffer(this);
    }
}
