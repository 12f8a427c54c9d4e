// Stand-in for VideoModuleInterface (Smaato SDK, not served): only the members valvovia calls; does no work.
package com.smaato.sdk.video.framework;

public class VideoModuleInterface {
    public static Object m(com.smaato.sdk.core.di.DiConstructor p0) {
        return null;
    }

    public static Object s(com.smaato.sdk.core.di.DiConstructor p0) {
        return null;
    }

    public static Object A(com.smaato.sdk.core.di.DiConstructor p0) {
        return null;
    }

    public static Object f(com.smaato.sdk.core.di.DiConstructor p0) {
        return null;
    }

    public static Object Q(com.smaato.sdk.core.di.DiConstructor p0) {
        return null;
    }

    public static Object k(com.smaato.sdk.core.di.DiConstructor p0) {
        return null;
    }

    public static Object l(com.smaato.sdk.core.di.DiConstructor p0) {
        return null;
    }

    public static Object t(com.smaato.sdk.core.di.DiConstructor p0) {
        return null;
    }

    public static Object I(com.smaato.sdk.core.di.DiConstructor p0) {
        return null;
    }

    public static Object a(com.smaato.sdk.core.di.DiConstructor p0) {
        return null;
    }

    public static Object G(com.smaato.sdk.core.di.DiConstructor p0) {
        return null;
    }

    public static Object x(com.smaato.sdk.core.di.DiConstructor p0) {
        return null;
    }

    public static Object b(com.smaato.sdk.core.di.DiConstructor p0) {
        return null;
    }

    public static Object e(com.smaato.sdk.core.di.DiConstructor p0) {
        return null;
    }

    public static Object R(com.smaato.sdk.core.di.DiConstructor p0) {
        return null;
    }

    public static Object o(com.smaato.sdk.core.di.DiConstructor p0) {
        return null;
    }

    public static void H(VideoModuleInterface p0, com.smaato.sdk.core.di.DiRegistry p1) {
    }

    public static void F(VideoModuleInterface p0, com.smaato.sdk.core.di.DiRegistry p1) {
    }

    public static void g(VideoModuleInterface p0, com.smaato.sdk.core.di.DiRegistry p1) {
    }

    public static void C(VideoModuleInterface p0, com.smaato.sdk.core.di.DiRegistry p1) {
    }

    public static void r(VideoModuleInterface p0, com.smaato.sdk.core.di.DiRegistry p1) {
    }

    public static void j(VideoModuleInterface p0, com.smaato.sdk.core.di.DiRegistry p1) {
    }

    public static void D(com.smaato.sdk.core.di.DiRegistry p0) {
    }

    public static void B(com.smaato.sdk.core.di.DiRegistry p0) {
    }

    public static void z(com.smaato.sdk.core.di.DiRegistry p0) {
    }

    public static void c(com.smaato.sdk.core.di.DiRegistry p0) {
    }

    public static void q(com.smaato.sdk.core.di.DiRegistry p0) {
    }

    public static void d(com.smaato.sdk.core.di.DiRegistry p0) {
    }
}
