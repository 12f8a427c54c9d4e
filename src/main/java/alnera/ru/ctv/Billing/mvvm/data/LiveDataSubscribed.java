/*
 * Queries purchases from each payment service whose init flag is true and posts the collected
 * per-service results once every queried service has answered. The constructor counts those
 * services and fires one asynchronous request per service. Each callback stores its DataSubscribed
 * through putPurchaseData, and the count decides when the single post happens.
 */
package alnera.ru.ctv.Billing.mvvm.data;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.HashMap;

import alnera.ru.ctv.Billing.mvvm.model.BillingModel;

import tv.alnera.androidbillingmodule.service.EnumPaymentService;

public class LiveDataSubscribed extends LiveData<HashMap<EnumPaymentService, DataSubscribed>> {

    /**
     * Number of answers expected; putPurchaseData compares it with the map size to detect
     * completion.
     */
    private int countInitedServices = 0;
    private HashMap<EnumPaymentService, DataSubscribed> purchasesData;

    public LiveDataSubscribed(BillingModel billingModel, DataInitBilling dataInitBilling) {


        HashMap<EnumPaymentService, Boolean> initServicesMap = dataInitBilling.getInitServicesMap();
        purchasesData = new HashMap<EnumPaymentService, DataSubscribed>();
        ArrayList<EnumPaymentService> versions = new ArrayList<EnumPaymentService>();
        //Отоброжаем только чекнутые сервисы
        for (EnumPaymentService key : initServicesMap.keySet()) {
            if (initServicesMap.get(key)) {
                versions.add(key);
                countInitedServices++;
            }
        }

        // Only an empty init map posts null; if services exist but none initialised, the count
        // stays zero and nothing is ever posted.
        if (initServicesMap.size() == 0) {
            postValue(null);
        }
        for (int i = 0; i < versions.size(); i++) {
            if (initServicesMap.get(versions.get(i))) {
                final EnumPaymentService version = versions.get(i);
                billingModel.requestPurcases(version, response -> {
                    String answerError = "Что-то пошло не так при запросе покупок";
                    if (response.isError()) {
                        putPurchaseData(version, new DataSubscribed(answerError));
                    } else {
                        putPurchaseData(version, new DataSubscribed(response.getResult()));
                    }
                });
            }
        }
    }

    public void putPurchaseData(EnumPaymentService key, DataSubscribed purchaseFromLibraries) {
        purchasesData.put(key, purchaseFromLibraries);
        // Example: with two initialised services, the first answer makes the size 1 and nothing
        // posts, and the second makes it 2 so the whole map posts. A repeated key replaces its
        // entry without growing the size.
        if(countInitedServices == purchasesData.size()){
            postValue(purchasesData);
        }
    }

}
