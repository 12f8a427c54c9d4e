// Stand-in for VideoPlayer (Smaato SDK, not served): only the members valvovia calls; does no work.
package com.smaato.sdk.video.vast.vastplayer;

public class VideoPlayer {
    public long getCurrentPositionMillis() {
        return 0L;
    }

    public void pause() {
    }
}
