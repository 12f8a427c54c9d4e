package tv.alnera.androidbillingmodule.service.strategy.yoomoney.yoomoneyWebView.data

import tv.alnera.androidbillingmodule.service.RequestTransferDeviceListData
import tv.alnera.androidbillingmodule.service.RequestTransferSubscriptionData

/**
 * Asks for the devices that hold a subscription bought with this e-mail.
 */
data class YooMoneyRequestTransferDeviceListData(
    val sku: List<String>,
    val email: String,
    val userAgent: String,
    val xLhdAgent: String,
) : RequestTransferDeviceListData()

/**
 * Moves the subscription of the e-mail from deviceId to this device.
 */
data class YooMoneyRequestTransferSubscriptionData(
    val sku: List<String>,
    val email: String,
    val deviceId: String,
    val userAgent: String,
    val xLhdAgent: String,
) : RequestTransferSubscriptionData()
