/*
 * Requests the product inventory of one payment service when constructed and posts a single
 * DataPurchase with either the details map or an error message.
 */
package alnera.ru.ctv.Billing.mvvm.data;

import androidx.lifecycle.LiveData;

import alnera.ru.ctv.Billing.mvvm.model.BillingModel;

import tv.alnera.androidbillingmodule.service.EnumPaymentService;

public class LiveDataPurchase extends LiveData<DataPurchase> {

    public LiveDataPurchase(BillingModel billingModel, EnumPaymentService service) {
        String answerForRequest = "Для запроса skuDetails была передана пустая выборка(либо при запросе что-то пошло не так)";
        billingModel.requestInventoryFrom(service, response -> {
            // A failed request and a null or empty result both post the same fixed error message,
            // so observers cannot tell them apart; only a non-empty map is posted as success.
            if (response.isError()) {
                postValue(new DataPurchase(answerForRequest));
            } else if (response.getResult() != null && response.getResult().size() > 0) {
                postValue(new DataPurchase(response.getResult()));
            } else {
                postValue(new DataPurchase(answerForRequest));
            }
        });
    }
}
