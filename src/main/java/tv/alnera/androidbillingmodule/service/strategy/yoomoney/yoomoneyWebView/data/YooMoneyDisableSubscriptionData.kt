package tv.alnera.androidbillingmodule.service.strategy.yoomoney.yoomoneyWebView.data

import tv.alnera.androidbillingmodule.service.DisableSubscriptionData

/**
 * Класс для отключения подписки через ЮMoney.
 *
 * @property [id] id подписки.
 * @property [packName] bundle_id приложения.
 * @property [xToken] токен подписчика.
 * @property [userAgent] юзер агент клиента.
 * @property [xLhdAgent] хедер запроса.
 * @property [languageIso] локаль доменной зоны.
 */
data class YooMoneyDisableSubscriptionData(
    val id: Long,
    val packName: String,
    val xToken: String?,
    val userAgent: String,
    val xLhdAgent: String,
    val languageIso: String
) : DisableSubscriptionData()
