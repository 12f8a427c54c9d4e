package tv.alnera.androidbillingmodule.service

/**
 * Describes a subscription by sku and amount, where title and description may be null.
 */
data class SubscriptionData(
    val amount: Int,
    val title: String?,
    val description: String?,
    val sku: String
)
