// Stand-in for the Yandex Mobile Ads instream API (not served): only the members the app calls; no ad ever loads.
package com.yandex.mobile.ads.video.playback.model;

/** One creative of an instream ad. */
public interface VideoAd {
    MediaFile getMediaFile();
}
