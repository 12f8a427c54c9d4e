/*
 * Holds a server reply that carries a list of purchases.
 */
package tv.alnera.androidbillingmodule.service.strategy.yoomoney.request.data

import com.google.gson.annotations.SerializedName

/**
 * The list is read from the data key, and response and message are passed to BaseRequestData.
 */
internal class YMWPurchaseData(
    @SerializedName("data") val purchaseList: List<Purchase>,
    response: Boolean,
    message: String?
) : BaseRequestData(response, message)
