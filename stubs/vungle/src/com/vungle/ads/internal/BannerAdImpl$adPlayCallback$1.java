// Stand-in for Vungle's banner play callback (Vungle SDK, not served): only the members valvovia calls; plays no ad.
package com.vungle.ads.internal;

public class BannerAdImpl$adPlayCallback$1 {
    public static void a(BannerAdImpl banner) {
    }

    public static void b(BannerAdImpl banner) {
    }

    public static void c(BannerAdImpl banner) {
    }

    public static void d(BannerAdImpl banner) {
    }

    public static void f(BannerAdImpl banner) {
    }
}
