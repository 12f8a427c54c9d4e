// Stand-in for N0 (InMobi SDK, not served): only the members valvovia calls; does no work.
package com.inmobi.media;

public class N0 {
    public static void a(s7 p0, android.view.View p1, android.animation.ValueAnimator p2) {
    }

    public static void b(s7 p0, android.view.View p1, android.animation.ValueAnimator p2) {
    }
}
