// Stand-in for n0 (InMobi SDK, not served): only the members valvovia calls; does no work.
package com.inmobi.media;

public class n0 {
    public static void a(o0 p0, byte p1) {
    }
}
