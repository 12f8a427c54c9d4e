// Stand-in for D1 (InMobi SDK, not served): only the members valvovia calls; does no work.
package com.inmobi.media;

public class D1 {
    public static void z(D1 p0, com.inmobi.ads.AdMetaInfo p1) {
    }

    public static void y(D1 p0, com.inmobi.ads.AdMetaInfo p1) {
    }
}
