/*
 * Gson-mapped reply holding a success flag, an optional message, and error and data string lists.
 */
package tv.alnera.androidbillingmodule.service.strategy.google.data

import com.google.gson.annotations.SerializedName

data class SubscriptionData(
    @SerializedName("success")
    val success: Boolean,
    val message: String?,
    val error: List<String>? = emptyList(),
    val data: List<String>? = emptyList()
)
