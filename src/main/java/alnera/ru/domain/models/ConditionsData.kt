/*
 * Holds twelve immutable values with value-based equality; only webSettingsUserAgent may be null,
 * and none has a default.
 */
package alnera.ru.domain.models

data class ConditionsData(
    val webSettingsUserAgent: String?,
    val deviceId: String,
    val tvMode: Boolean,
    val isVpaidSupported: Boolean,
    val isWebViewAvailable: Boolean,
    val appName: String,
    val capitalTz: String,
    val capitalTime: Boolean,
    val versionName: String,
    val applicationId: String,
    val installTs: Long,
    val splitPlayerAvailable: Boolean,
)
