/*
 * Bundles an SDK object, a bitmap and an image view so the call can be posted as a Runnable and
 * performed later; run passes all three, in that order, to one of two ImageViewUtils helpers
 * picked by the kind code.
 */
package valvovia.ic;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.applovin.impl.sdk.j_2;
import com.applovin.impl.sdk.utils.ImageViewUtils;

public final class ImageBitmapTask implements Runnable {
    public final int kind;
    public final j_2 player;
    public final Bitmap bitmap;
    public final ImageView view;

    public ImageBitmapTask(j_2 applovinSdkContext, Bitmap bitmap, ImageView imageView, int i) {
        this.kind = i;
        this.player = applovinSdkContext;
        this.bitmap = bitmap;
        this.view = imageView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                ImageViewUtils.h(this.player, this.bitmap, this.view);
                return;
            // Any kind other than 0 reaches this branch.
            default:
                ImageViewUtils.f(this.player, this.bitmap, this.view);
                return;
        }
    }
}
