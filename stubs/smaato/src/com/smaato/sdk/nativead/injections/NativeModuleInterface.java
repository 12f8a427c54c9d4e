// Stand-in for NativeModuleInterface (Smaato SDK, not served): only the members valvovia calls; does no work.
package com.smaato.sdk.nativead.injections;

public class NativeModuleInterface {
    public static Object d(com.smaato.sdk.core.di.DiConstructor p0) {
        return null;
    }

    public static Object e(com.smaato.sdk.core.di.DiConstructor p0) {
        return null;
    }

    public static Object a(com.smaato.sdk.core.di.DiConstructor p0) {
        return null;
    }

    public static Object c(com.smaato.sdk.core.di.DiConstructor p0) {
        return null;
    }
}
