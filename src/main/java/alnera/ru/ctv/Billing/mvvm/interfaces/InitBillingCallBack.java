package alnera.ru.ctv.Billing.mvvm.interfaces;

import java.util.HashMap;

import alnera.ru.ctv.Billing.StatusBilling;

import tv.alnera.androidbillingmodule.service.EnumPaymentService;

/**
 * Gets, once every payment service has answered its setup, which of them are usable.
 */
public interface InitBillingCallBack {
    void onBillingInit(HashMap<EnumPaymentService, Boolean> initServicesMap, StatusBilling status);
}
