package tv.alnera.androidbillingmodule.service

/**
 * The payment services a strategy can stand for.
 */
enum class EnumPaymentService {
    google,
    huawei,
    yooMoneyWebView
}
