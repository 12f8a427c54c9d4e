/*
 * Models a content pack that Moshi parses from JSON and Room stores as a row of the packs table,
 * with getters that pick Russian or English text. Its channel list comes only from JSON, since
 * Room skips that field.
 */
package alnera.ru.domain.models.config

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Entity(tableName = "packs")
@JsonClass(generateAdapter = true)
data class PackData @JvmOverloads constructor(
    @PrimaryKey @Json(name = "id") val packId: String,
    @Json(name = "name_ru") val nameRu: String,
    @Json(name = "description_ru") val descriptionRu: String,
    @Json(name = "duration") val duration: String,
    @ColumnInfo(name = "duration_en", defaultValue = "") @Json(name = "duration_en") val durationEn: String,
    @Json(name = "name_en") val nameEn: String,
    @Json(name = "description_en") val descriptionEn: String,
    @Json(name = "hidden") val hidden: Boolean,
    @Json(name = "image") val image: String,
    @Json(name = "adult") val adult: Boolean,
    @Json(name = "type") val type: Int,
    @Json(name = "is_promo") val isPromo: Boolean,
    @Json(name = "promo_desc") val promoDesc: String,
    @Json(name = "cancel_period") val cancelPeriod: Int,
    @Json(name = "color") val color: String,
    @Json(name = "is_base") val isBase: Boolean,
    @Json(name = "archived") val archived: Boolean,
    @Json(name = "pack_desc") val packDesc: String,
    @Json(name = "promo_price") val promoPrice: String?,
    @Json(name = "typeDescr") val typeDescr: String,
    @Json(name = "payment_type") val paymentType: Int,
    @Json(name = "identifier") val identifier: String,
    @Json(name = "paid") val paid: Boolean,
    @Json(name = "price") val price: String,
    @Json(name = "promo_available") val promoAvailable: Boolean,
    @Ignore @Json(name = "channels") val channels: List<PacksChannelData> = emptyList()
) {
    // Returns duration when isRu is true, otherwise durationEn, which can be empty for a row that
    // took the column default.
    fun getDuration(isRu: Boolean): String {
        return if (isRu) {
            duration
        } else {
            durationEn
        }
    }

    // Same choice as getDuration: true gives nameRu, false gives nameEn.
    fun getName(isRu: Boolean): String {
        return if (isRu) {
            nameRu
        } else {
            nameEn
        }
    }
}
