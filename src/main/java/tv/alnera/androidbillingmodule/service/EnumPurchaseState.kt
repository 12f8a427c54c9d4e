package tv.alnera.androidbillingmodule.service

/**
 * How a billing request ended; strategies report it with every error.
 */
enum class EnumPurchaseState {
    OK,
    FAILED,
    USER_CANCEL,
    AUTH_ERROR,
    NETWORK_ERROR,
    ITEM_NOT_SUPPORT,
    NO_BANK,
    UNKNOWN
}
