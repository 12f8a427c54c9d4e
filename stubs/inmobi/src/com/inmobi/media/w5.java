// Stand-in for w5 (InMobi SDK, not served): only the members valvovia calls; does no work.
package com.inmobi.media;

public class w5 {
    public static void b(w5 p0) {
    }

    public static void c(w5 p0) {
    }

    public static void d(w5 p0) {
    }

    public static void e(w5 p0) {
    }
}
