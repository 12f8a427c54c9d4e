/*
 * Adapts an ImageData to the Google Mobile Ads NativeAd.Image contract, exposing its bitmap as a
 * drawable, its URL as a Uri and a fixed scale of 1.
 */
package valvovia.ads2;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.google.android.gms.ads.formats.NativeAd;
import com.my.target.common.models.ImageData;

public final class MyTargetNativeImage extends NativeAd.Image {
    public BitmapDrawable drawable;

    public final Uri uri;

    public MyTargetNativeImage(ImageData imageData, Resources resources) {
        Bitmap bitmap = imageData.getBitmap();
        // When the image data holds no loaded bitmap the drawable stays null, so getDrawable()
        // returns null and only the Uri is usable.
        if (bitmap != null) {
            drawable = new BitmapDrawable(resources, bitmap);
        }
        uri = Uri.parse(imageData.getUrl());
    }

    @Override
    public final Drawable getDrawable() {
        return drawable;
    }

    @Override
    public final Uri getUri() {
        return uri;
    }

    @Override
    public final double getScale() {
        return 1.0D;
    }
}
