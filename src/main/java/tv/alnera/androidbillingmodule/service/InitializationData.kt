package tv.alnera.androidbillingmodule.service

/**
 * Groups the client app key, shop id and client id as one value.
 */
data class InitializationData(
    val clientAppKey: String,
    val shopId: String,
    val clientID: String,
)
