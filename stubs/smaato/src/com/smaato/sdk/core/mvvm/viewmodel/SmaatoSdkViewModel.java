// Stand-in for SmaatoSdkViewModel (Smaato SDK, not served): only the members valvovia calls; does no work.
package com.smaato.sdk.core.mvvm.viewmodel;

public class SmaatoSdkViewModel {
    public static void c(Boolean p0, com.smaato.sdk.core.util.fi.Consumer p1) {
    }

    public void onAdExpired() {
    }

    public void onExecuteCtaLinkSuccess() {
    }

    public static void a(SmaatoSdkViewModel p0) {
    }
}
