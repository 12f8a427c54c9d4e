// Stand-in for DiMacros (Smaato SDK, not served): only the members valvovia calls; does no work.
package com.smaato.sdk.video.vast.tracking.macro;

public class DiMacros {
    public static Object u(com.smaato.sdk.core.di.DiConstructor p0) {
        return null;
    }
}
