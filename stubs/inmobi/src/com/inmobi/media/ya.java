// Stand-in for ya (InMobi SDK, not served): only the members valvovia calls; does no work.
package com.inmobi.media;

public class ya {
    public static void b(ya p0) {
    }

    public static void a(ya p0) {
    }
}
