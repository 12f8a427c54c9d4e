/*
 * Carries a URI and an image view so they can be handed off and, when run, forwards them to one of
 * three ImageViewUtils helpers picked by the kind code.
 */
package valvovia.ic;

import android.net.Uri;
import android.widget.ImageView;

import com.applovin.impl.sdk.utils.ImageViewUtils;

public final class ImageLoadTask implements Runnable {
    public final int kind;
    public final Uri uri;
    public final ImageView view;

    /**
     * The two-argument constructor always fixes kind at 0, so tasks built this way take the first
     * branch.
     */
    public ImageLoadTask(Uri uri, ImageView imageView) {
        this.kind = 0;
        this.uri = uri;
        this.view = imageView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                ImageViewUtils.g(this.uri, this.view);
                return;
            case 1:
                ImageViewUtils.c(this.uri, this.view);
                return;
            // Reached for kind 2 and for any kind outside 0 and 1.
            default:
                ImageViewUtils.e(this.uri, this.view);
                return;
        }
    }

    public ImageLoadTask(ImageView imageView, Uri uri, int i) {
        this.kind = i;
        this.view = imageView;
        this.uri = uri;
    }
}
