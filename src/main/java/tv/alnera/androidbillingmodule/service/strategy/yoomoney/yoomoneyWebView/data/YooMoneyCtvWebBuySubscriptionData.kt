package tv.alnera.androidbillingmodule.service.strategy.yoomoney.yoomoneyWebView.data

import tv.alnera.androidbillingmodule.service.BuySubscriptionData

/**
 * Класс для покупки подписки через ЮMoney на ctv версии сайта.
 *
 * @property [sku] id тарифа подписки.
 * @property [packName] bundle_id приложения.
 * @property [email] email подписчика.
 * @property [userAgent] юзер агент для запроса.
 * @property [xLhdAgent] хедер запроса.
 */
data class YooMoneyCtvWebBuySubscriptionData (
    val sku: String,
    val packName: String,
    val email: String,
    val userAgent: String,
    val xLhdAgent: String,
) : BuySubscriptionData()
