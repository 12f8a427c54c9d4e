/*
 * Forwards each value emitted by an observed LiveData to Billing, either as a purchase message or
 * as a purchase error, depending on the mode fixed at construction.
 */
package valvovia.callbacks5;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import alnera.ru.ctv.Billing.mvvm.Billing;

public final class BillingStringObserver implements Observer {
    public final int mode;
    public final Billing billing;
    public final AppCompatActivity activity;

    public BillingStringObserver(Billing billing, AppCompatActivity appCompatActivity, int mode) {
        this.mode = mode;
        this.billing = billing;
        this.activity = appCompatActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.mode) {
            case 0:
                // The value is cast to String without a check, so the observed source must emit
                // strings or null, or onChanged throws ClassCastException.
                Billing.onPurchaseMessage(this.billing, this.activity, (String) obj);
                return;
            // Every mode other than 0 treats the emitted string as an error.
            default:
                Billing.onPurchaseError(this.billing, this.activity, (String) obj);
                return;
        }
    }
}
