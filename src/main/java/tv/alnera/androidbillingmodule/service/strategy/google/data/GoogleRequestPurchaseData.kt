/*
 * Four request strings as a RequestPurchaseData subtype; xToken alone may be null, the other three
 * are required.
 */
package tv.alnera.androidbillingmodule.service.strategy.google.data

import tv.alnera.androidbillingmodule.service.RequestPurchaseData

data class GoogleRequestPurchaseData(
    val userAgent: String,
    val xLHDAgent: String,
    val xToken: String?,
    val languageIso: String
) : RequestPurchaseData()
