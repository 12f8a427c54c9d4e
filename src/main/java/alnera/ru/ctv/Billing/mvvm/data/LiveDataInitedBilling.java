package alnera.ru.ctv.Billing.mvvm.data;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;

import alnera.ru.ctv.Billing.mvvm.Billing;
import alnera.ru.ctv.Billing.mvvm.model.BillingModel;

/**
 * Sets the payment services up, reads the purchases of those that are usable, and then posts the
 * subscription state again each time it changes. Observers that open the purchase screen on every
 * value (MainActivity's) are not woken by purchases that leave the state as it was.
 */
public class LiveDataInitedBilling extends LiveData<DataInitedBilling> {
    private Boolean postedHasSubscribed;

    public LiveDataInitedBilling(Billing billing, BillingModel billingModel, AppCompatActivity activity) {
        new LiveDataInitBilling(billingModel, activity).observe(activity, dataInitBilling -> {
            boolean canBuy = dataInitBilling.hasInitedService();
            billing.getLiveDataHasSubscribed().observe(activity, info -> post(billing, info.isHasSubscribed(), canBuy));
            if (!canBuy) {
                // No service to ask: nothing is bought through this device.
                post(billing, false, false);
                return;
            }
            new LiveDataSubscribed(billingModel, dataInitBilling).observe(activity, billing::getLiveDataHasSubscribed);
        });
    }

    private void post(Billing billing, boolean hasSubscribed, boolean canBuy) {
        if (!Boolean.valueOf(hasSubscribed).equals(postedHasSubscribed)) {
            postedHasSubscribed = hasSubscribed;
            postValue(new DataInitedBilling(billing, hasSubscribed, canBuy));
        }
    }
}
