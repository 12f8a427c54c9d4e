/*
 * Starts billing initialisation as soon as it is constructed, and posts a DataInitBilling holding
 * the per-service init flags and the overall status whenever BillingModel's callback fires.
 */
package alnera.ru.ctv.Billing.mvvm.data;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import java.util.HashMap;

import alnera.ru.ctv.Billing.StatusBilling;
import alnera.ru.ctv.Billing.mvvm.model.BillingModel;

import tv.alnera.androidbillingmodule.service.EnumPaymentService;

public class LiveDataInitBilling extends LiveData<DataInitBilling> {

    public LiveDataInitBilling(@NonNull BillingModel billingModel, @NonNull Activity activity) {
        // postValue works from any thread, so it does not matter which thread BillingModel uses to
        // invoke this callback.
        billingModel.init(activity, (initServicesMap, status) -> postInitResult(initServicesMap, status));
    }

    private void postInitResult(HashMap<EnumPaymentService , Boolean> initServicesMap, StatusBilling status) {
        postValue(new DataInitBilling(initServicesMap, status));
    }
}
