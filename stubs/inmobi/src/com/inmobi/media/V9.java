// Stand-in for V9 (InMobi SDK, not served): only the members valvovia calls; does no work.
package com.inmobi.media;

public class V9 {
    public static void a(kotlin.jvm.functions.Function1 p0, Y9 p1) {
    }
}
