// Stand-in for Smaato's AppBackgroundAwareHandler (Smaato SDK, not served): only the members valvovia uses; runs no action.
package com.smaato.sdk.core.appbgdetection;

import android.os.Handler;

public class AppBackgroundAwareHandler {
    public Handler handler;

    public void pauseAction() {
    }

    public void unpauseAction() {
    }
}
