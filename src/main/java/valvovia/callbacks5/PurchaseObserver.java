/*
 * Passes each emitted purchase result to Billing.onPurchaseResult together with every piece of
 * context captured when the purchase was started, so the handler knows the activity, payment
 * service, entry point, callback, code and flag that apply.
 */
package valvovia.callbacks5;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import alnera.ru.ctv.Billing.mvvm.Billing;
import alnera.ru.ctv.Billing.mvvm.data.DataPurchase;
import alnera.ru.ctv.Statitics.AdsPurchaiseReporter;

import tv.alnera.androidbillingmodule.service.EnumPaymentService;

public final class PurchaseObserver implements Observer {
    public final AppCompatActivity activity;
    public final Billing.ShowPurchaseCallback callback;
    public final EnumPaymentService paymentService;
    public final AdsPurchaiseReporter.WhereUserDid whereUserDid;
    public final Billing billing;
    public final int purchaseCode;
    public final boolean purchaseFlag;

    /**
     * The parameter order differs from the field order: the leading int becomes purchaseCode and
     * the trailing boolean becomes purchaseFlag.
     */
    public PurchaseObserver(int i, AppCompatActivity appCompatActivity, Billing.ShowPurchaseCallback showPurchaseCallback, Billing billing, AdsPurchaiseReporter.WhereUserDid whereUserDid, EnumPaymentService enumPaymentService, boolean z) {
        this.billing = billing;
        this.activity = appCompatActivity;
        this.paymentService = enumPaymentService;
        this.whereUserDid = whereUserDid;
        this.callback = showPurchaseCallback;
        this.purchaseFlag = z;
        this.purchaseCode = i;
    }

    @Override
    public final void onChanged(Object obj) {
        // The value is cast to DataPurchase without a check, so the observed source must emit that
        // type or null.
        Billing.onPurchaseResult(this.billing, this.activity, this.paymentService, this.whereUserDid, this.callback, this.purchaseFlag, this.purchaseCode, (DataPurchase) obj);
    }
}
