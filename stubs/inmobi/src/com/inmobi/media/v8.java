// Stand-in for v8 (InMobi SDK, not served): only the members valvovia calls; does no work.
package com.inmobi.media;

public class v8 extends android.view.View {
    public v8(android.content.Context context) {
        super(context);
    }

    public static void a(v8 p0) {
    }

    public static void b(v8 p0) {
    }

    public static void c(v8 p0, android.media.MediaPlayer p1, int p2, int p3) {
    }
}
