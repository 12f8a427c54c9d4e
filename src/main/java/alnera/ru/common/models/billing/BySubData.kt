/*
 * Describes a subscription purchase request. Each subclass fixes the payment method it passes to
 * the base constructor, so callers only supply the sku and any details that method needs.
 */
package alnera.ru.common.models.billing

sealed class BySubData (
    val sku: String,
    val paymentMethods: PaymentMethods
) {
    class HuaweiBySubData(sku: String): BySubData(sku, PaymentMethods.Huawei)

    class GoogleBySubData(sku: String): BySubData(sku, PaymentMethods.Google)

    /**
     * The kassa parameter is typed as PaymentMethods.YooKassa, so only YooKassa methods can reach
     * this branch.
     */
    sealed class YooMoneyBySubData(val email: String?, sku: String, kassa: PaymentMethods.YooKassa): BySubData(sku, kassa) {
        class SberPayBySubData(
            sku: String,
            val returnDeepLink: String,
            email: String? = null,
            val phone: String? = null,
        ): YooMoneyBySubData(email, sku, PaymentMethods.YooKassa.Sber)

        /**
         * sbpBanks defaults to BankData.TBank.
         */
        class SBPBSubData(sku: String, email: String? = null, val sbpBanks: BankData = BankData.TBank): YooMoneyBySubData(email, sku, PaymentMethods.YooKassa.Sbp)

        class WebViewBySubData(
            sku: String,
            val packName: String,
            email: String? = null
        ): YooMoneyBySubData(email, sku, PaymentMethods.YooKassa.Card)
    }
}
