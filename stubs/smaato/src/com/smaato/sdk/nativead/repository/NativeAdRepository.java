// Stand-in for NativeAdRepository (Smaato SDK, not served): only the members valvovia calls; does no work.
package com.smaato.sdk.nativead.repository;

public class NativeAdRepository {
    public static void r(NativeAdRepository p0, android.net.Uri p1, android.widget.ImageView p2) {
    }
}
