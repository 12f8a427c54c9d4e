/*
 * Adapts a Bitmap to Glide's Resource interface. get returns the held bitmap, the resource class
 * is always Bitmap, and the size Glide uses for memory accounting comes from
 * Util.getBitmapByteSize.
 */
package valvovia.helpers;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.Util;

public final class BitmapResource implements Resource {
    public final Bitmap bitmap;

    public BitmapResource(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override // com.bumptech.glide.load.engine.Resource
    public final Object get() {
        return this.bitmap;
    }

    @Override // com.bumptech.glide.load.engine.Resource
    public final Class getResourceClass() {
        return Bitmap.class;
    }

    @Override // com.bumptech.glide.load.engine.Resource
    public final int getSize() {
        return Util.getBitmapByteSize(this.bitmap);
    }

    /**
     * The body is empty, so releasing this resource neither recycles the bitmap nor returns it to
     * a pool.
     */
    @Override // com.bumptech.glide.load.engine.Resource
    public final void recycle() {
    }
}
