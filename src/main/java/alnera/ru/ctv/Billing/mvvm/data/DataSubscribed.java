/*
 * Carries one payment service's purchase query result, either an error string or a map of
 * purchases keyed by string, with the other field left null.
 */
package alnera.ru.ctv.Billing.mvvm.data;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

import tv.alnera.androidbillingmodule.service.PurchaseData;

public class DataSubscribed {
    private String error;
    private HashMap<String, PurchaseData> purchaseDetailsMap;

    public DataSubscribed(String error) {
        this.error = error;
    }

    /**
     * The map is cast to HashMap, not copied, so this object shares the caller's instance, and any
     * other Map implementation throws ClassCastException here.
     */
    public DataSubscribed(Map<String, PurchaseData> detailsMap) {
        purchaseDetailsMap = (HashMap<String, PurchaseData>) detailsMap;
    }

    public String getError() {
        return error;
    }

    @Nullable
    public HashMap<String, PurchaseData> getPurchaseDetailsMap() {
        return purchaseDetailsMap;
    }

}
