/*
 * A category record that is both a Room row in table categories, keyed by id, and a JSON object.
 * The localized names use JSON keys name_ru and name_en but columns ru_name and en_name.
 */
package alnera.ru.domain.models.playlist

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Entity(
    tableName = "categories"
)
data class CategoriesData(

    @ColumnInfo(name = "id")
    @PrimaryKey
    @Json(name = "id") val id: Int,

    @ColumnInfo(name = "identifier")
    @Json(name = "identifier") val identifier: String,

    @ColumnInfo(name = "ru_name")
    @Json(name = "name_ru") val ruName: String,

    @ColumnInfo(name = "en_name")
    @Json(name = "name_en") val enName: String,

    @ColumnInfo(name = "sort")
    @Json(name = "sort") val sort: Int,

    @ColumnInfo(name = "type")
    @Json(name = "type") val type: String,
)
