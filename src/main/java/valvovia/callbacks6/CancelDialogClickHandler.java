/*
 * Click listener for a CancelSubscriptionDialog. Selector 0 goes to dismissOnSave and any other
 * selector goes to onCancelClick, each receiving the dialog and the clicked view.
 */
package valvovia.callbacks6;

import android.view.View;

import alnera.ru.ctv.Billing.ui.CancelSubscriptionDialog;

public final class CancelDialogClickHandler implements View.OnClickListener {
    /**
     * Fixed at construction, so one instance always triggers the same dialog action.
     */
    public final int id;
    public final CancelSubscriptionDialog dialog;

    public CancelDialogClickHandler(CancelSubscriptionDialog cancelSubscriptionDialog, int id) {
        this.id = id;
        this.dialog = cancelSubscriptionDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                CancelSubscriptionDialog.dismissOnSave(this.dialog, view);
                return;
            default:
                CancelSubscriptionDialog.onCancelClick(this.dialog, view);
                return;
        }
    }
}
