// Stand-in for VastElementView (Smaato SDK, not served): only the members valvovia calls; does no work.
package com.smaato.sdk.video.vast.widget.element;

public class VastElementView {
    public static boolean b(android.view.GestureDetector p0, android.view.View p1, android.view.MotionEvent p2) {
        return false;
    }
}
