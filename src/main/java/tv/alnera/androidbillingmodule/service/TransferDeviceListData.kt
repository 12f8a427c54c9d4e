package tv.alnera.androidbillingmodule.service

import com.google.gson.annotations.SerializedName

/**
 * Response wrapper whose JSON data array maps to list, with errors, message, success and a
 * nullable limit.
 */
data class TransferDeviceListData(
    @SerializedName("data") val list: List<DeviceData> = emptyList(),
    val errors: List<Any>,
    val message: String,
    val success: Boolean,
    val limit: Long?,
)
