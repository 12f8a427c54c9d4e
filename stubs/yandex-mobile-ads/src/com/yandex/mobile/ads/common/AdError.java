// Stand-in for Yandex Mobile Ads (not served): only the members the app calls; loads no ad.
package com.yandex.mobile.ads.common;

public class AdError {
    private final String description;

    public AdError(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
