/*
 * Carries a failure message and its purchase state as one kind of subscription-restore response.
 */
package tv.alnera.androidbillingmodule.service.strategy.yoomoney.response

import tv.alnera.androidbillingmodule.service.EnumPurchaseState

data class ErrorRestoreSubResponseData(
    val message: String,
    val reason: EnumPurchaseState
) : RestoreSubResponseData
