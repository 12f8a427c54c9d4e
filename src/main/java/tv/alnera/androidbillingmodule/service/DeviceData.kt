/*
 * Device record mapped from JSON whose id fields use snake_case keys, and Serializable.
 */
package tv.alnera.androidbillingmodule.service

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DeviceData(
    @SerializedName("device_id") val deviceId: String,
    @SerializedName("pack_id") val packId: String,
    val name: String
): Serializable
