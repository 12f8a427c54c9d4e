/*
 * Common fields that banner and full-screen blocks inherit: identifiers, SDK type, cache flag,
 * sort order and an optional SDK key.
 */
package ru.alnera.ads.models.adsdata

abstract class AdsBlock(
    val id: String,
    val url: String,
    val code: String,
    val typeSdk: String,
    val typeIdentity: String,
    val enableCache: Boolean,
    val sort: Int,
    val applovinSdkKey: String?,
)
