// Stand-in for h2 (InMobi SDK, not served): only the members valvovia calls; does no work.
package com.inmobi.media;

public class h2 {
    public static void a(String p0, boolean p1, N4 p2, L1 p3) {
    }

    public static void b(String p0, boolean p1, N4 p2, L1 p3) {
    }
}
