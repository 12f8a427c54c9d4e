// Stand-in for RichMediaWebView (Smaato SDK, not served): only the members valvovia calls; does no work.
package com.smaato.sdk.richmedia.widget;

public class RichMediaWebView {
    public static boolean a(android.view.GestureDetector p0, android.view.View p1, android.view.MotionEvent p2) {
        return false;
    }
}
