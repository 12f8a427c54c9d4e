// Stand-in for MraidJsProperties (Smaato SDK, not served): only the members valvovia calls; does no work.
package com.smaato.sdk.richmedia.mraid.bridge;

public class MraidJsProperties {
    public static void c(com.smaato.sdk.richmedia.mraid.exception.MraidException p0, ErrorListener p1) {
    }

    public static void b(com.smaato.sdk.richmedia.mraid.exception.MraidException p0, ErrorListener p1) {
    }

    public static void e(MraidJsProperties p0, java.util.Map p1, boolean p2) {
    }

    public static void d(MraidJsProperties p0, java.util.Map p1, boolean p2) {
    }

    public static void a(MraidJsProperties p0, java.util.Map p1, boolean p2) {
    }
}
