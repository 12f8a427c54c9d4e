package tv.alnera.androidbillingmodule.service.strategy.yoomoney.response

/**
 * Result of a restore request: ReceivedRestoreSubResponseData or ErrorRestoreSubResponseData.
 */
interface RestoreSubResponseData
