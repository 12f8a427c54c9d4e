// Stand-in for InterstitialAdBaseDelegate (Smaato SDK, not served): only the members valvovia calls; does no work.
package com.smaato.sdk.interstitial.view;

public class InterstitialAdBaseDelegate {
    public void onActivityResume() {
    }

    public void onCloseClicked() {
    }

    public void onActivityFinishing() {
    }

    public void onActivityPause() {
    }

    public static void g(com.smaato.sdk.core.util.fi.Consumer p0) {
    }

    public static void e(com.smaato.sdk.core.util.fi.Consumer p0) {
    }

    public static void f(com.smaato.sdk.core.util.fi.Consumer p0) {
    }

    public static void j(com.smaato.sdk.core.util.fi.Consumer p0) {
    }

    public static void k(com.smaato.sdk.core.util.fi.Consumer p0) {
    }

    public static void i(com.smaato.sdk.core.util.fi.Consumer p0) {
    }

    public static void m(InterstitialAdBaseDelegate p0, android.widget.ImageButton p1) {
    }

    public static void h(InterstitialAdBaseDelegate p0, android.widget.ImageButton p1) {
    }
}
