// Stand-in for RepeatableAction (Smaato SDK, not served): only the members valvovia calls; does no work.
package com.smaato.sdk.video.utils;

public class RepeatableAction {
    public static interface Listener {
        void doAction();
    }
}
