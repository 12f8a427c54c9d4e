/*
 * Click listener for TransferSubscriptionDialog. Selector 0 runs the transfer action and every
 * other value runs the close action, each receiving the dialog and the clicked view.
 */
package valvovia.callbacks6;

import android.view.View;

import alnera.ru.ctv.Billing.ui.TransferSubscriptionDialog;

public final class TransferDialogClickHandler implements View.OnClickListener {
    public final int id;
    /**
     * One dialog can back both buttons, each with its own handler object and selector.
     */
    public final TransferSubscriptionDialog dialog;

    public TransferDialogClickHandler(TransferSubscriptionDialog transferSubscriptionDialog, int id) {
        this.id = id;
        this.dialog = transferSubscriptionDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                TransferSubscriptionDialog.onTransferClick(this.dialog, view);
                return;
            default:
                TransferSubscriptionDialog.onCloseClick(this.dialog, view);
                return;
        }
    }
}
