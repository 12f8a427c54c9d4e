package tv.alnera.androidbillingmodule.service

/**
 * Base types of the data each strategy receives; every strategy casts them to its own subtype.
 */
abstract class BaseInitBillingData

abstract class BuySubscriptionData

abstract class DisableSubscriptionData

abstract class RequestPurchaseData

abstract class RequestTransferDeviceListData

abstract class RequestTransferSubscriptionData
