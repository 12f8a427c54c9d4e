/*
 * Wraps any Drawable as a Glide resource with a pixel-based size estimate and no recycling.
 */
package valvovia.drawable;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.resource.drawable.DrawableResource;

public final class DrawableResourceWrapper extends DrawableResource {
    @Override
    public final Class getResourceClass() {
        return this.drawable.getClass();
    }

    @Override
    public final int getSize() {
        // Estimates 4 bytes per pixel, so 100 by 50 gives 20000; a drawable reporting -1 for one
        // intrinsic side yields a negative product, which is clamped to 1.
        return Math.max(1, this.drawable.getIntrinsicHeight() * this.drawable.getIntrinsicWidth() * 4);
    }

    @Override
    public final void recycle() {
    }

    public DrawableResourceWrapper(Drawable drawable) {
        super(drawable);
    }
}
