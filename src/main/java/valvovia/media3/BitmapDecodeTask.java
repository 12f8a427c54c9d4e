/*
 * Wraps a byte array as a Callable: kind 0 passes the bytes to the media3
 * DataSourceBitmapLoader.b, and any other kind to the ExoPlayer 2 DataSourceBitmapLoader.c.
 */
package valvovia.media3;

import androidx.media3.datasource.DataSourceBitmapLoader;

import java.util.concurrent.Callable;

public final class BitmapDecodeTask implements Callable {
    /**
     * Any value other than 0 takes the default branch.
     */
    public final int kind;
    public final byte[] data;

    public BitmapDecodeTask(byte[] bArr, int i) {
        this.kind = i;
        this.data = bArr;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                return DataSourceBitmapLoader.b(this.data);
            default:
                return com.google.android.exoplayer2.upstream.DataSourceBitmapLoader.c(this.data);
        }
    }
}
