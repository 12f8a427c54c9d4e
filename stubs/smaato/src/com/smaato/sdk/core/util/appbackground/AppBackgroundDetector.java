// Stand-in for AppBackgroundDetector (Smaato SDK, not served): only the members valvovia calls; does no work.
package com.smaato.sdk.core.util.appbackground;

public class AppBackgroundDetector {
    public AppBackgroundDetector(com.smaato.sdk.core.log.Logger logger) {
    }

    public static interface Listener {
        void onAppEnteredInBackground();

        void onAppEnteredInForeground();
    }
}
