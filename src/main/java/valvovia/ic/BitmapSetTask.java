/*
 * Runs one deferred image-view update: when executed it hands the stored view and bitmap to one of
 * two static helpers, chosen by the kind code given at construction.
 */
package valvovia.ic;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.applovin.impl.sdk.utils.ImageViewUtils;
import com.smaato.sdk.nativead.repository.NativeAdRepository;

public final class BitmapSetTask implements Runnable {
    public final int kind;
    public final ImageView view;
    public final Bitmap bitmap;

    public BitmapSetTask(ImageView imageView, Bitmap bitmap, int i) {
        this.kind = i;
        this.view = imageView;
        this.bitmap = bitmap;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                ImageViewUtils.b(this.view, this.bitmap);
                return;
            // Only kind 0 takes the first branch; every other value, including negatives, falls
            // through to here.
            default:
                NativeAdRepository.t(this.view, this.bitmap);
                return;
        }
    }
}
