/*
 * A full-screen ad block that adds owner, slot type, volume, monitoring flag and preroll limits to
 * the common fields. It defines equality and hashing over the same ten fields, so only those
 * fields decide whether two blocks count as one.
 */
package ru.alnera.ads.models.adsdata

open class FullScreenBlock(
    id: String,
    url: String,
    code: String,
    typeSdk: String,
    typeIdentity: String,
    enableCache: Boolean,
    sort: Int,
    applovinSdkKey: String?,
    @Deprecated("Больше неактуально") val adParams: Map<String, String>,
    val isSendToMonitoring: Boolean = false,
    val adOwner: AdOwner,
    val slotType: AdsSlotType,
    val volumeLevel: Float,
    val maxPrerollLengthMs: Long? = null,
    val prerollsIntervalMs: Long = 0L,
) : AdsBlock(id, url, code, typeSdk, typeIdentity, enableCache, sort, applovinSdkKey) {
    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else if (other == null || javaClass != other.javaClass) {
            false
        } else {
            other as FullScreenBlock
            // The url, applovinSdkKey, volumeLevel, maxPrerollLengthMs and prerollsIntervalMs
            // fields are ignored, so blocks that differ only there compare equal.
            id == other.id &&
                code == other.code &&
                typeSdk == other.typeSdk &&
                typeIdentity == other.typeIdentity &&
                enableCache == other.enableCache &&
                sort == other.sort &&
                adParams == other.adParams &&
                isSendToMonitoring == other.isSendToMonitoring &&
                adOwner == other.adOwner &&
                slotType == other.slotType
        }
    }

    override fun hashCode(): Int {
        // Adds the hashes of the fields that equals compares, so equal blocks hash alike. The sum
        // wraps on Int overflow, and sort adds its raw value, for example 3 for sort 3.
        var result = id.hashCode()
        result = result + code.hashCode()
        result = result + typeSdk.hashCode()
        result = result + typeIdentity.hashCode()
        result = result + enableCache.hashCode()
        result = result + sort
        result = result + adParams.hashCode()
        result = result + isSendToMonitoring.hashCode()
        result = result + adOwner.hashCode()
        result = result + slotType.hashCode()
        return result
    }
}
