/*
 * Forwards a dialog's dismiss event to a static handler, chosen by mode, together with the owner
 * and the extra argument captured at construction; which types those two slots must hold depends
 * on the mode.
 */
package valvovia.callbacks5;

import android.app.Dialog;
import android.content.DialogInterface;

import java.util.concurrent.atomic.AtomicBoolean;

import alnera.ru.ctv.Billing.mvvm.Billing;
import alnera.ru.ctv.Menu.EstimateDialog;
import alnera.ru.ctv.Menu.MenuClass;

public final class DismissListener implements DialogInterface.OnDismissListener {
    public final int mode;
    public final Object owner;
    public final Object argument;

    public DismissListener(Object obj, Object obj2, int mode) {
        this.mode = mode;
        this.owner = obj;
        this.argument = obj2;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.mode) {
            case 0:
                // For mode 0 the owner is the purchase callback and the argument is the
                // AtomicBoolean flag shared with the purchase flow.
                Billing.onPurchaseDialogDismissed((Billing.ShowPurchaseCallback) this.owner, (AtomicBoolean) this.argument, dialogInterface);
                return;
            default:
                // Every other mode expects a MenuClass owner and an EstimateDialog argument; a
                // different dialog type throws ClassCastException when the dialog is dismissed.
                MenuClass.onEstimateDismissed((MenuClass) this.owner, (EstimateDialog) ((Dialog) this.argument), dialogInterface);
                return;
        }
    }
}
