package tv.alnera.androidbillingmodule.service.strategy.yoomoney.yoomoneyWebView.data

import tv.alnera.androidbillingmodule.service.RequestPurchaseData

/**
 * Класс для получения статуса подписки через ЮMoney.
 *
 * @property [userAgent] юзер агент для запроса.
 * @property [xLhdAgent] хедер запроса.
 * @property [xToken] токен подписчика.
 * @property [needToDelay] нужна ли пауза между запросами статуса подписки.
 * @property [languageIso] локаль доменной зоны.
 */
data class YooMoneyRequestPurchaseData(
    val userAgent: String,
    val xLhdAgent: String,
    val xToken: String?,
    val needToDelay: Boolean,
    val languageIso: String,
) : RequestPurchaseData()
