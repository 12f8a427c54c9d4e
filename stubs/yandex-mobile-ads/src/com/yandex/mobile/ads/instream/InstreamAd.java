// Stand-in for the Yandex Mobile Ads instream API (not served): only the members the app calls; no ad ever loads.
package com.yandex.mobile.ads.instream;

/** A loaded instream ad; the stand-in's loader never produces one. */
public interface InstreamAd {
}
