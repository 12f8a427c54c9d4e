// Stand-in for DiLocationAware (Smaato SDK, not served): only the members valvovia calls; does no work.
package com.smaato.sdk.core.locationaware;

public class DiLocationAware {
    public static Object f(com.smaato.sdk.core.di.DiConstructor p0) {
        return null;
    }

    public static Object d(com.smaato.sdk.core.di.DiConstructor p0) {
        return null;
    }

    public static Object g(com.smaato.sdk.core.di.DiConstructor p0) {
        return null;
    }

    public static Object c(com.smaato.sdk.core.di.DiConstructor p0) {
        return null;
    }

    public static Object e(com.smaato.sdk.core.di.DiConstructor p0) {
        return null;
    }
}
