/*
 * Models one purchase record from the server in the form Gson parses it.
 */
package tv.alnera.androidbillingmodule.service.strategy.yoomoney.request.data

import com.google.gson.annotations.SerializedName

/**
 * SerializedName maps the snake_case keys, while begin and end keep their own names.
 */
data class Purchase(
    @SerializedName("pack_id") val packId: Long,
    val begin: Long,
    val end: Long,
    @SerializedName("autopay") val autoPay: Boolean,
    @SerializedName("pack_identifier") val identifier: String,
    @SerializedName("name_ru") val nameRu: String
)
