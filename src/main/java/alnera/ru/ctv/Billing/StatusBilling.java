package alnera.ru.ctv.Billing;

/**
 * How the setup of the last payment service ended.
 */
public enum StatusBilling {
    GOOGLE_OK,
    GOOGLE_BILLING_UNAVAILABLE,
    HUAWEI_OK,
    HUAWEI_BILLING_UNAVAILABLE,
    YOOMONEY_OK,
    YOOMONEY_BILLING_UNAVAILABLE
}
