/*
 * Immutable advertiser, show and token values, each nullable and defaulting to null.
 */
package ru.alnera.ads.models

data class VPaidAdvertisingInfo(
    val advertiserInfo: String? = null,
    val show: Int? = null,
    val token: String? = null
)
