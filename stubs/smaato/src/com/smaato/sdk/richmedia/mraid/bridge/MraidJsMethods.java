// Stand-in for MraidJsMethods (Smaato SDK, not served): only the members valvovia calls; does no work.
package com.smaato.sdk.richmedia.mraid.bridge;

public class MraidJsMethods {
    public static void i(MraidJsMethods p0, java.util.Map p1, boolean p2) {
    }

    public static void j(MraidJsMethods p0, java.util.Map p1, boolean p2) {
    }

    public static void a(MraidJsMethods p0, java.util.Map p1, boolean p2) {
    }

    public static void d(MraidJsMethods p0, java.util.Map p1, boolean p2) {
    }

    public static void c(MraidJsMethods p0, java.util.Map p1, boolean p2) {
    }

    public static void m(MraidJsMethods p0, java.util.Map p1, boolean p2) {
    }

    public static void h(MraidJsMethods p0, java.util.Map p1, boolean p2) {
    }

    public static void g(MraidJsMethods p0, java.util.Map p1, boolean p2) {
    }
}
