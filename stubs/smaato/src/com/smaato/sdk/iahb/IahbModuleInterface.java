// Stand-in for IahbModuleInterface (Smaato SDK, not served): only the members valvovia calls; does no work.
package com.smaato.sdk.iahb;

public class IahbModuleInterface {
    public static Object b(com.smaato.sdk.core.di.DiConstructor p0) {
        return null;
    }

    public static Object c(com.smaato.sdk.core.di.DiConstructor p0) {
        return null;
    }
}
