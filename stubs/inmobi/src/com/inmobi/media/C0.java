// Stand-in for C0 (InMobi SDK, not served): only the members valvovia calls; does no work.
package com.inmobi.media;

public class C0 {
    public static void b(E0 p0, java.lang.ref.WeakReference p1) {
    }

    public static void a(E0 p0, java.lang.ref.WeakReference p1) {
    }
}
