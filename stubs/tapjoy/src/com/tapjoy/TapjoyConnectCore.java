// Stand-in for Tapjoy's TapjoyConnectCore (Tapjoy SDK, not served): only the members valvovia calls; connects nowhere.
package com.tapjoy;

public class TapjoyConnectCore {
    public static void b(TapjoyConnectCore core) {
    }

    public void completeConnectCall() {
    }
}
