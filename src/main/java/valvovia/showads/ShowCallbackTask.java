/*
 * Runnable that holds a show operation state, a show error and a message so that a show callback
 * can run later. run() picks the callee by kind, and both callees receive the same three stored
 * values.
 */
package valvovia.showads;

import com.unity3d.ads.UnityAds;
import com.unity3d.services.ads.operation.show.ShowModuleDecoratorTimeout;
import com.unity3d.services.ads.operation.show.ShowOperationState;

public final class ShowCallbackTask implements Runnable {
    // Selects which show callback run() forwards to.
    public final int kind;
    public final ShowOperationState state;
    public final UnityAds.UnityAdsShowError error;
    public final String message;

    public ShowCallbackTask(ShowOperationState showOperationState, UnityAds.UnityAdsShowError unityAdsShowError, String message, int kind) {
        this.kind = kind;
        this.state = showOperationState;
        this.error = unityAdsShowError;
        this.message = message;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            // Only kind 0 reaches the decorator timeout path.
            case 0:
                ShowModuleDecoratorTimeout.a(this.state, this.error, this.message);
                return;
            // Every other kind, including negative values, goes to the operation state callback.
            default:
                ShowOperationState.c(this.state, this.error, this.message);
                return;
        }
    }
}
