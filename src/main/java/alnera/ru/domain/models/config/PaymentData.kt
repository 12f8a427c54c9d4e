/*
 * Payment method name and URL, parsed from JSON and stored in Room's payment table.
 */
package alnera.ru.domain.models.config

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * JSON never sets id. Because of autoGenerate, Room assigns it on insert while it is still 0.
 */
@Entity(tableName = "payment")
@JsonClass(generateAdapter = true)
data class PaymentData @JvmOverloads constructor(
    @PrimaryKey(autoGenerate = true)
    @Json(ignore = true)
    val id: Int = 0,

    @Json(name = "payment_method")
    val paymentMethod: String,

    @Json(name = "payment_method_url")
    val paymentMethodUrl: String
){
    constructor() : this(0, "", "")
}
