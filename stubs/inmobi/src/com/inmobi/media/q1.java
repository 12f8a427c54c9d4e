// Stand-in for q1 (InMobi SDK, not served): only the members valvovia calls; does no work.
package com.inmobi.media;

public class q1 {
    public static void b(q1 p0, com.inmobi.ads.AdMetaInfo p1) {
    }

    public static void a(q1 p0, com.inmobi.ads.AdMetaInfo p1) {
    }
}
