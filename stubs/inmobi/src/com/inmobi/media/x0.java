// Stand-in for x0 (InMobi SDK, not served): only the members valvovia calls; does no work.
package com.inmobi.media;

public class x0 {
    public static void b(E0 p0) {
    }

    public static void a(E0 p0) {
    }
}
