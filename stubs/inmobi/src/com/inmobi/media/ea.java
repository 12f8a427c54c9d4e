// Stand-in for ea (InMobi SDK, not served): only the members valvovia calls; does no work.
package com.inmobi.media;

public class ea {
    public static void a(ea p0) {
    }

    public static void b(ea p0) {
    }
}
