// Stand-in for DiWebViewLayer (Smaato SDK, not served): only the members valvovia calls; does no work.
package com.smaato.sdk.core.webview;

public class DiWebViewLayer {
    public static Object c(com.smaato.sdk.core.di.DiConstructor p0) {
        return null;
    }

    public static Object b(com.smaato.sdk.core.di.DiConstructor p0) {
        return null;
    }
}
