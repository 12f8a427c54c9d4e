package alnera.ru.ctv.Billing.mvvm.data;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;

import alnera.ru.ctv.Billing.mvvm.Billing;
import alnera.ru.ctv.Billing.mvvm.model.BillingModel;

/**
 * Sets the payment services up, reads the purchases of those that are usable, and then posts the
 * subscription state again each time Billing publishes new purchases.
 */
public class LiveDataInitedBilling extends LiveData<DataInitedBilling> {

    public LiveDataInitedBilling(Billing billing, BillingModel billingModel, AppCompatActivity activity) {
        new LiveDataInitBilling(billingModel, activity).observe(activity, dataInitBilling -> {
            boolean canBuy = dataInitBilling.hasInitedService();
            billing.getLiveDataHasSubscribed().observe(activity, info ->
                    postValue(new DataInitedBilling(billing, info.isHasSubscribed(), canBuy)));
            if (!canBuy) {
                // No service to ask: nothing is bought through this device.
                postValue(new DataInitedBilling(billing, false, false));
                return;
            }
            new LiveDataSubscribed(billingModel, dataInitBilling).observe(activity, billing::getLiveDataHasSubscribed);
        });
    }
}
