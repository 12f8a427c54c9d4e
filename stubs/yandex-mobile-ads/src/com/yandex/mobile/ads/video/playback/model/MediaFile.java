// Stand-in for the Yandex Mobile Ads instream API (not served): only the members the app calls; no ad ever loads.
package com.yandex.mobile.ads.video.playback.model;

/** The media of a creative. */
public interface MediaFile {
    String getUrl();
}
