/*
 * Maps a click on a dialog's button to the close, dismiss or cancel handler that matches the
 * dialog kind named by the mode, passing the stored dialog and the clicked view to a static method
 * on the owning screen or dialog class.
 */
package valvovia.callbacks5;

import android.app.Dialog;
import android.view.View;

import alnera.ru.ctv.Billing.mvvm.Billing;
import alnera.ru.ctv.Dialogs.DialogError;
import alnera.ru.ctv.Menu.AppInfoDialog;
import alnera.ru.ctv.Menu.BadEstimateDialog;
import alnera.ru.ctv.Menu.EstimateDialog;
import alnera.ru.ctv.Menu.MenuClass;
import alnera.ru.ctv.ui.dialogs.HaveSubscriptionDialog;

public final class DialogClickListener implements View.OnClickListener {
    public final int mode;
    public final Dialog dialog;

    public DialogClickListener(Dialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                Billing.onDialogCloseClicked(this.dialog, view);
                return;
            case 1:
                DialogError.dismissDialog(this.dialog, view);
                return;
            case 2:
                // Modes 2 to 4 cast the stored dialog to a concrete subclass, so the listener must
                // be built with that dialog type or the click throws ClassCastException.
                MenuClass.dismissEstimateDialog((EstimateDialog) this.dialog, view);
                return;
            case 3:
                MenuClass.dismissBadEstimateDialog((BadEstimateDialog) this.dialog, view);
                return;
            case 4:
                MenuClass.dismissAppInfoDialog((AppInfoDialog) this.dialog, view);
                return;
            case 5:
                // Modes 5 and above both go to the subscription dialog, with mode 5 closing it.
                HaveSubscriptionDialog.Companion.onCloseClicked(this.dialog, view);
                return;
            // Mode 6 and any value not listed above, including negatives, run the subscription
            // dialog's cancel action.
            default:
                HaveSubscriptionDialog.Companion.onCancelClicked(this.dialog, view);
                return;
        }
    }
}
