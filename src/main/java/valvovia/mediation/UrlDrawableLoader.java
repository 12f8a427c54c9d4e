/*
 * Fetches an image from a URL and decodes it into a BitmapDrawable, as a Callable so the blocking
 * read can run on an executor.
 */
package valvovia.mediation;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.Callable;

public final class UrlDrawableLoader implements Callable<Drawable> {
    public final URL url;

    public UrlDrawableLoader(URL url) {
        this.url = url;
    }

    @Override // java.util.concurrent.Callable
    public final Drawable call() throws Exception {
        InputStream in = this.url.openStream();
        Bitmap decodeStream;
        try {
            decodeStream = BitmapFactory.decodeStream(in);
        } finally {
            // The stream is closed even if decoding throws.
            in.close();
        }
        // Marks the bitmap as 160 dpi, Android's baseline density, which sets how the drawable
        // scales on screen.
        decodeStream.setDensity(160);
        return new BitmapDrawable(Resources.getSystem(), decodeStream);
    }
}
