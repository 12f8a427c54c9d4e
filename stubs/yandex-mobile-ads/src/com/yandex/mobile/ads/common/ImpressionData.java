// Stand-in for Yandex Mobile Ads (not served): only the members the app calls; loads no ad.
package com.yandex.mobile.ads.common;

public interface ImpressionData {
    String getRawData();
}
