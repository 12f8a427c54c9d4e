// Stand-in for SmaatoSdkViewDelegate (Smaato SDK, not served): only the members valvovia calls; does no work.
package com.smaato.sdk.core.mvvm.view;

public class SmaatoSdkViewDelegate {
    public static interface VideoActivityLifecycleListener {
        void onActivityPause();

        void onActivityResume();
    }
}
