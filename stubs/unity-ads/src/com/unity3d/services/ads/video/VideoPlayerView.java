// Stand-in for Unity Ads' VideoPlayerView (Unity Ads SDK, not served): only the member valvovia calls; plays nothing.
package com.unity3d.services.ads.video;

public class VideoPlayerView {
    public void setAudioFocusRequest(int focusGain) {
    }
}
