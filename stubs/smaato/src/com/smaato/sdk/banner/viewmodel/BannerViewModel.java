// Stand-in for BannerViewModel (Smaato SDK, not served): only the members valvovia calls; does no work.
package com.smaato.sdk.banner.viewmodel;

public class BannerViewModel {
    public static void o(Boolean p0, com.smaato.sdk.core.util.fi.Consumer p1) {
    }
}
