/*
 * Init settings as a BaseInitBillingData subtype; autoDisableConnection stays true unless callers
 * pass false.
 */
package tv.alnera.androidbillingmodule.service.strategy.google.data

import tv.alnera.androidbillingmodule.service.BaseInitBillingData

data class GoogleInitBillingData(val autoDisableConnection: Boolean = true) : BaseInitBillingData()
