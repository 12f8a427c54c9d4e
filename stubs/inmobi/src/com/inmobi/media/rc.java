// Stand-in for rc (InMobi SDK, not served): only the members valvovia calls; does no work.
package com.inmobi.media;

public class rc {
    public static void b(rc p0, java.util.Map p1) {
    }

    public static void a(rc p0, java.util.Map p1) {
    }

    public static void c(rc p0) {
    }

    public static void a(rc p0) {
    }

    public static void b(rc p0) {
    }

    public static void b(rc p0, com.inmobi.ads.InMobiAdRequestStatus p1) {
    }

    public static void a(rc p0, com.inmobi.ads.InMobiAdRequestStatus p1) {
    }
}
