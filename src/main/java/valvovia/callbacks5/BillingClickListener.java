/*
 * Routes a view click to one of two static Billing handlers, passing along the stored Billing
 * instance and activity, with the handler chosen by the mode fixed at construction.
 */
package valvovia.callbacks5;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import alnera.ru.ctv.Billing.mvvm.Billing;

public final class BillingClickListener implements View.OnClickListener {
    public final int mode;
    public final Billing billing;
    public final AppCompatActivity activity;

    public BillingClickListener(Billing billing, AppCompatActivity appCompatActivity, int mode) {
        this.mode = mode;
        this.billing = billing;
        this.activity = appCompatActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                Billing.onPurchaseButtonClicked(this.billing, this.activity, view);
                return;
            // Any mode other than 0, including negative values, runs the cancel handler rather
            // than failing.
            default:
                Billing.onCancelButtonClicked(this.billing, this.activity, view);
                return;
        }
    }
}
