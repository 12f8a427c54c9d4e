// Stand-in for InterstitialAdActivity (Smaato SDK, not served): only the members valvovia calls; does no work.
package com.smaato.sdk.interstitial.view;

public class InterstitialAdActivity {
    public static void f(InterstitialAdActivity p0, com.smaato.sdk.core.mvvm.view.ViewDelegateStorage p1) {
    }

    public static void c(InterstitialAdActivity p0, Boolean p1) {
    }

    public static void e(InterstitialAdActivity p0, Boolean p1) {
    }

    public static void j(InterstitialAdActivity p0, Long p1) {
    }

    public static void d(InterstitialAdActivity p0, Boolean p1) {
    }

    public static void g(Boolean p0, android.widget.ImageButton p1) {
    }

    public static void a(Boolean p0, android.widget.TextView p1) {
    }

    public android.widget.FrameLayout contentHolder;

    /**
     * Always returns 1 here and ignores both views, whereas Smaato's activity computes the factor
     * from them.
     */
    public float defineScaleFactor(android.widget.FrameLayout p0, com.smaato.sdk.core.ui.AdContentView p1) {
        return 1f;
    }
}
