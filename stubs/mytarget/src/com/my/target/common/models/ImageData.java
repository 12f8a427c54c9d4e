// Stand-in for myTarget (not served): only the members the app calls; loads no ad.
package com.my.target.common.models;

import android.graphics.Bitmap;

/** An ad image: its URL and, once loaded, its bitmap. */
public final class ImageData {
    private final String url;
    private final Bitmap bitmap;

    public ImageData(String url, Bitmap bitmap) {
        this.url = url;
        this.bitmap = bitmap;
    }

    public String getUrl() {
        return url;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
