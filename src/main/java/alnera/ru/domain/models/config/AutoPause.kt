/*
 * Auto-pause settings, stored as a Room row in auto_pause keyed by id and mapped to JSON; every
 * field has a default, so AutoPause() is complete.
 */
package alnera.ru.domain.models.config

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Entity(tableName = "auto_pause")
data class AutoPause @JvmOverloads constructor(

    @Json(name = "id")
    @PrimaryKey
    var id: Long = 0,

    @Json(name = "enabled")
    var enabled: Boolean = true,

    @Json(name = "inactivity_hours")
    @ColumnInfo(name = "inactivity_hours")
    var inactivityHours: Long = 18000000

)
