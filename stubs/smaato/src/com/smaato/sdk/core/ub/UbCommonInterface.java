// Stand-in for UbCommonInterface (Smaato SDK, not served): only the members valvovia calls; does no work.
package com.smaato.sdk.core.ub;

public class UbCommonInterface {
    public static Object a(com.smaato.sdk.core.di.DiConstructor p0) {
        return null;
    }

    public static Object f(com.smaato.sdk.core.di.DiConstructor p0) {
        return null;
    }

    public static Object c(com.smaato.sdk.core.di.DiConstructor p0) {
        return null;
    }
}
