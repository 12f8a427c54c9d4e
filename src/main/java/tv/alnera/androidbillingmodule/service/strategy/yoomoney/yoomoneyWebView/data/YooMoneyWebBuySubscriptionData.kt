package tv.alnera.androidbillingmodule.service.strategy.yoomoney.yoomoneyWebView.data

import tv.alnera.androidbillingmodule.service.BuySubscriptionData

/**
 * Purchase of a subscription by an authorised user; xToken "null" counts as not authorised.
 */
data class YooMoneyWebBuySubscriptionData(
    val sku: String,
    val packName: String,
    val xToken: String,
    val userAgent: String,
    val xLhdAgent: String,
) : BuySubscriptionData()
