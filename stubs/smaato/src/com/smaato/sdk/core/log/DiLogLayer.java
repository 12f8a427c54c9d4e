// Stand-in for DiLogLayer (Smaato SDK, not served): only the members valvovia calls; does no work.
package com.smaato.sdk.core.log;

public class DiLogLayer {
    public static Logger getLoggerFrom(com.smaato.sdk.core.di.DiConstructor p0) {
        return null;
    }
}
