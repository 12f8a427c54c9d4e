// Stand-in for Smaato's video player model (Smaato SDK, not served): only the members valvovia uses; reports nothing.
package com.smaato.sdk.video.vast.vastplayer;

public class d_2 {
    public VideoPlayer a;
    public long h;

    public void a(long positionMillis) {
    }
}
