// Stand-in for Vungle's VungleInitializer (Vungle SDK, not served): only the members valvovia calls; initialises nothing.
package com.vungle.ads.internal;

public class VungleInitializer {
    public static void b(VungleInitializer initializer) {
    }

    public static void d(VungleInitializer initializer) {
    }
}
