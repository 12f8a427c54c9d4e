// Stand-in for the Yandex Mobile Ads instream API (not served): only the members the app calls; no ad ever loads.
package com.yandex.mobile.ads.instream.player.content;

public interface VideoPlayerListener {
    void onVideoPrepared();
}
