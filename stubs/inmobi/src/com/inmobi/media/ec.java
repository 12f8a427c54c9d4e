// Stand-in for ec (InMobi SDK, not served): only the members valvovia calls; does no work.
package com.inmobi.media;

public class ec {
    public static void a(ec p0, byte p1) {
    }
}
