// Stand-in for B6 (InMobi SDK, not served): only the members valvovia calls; does no work.
package com.inmobi.media;

public class B6 extends android.view.View {
    public B6(android.content.Context context) {
        super(context);
    }

    public static void a(B6 p0, android.media.MediaPlayer p1, int p2, int p3) {
    }
}
