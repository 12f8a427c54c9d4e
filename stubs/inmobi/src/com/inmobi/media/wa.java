// Stand-in for wa (InMobi SDK, not served): only the members valvovia calls; does no work.
package com.inmobi.media;

public class wa {
    public static void a(android.webkit.GeolocationPermissions.Callback p0, String p1, android.content.DialogInterface p2, int p3) {
    }

    public static void b(android.webkit.GeolocationPermissions.Callback p0, String p1, android.content.DialogInterface p2, int p3) {
    }
}
