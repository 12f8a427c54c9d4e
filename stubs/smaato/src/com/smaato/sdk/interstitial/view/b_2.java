// Stand-in for b_2 (Smaato SDK, not served): only the members valvovia calls; does no work.
package com.smaato.sdk.interstitial.view;

public class b_2 {
    public ContentViewFactory a;

    public static class ContentViewFactory {
        public void createImageAdContentView(android.content.Context context, android.graphics.Bitmap bitmap, int width, int height, java.util.List list, com.smaato.sdk.core.api.ImpressionCountingType impressionCountingType) {
        }
    }
}
