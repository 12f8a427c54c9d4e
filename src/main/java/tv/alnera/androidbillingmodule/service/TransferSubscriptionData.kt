/*
 * Gson maps a reply's JSON "data" array into list, alongside errors, message and a success flag.
 */
package tv.alnera.androidbillingmodule.service

import com.google.gson.annotations.SerializedName

internal data class TransferSubscriptionData (
    @SerializedName("data")
    val list: List<String>,
    val errors : List<Any>,
    val message: String,
    val success: Boolean
)
