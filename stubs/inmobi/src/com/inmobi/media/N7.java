// Stand-in for N7 (InMobi SDK, not served): only the members valvovia calls; does no work.
package com.inmobi.media;

public class N7 {
    public static void b(java.lang.ref.WeakReference p0) {
    }

    public static void a(java.lang.ref.WeakReference p0) {
    }
}
