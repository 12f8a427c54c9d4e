/*
 * Wraps a single sku string in a BuySubscriptionData subtype.
 */
package tv.alnera.androidbillingmodule.service.strategy.google.data

import tv.alnera.androidbillingmodule.service.BuySubscriptionData

data class GoogleBuySubscriptionData(val sku: String) : BuySubscriptionData()
