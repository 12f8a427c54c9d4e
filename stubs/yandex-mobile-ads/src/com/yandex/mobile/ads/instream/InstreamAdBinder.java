// Stand-in for the Yandex Mobile Ads instream API (not served): only the members the app calls; no ad ever loads.
package com.yandex.mobile.ads.instream;

import android.content.Context;

import com.yandex.mobile.ads.instream.player.ad.InstreamAdPlayer;
import com.yandex.mobile.ads.instream.player.ad.InstreamAdView;
import com.yandex.mobile.ads.instream.player.content.VideoPlayer;
import com.yandex.mobile.ads.video.playback.VideoAdPlaybackListener;

/** Joins an instream ad to the app's ad player and content player; with no ad there is nothing to play. */
public class InstreamAdBinder {
    private final InstreamAdPlayer adPlayer;
    private final VideoPlayer videoPlayer;
    private VideoAdPlaybackListener playbackListener;

    public InstreamAdBinder(Context context, InstreamAd instreamAd, InstreamAdPlayer adPlayer, VideoPlayer videoPlayer) {
        this.adPlayer = adPlayer;
        this.videoPlayer = videoPlayer;
    }

    public void bind(InstreamAdView instreamAdView) {
        videoPlayer.prepareVideo();
    }

    public void setVideoAdPlaybackListener(VideoAdPlaybackListener listener) {
        this.playbackListener = listener;
    }
}
