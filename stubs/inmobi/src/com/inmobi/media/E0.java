// Stand-in for E0 (InMobi SDK, not served): only the members valvovia calls; does no work.
package com.inmobi.media;

public class E0 {
    public static void d(E0 p0) {
    }

    public static void b(E0 p0, ya p1) {
    }

    public static void c(E0 p0, ya p1) {
    }
}
