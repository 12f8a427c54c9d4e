// Stand-in for RichMediaLightModuleInterface (Smaato SDK, not served): only the members valvovia calls; does no work.
package com.smaato.sdk.richmedia.injections;

public class RichMediaLightModuleInterface {
    public static Object n(com.smaato.sdk.core.di.DiConstructor p0) {
        return null;
    }

    public static Object g(com.smaato.sdk.core.di.DiConstructor p0) {
        return null;
    }

    public static Object j(com.smaato.sdk.core.di.DiConstructor p0) {
        return null;
    }

    public static Object p(com.smaato.sdk.core.di.DiConstructor p0) {
        return null;
    }

    public static Object t(com.smaato.sdk.core.di.DiConstructor p0) {
        return null;
    }

    public static Object b(com.smaato.sdk.core.di.DiConstructor p0) {
        return null;
    }

    public static Object c(com.smaato.sdk.core.di.DiConstructor p0) {
        return null;
    }

    public static Object k(com.smaato.sdk.core.di.DiConstructor p0) {
        return null;
    }

    public static Object h(com.smaato.sdk.core.di.DiConstructor p0) {
        return null;
    }

    public static Object a(com.smaato.sdk.core.di.DiConstructor p0) {
        return null;
    }

    public static Object f(com.smaato.sdk.core.di.DiConstructor p0) {
        return null;
    }

    public static Object q(com.smaato.sdk.core.di.DiConstructor p0) {
        return null;
    }

    public static Object e(com.smaato.sdk.core.di.DiConstructor p0) {
        return null;
    }

    public static Object v(com.smaato.sdk.core.di.DiConstructor p0) {
        return null;
    }
}
