/*
 * Extends Glide's BitmapPoolAdapter but overrides put with an empty body, so bitmaps handed back
 * here are neither kept for reuse nor recycled.
 */
package valvovia.helpers;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;

public final class DiscardingBitmapPool extends BitmapPoolAdapter {
    @Override // com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter, com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
    public final void put(Bitmap bitmap) {
    }
}
