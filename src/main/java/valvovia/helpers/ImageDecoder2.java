/*
 * Declares an image decoding contract: decode a Bitmap with the given BitmapFactory options,
 * report the image's orientation and its Glide image type, and stop buffer growth.
 */
package valvovia.helpers;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bumptech.glide.load.ImageHeaderParser;

public interface ImageDecoder2 {
    Bitmap decodeBitmap(BitmapFactory.Options options);

    int getImageOrientation();

    ImageHeaderParser.ImageType getImageType();

    void stopGrowingBuffers();
}
