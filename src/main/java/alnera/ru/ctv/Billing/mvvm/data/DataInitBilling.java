package alnera.ru.ctv.Billing.mvvm.data;

import java.util.HashMap;

import alnera.ru.ctv.Billing.StatusBilling;

import tv.alnera.androidbillingmodule.service.EnumPaymentService;

/**
 * Which payment services could be set up, and how the last setup ended.
 */
public class DataInitBilling {
    private final HashMap<EnumPaymentService, Boolean> initServicesMap;
    private final StatusBilling status;

    public DataInitBilling(HashMap<EnumPaymentService, Boolean> initServicesMap, StatusBilling status) {
        this.initServicesMap = initServicesMap;
        this.status = status;
    }

    public HashMap<EnumPaymentService, Boolean> getInitServicesMap() {
        return initServicesMap;
    }

    public StatusBilling getStatus() {
        return status;
    }

    /**
     * A purchase screen is worth showing only when at least one service is usable.
     */
    public boolean hasInitedService() {
        return initServicesMap.containsValue(Boolean.TRUE);
    }
}
