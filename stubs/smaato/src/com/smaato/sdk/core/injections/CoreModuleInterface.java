// Stand-in for CoreModuleInterface (Smaato SDK, not served): only the members valvovia calls; does no work.
package com.smaato.sdk.core.injections;

public class CoreModuleInterface {
    public static Object q(com.smaato.sdk.core.di.DiConstructor p0) {
        return null;
    }

    public static Object d(com.smaato.sdk.core.di.DiConstructor p0) {
        return null;
    }

    public static Object l(com.smaato.sdk.core.di.DiConstructor p0) {
        return null;
    }

    public static Object b(com.smaato.sdk.core.di.DiConstructor p0) {
        return null;
    }

    public static Object C(com.smaato.sdk.core.di.DiConstructor p0) {
        return null;
    }

    public static Object j(com.smaato.sdk.core.di.DiConstructor p0) {
        return null;
    }

    public static Object G(com.smaato.sdk.core.di.DiConstructor p0) {
        return null;
    }

    public static Object g(com.smaato.sdk.core.di.DiConstructor p0) {
        return null;
    }

    public static Object x(com.smaato.sdk.core.di.DiConstructor p0) {
        return null;
    }

    public static Object z(com.smaato.sdk.core.di.DiConstructor p0) {
        return null;
    }

    public static Object I(com.smaato.sdk.core.di.DiConstructor p0) {
        return null;
    }

    public static Object m(com.smaato.sdk.core.di.DiConstructor p0) {
        return null;
    }

    public static Object t(com.smaato.sdk.core.di.DiConstructor p0) {
        return null;
    }
}
