// Stand-in for g8 (InMobi SDK, not served): only the members valvovia calls; does no work.
package com.inmobi.media;

public class g8 {
    public static void B(g8 p0) {
    }

    public static void A(g8 p0) {
    }

    public static void y(g8 p0) {
    }

    public static void z(g8 p0, com.inmobi.ads.AdMetaInfo p1) {
    }

    public static void x(g8 p0, com.inmobi.ads.AdMetaInfo p1) {
    }
}
