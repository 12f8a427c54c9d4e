package alnera.ru.common.providers

/**
 * What the billing repository tells about packs; its callers use only BillingRepository's own members.
 */
interface PackInfoProvider
