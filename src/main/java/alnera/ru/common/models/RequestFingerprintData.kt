package alnera.ru.common.models

/**
 * The device fingerprint that MainViewModel builds at start; Mappers.toJsonObject turns it into the posted JSON.
 * Nothing sets ip, city or userId yet, so they stay out of the JSON.
 */
data class RequestFingerprintData(
    val appBundle: String,
    val deviceId: String,
    val deviceType: String,
    val model: String,
    val platform: String,
    val platformFamily: String,
    val osVersion: String,
    val appVersion: Int,
    val authorization: Boolean,
    val timestamp: Long,
    val xlhdAgent: String,
    val region: String,
    val subLocality: String,
    val connection: String,
    val user: User?,
    val ip: String? = null,
    val city: String? = null,
    val userId: String? = null,
)
