/*
 * Carries the SKU that a Huawei subscription purchase starts with.
 */
package tv.alnera.androidbillingmodule.service.strategy.huawei

import tv.alnera.androidbillingmodule.service.BuySubscriptionData

data class HuaweiBuySubscriptionData(val sku: String) : BuySubscriptionData()
