// Stand-in for VideoPlayerView (Smaato SDK, not served): only the members valvovia calls; does no work.
package com.smaato.sdk.video.vast.vastplayer;

public class VideoPlayerView {
    public static boolean h(android.view.GestureDetector p0, android.view.View p1, android.view.MotionEvent p2) {
        return false;
    }
}
