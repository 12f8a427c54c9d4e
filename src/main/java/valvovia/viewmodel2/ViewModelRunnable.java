/*
 * Runnable whose run invokes one of three SmaatoSdkViewModel actions, picked by actionId.
 */
package valvovia.viewmodel2;

import com.smaato.sdk.core.mvvm.viewmodel.SmaatoSdkViewModel;

public final class ViewModelRunnable implements Runnable {
    public final int actionId;
    public final SmaatoSdkViewModel model;

    public ViewModelRunnable(SmaatoSdkViewModel smaatoSdkViewModel, int actionId) {
        this.actionId = actionId;
        this.model = smaatoSdkViewModel;
    }

    @Override
    public final void run() {
        // Id 0 passes the model to the static SmaatoSdkViewModel.a, 1 calls
        // onExecuteCtaLinkSuccess, and any other id, such as 2, calls onAdExpired.
        switch (this.actionId) {
            default: {
                this.model.onAdExpired();
                return;
            }
            case 1: {
                this.model.onExecuteCtaLinkSuccess();
                return;
            }
            case 0: 
        }
        // Action 0 continues here.
        SmaatoSdkViewModel.a(this.model);
    }
}
