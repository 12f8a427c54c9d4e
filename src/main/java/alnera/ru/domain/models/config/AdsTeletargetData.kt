/*
 * One ads_teletarget Room row per channel, keyed by channel_id and also mapped to JSON, holding a
 * list of Int tz values and a url that can be reassigned.
 */
package alnera.ru.domain.models.config

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Entity(tableName = "ads_teletarget")
data class AdsTeletargetData @JvmOverloads constructor(

    @Json(name = "channel_id")
    @PrimaryKey @ColumnInfo(name = "channel_id")
    val channelId: String,

    @Json(name = "tz")
    @ColumnInfo(name = "tz")
    val timezone: List<Int>,

    @Json(name = "url")
    @ColumnInfo(name = "url")
    var url: String
)
