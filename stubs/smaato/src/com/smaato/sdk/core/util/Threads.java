// Stand-in for Smaato's Threads (Smaato SDK, not served): only the member valvovia calls; runs nothing.
package com.smaato.sdk.core.util;

import android.os.Handler;

public class Threads {
    public static void ensureInvokedOnHandlerThread(Handler handler, Runnable action) {
    }
}
