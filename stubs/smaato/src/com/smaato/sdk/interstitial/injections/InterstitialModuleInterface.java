// Stand-in for InterstitialModuleInterface (Smaato SDK, not served): only the members valvovia calls; does no work.
package com.smaato.sdk.interstitial.injections;

public class InterstitialModuleInterface {
    public static Object c(com.smaato.sdk.core.di.DiConstructor p0) {
        return null;
    }

    public static Object e(com.smaato.sdk.core.di.DiConstructor p0) {
        return null;
    }

    public static Object d(com.smaato.sdk.core.di.DiConstructor p0) {
        return null;
    }
}
