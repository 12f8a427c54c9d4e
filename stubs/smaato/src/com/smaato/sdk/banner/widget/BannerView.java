// Stand-in for BannerView (Smaato SDK, not served): only the members valvovia calls; does no work.
package com.smaato.sdk.banner.widget;

public class BannerView {
    public void removeAllViews() {
    }
}
