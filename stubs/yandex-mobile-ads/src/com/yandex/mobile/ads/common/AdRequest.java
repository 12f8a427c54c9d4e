// Stand-in for Yandex Mobile Ads (not served): only the members the app calls; loads no ad.
package com.yandex.mobile.ads.common;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
