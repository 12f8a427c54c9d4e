// Stand-in for ImageAdContentView (Smaato SDK, not served): only the members valvovia calls; does no work.
package com.smaato.sdk.core.mvvm.model.imagead;

public class ImageAdContentView {
    public static void a(android.view.View p0, android.view.View.OnClickListener p1) {
    }
}
