// Stand-in for the Yandex Mobile Ads instream API (not served): only the members the app calls; no ad ever loads.
package com.yandex.mobile.ads.instream.player.content;

/** The app's content player as the binder sees it. */
public interface VideoPlayer {
    long getVideoDuration();

    long getVideoPosition();

    float getVolume();

    void prepareVideo();

    void pauseVideo();

    void resumeVideo();

    void setVideoPlayerListener(VideoPlayerListener listener);
}
