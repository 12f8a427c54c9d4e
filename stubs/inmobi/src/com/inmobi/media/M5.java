// Stand-in for M5 (InMobi SDK, not served): only the members valvovia calls; does no work.
package com.inmobi.media;

public class M5 {
    public static void c(M5 p0) {
    }

    public static void a(M5 p0) {
    }

    public static void b(M5 p0) {
    }
}
