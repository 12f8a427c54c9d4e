/*
 * Pauses an AppBackgroundAwareHandler when the app goes to the background and unpauses it when the
 * app returns to the foreground. Each event builds an AppBackgroundAction and routes it through
 * Threads.ensureInvokedOnHandlerThread with the handler's inner handler, which ties the work to
 * that handler's thread.
 */
package valvovia.tasks2;

import com.smaato.sdk.core.appbgdetection.AppBackgroundAwareHandler;
import com.smaato.sdk.core.util.Threads;
import com.smaato.sdk.core.util.appbackground.AppBackgroundDetector;

public final class AppBackgroundListener implements AppBackgroundDetector.Listener {
    public final AppBackgroundAwareHandler handler;

    public AppBackgroundListener(AppBackgroundAwareHandler appBackgroundAwareHandler) {
        this.handler = appBackgroundAwareHandler;
    }

    @Override // com.smaato.sdk.core.util.appbackground.AppBackgroundDetector.Listener
    public final void onAppEnteredInBackground() {
        AppBackgroundAwareHandler appBackgroundAwareHandler = this.handler;
        // Kind 1 selects pauseAction in AppBackgroundAction.
        Threads.ensureInvokedOnHandlerThread(appBackgroundAwareHandler.handler, new AppBackgroundAction(this, 1));
    }

    @Override // com.smaato.sdk.core.util.appbackground.AppBackgroundDetector.Listener
    public final void onAppEnteredInForeground() {
        AppBackgroundAwareHandler appBackgroundAwareHandler = this.handler;
        // Kind 0 selects unpauseAction.
        Threads.ensureInvokedOnHandlerThread(appBackgroundAwareHandler.handler, new AppBackgroundAction(this, 0));
    }
}
