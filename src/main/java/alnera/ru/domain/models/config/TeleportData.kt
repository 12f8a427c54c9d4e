/*
 * Stores the teleport settings both as a Room row in the "teleport" table and as JSON. Each field
 * has a Kotlin default, and the column defaults 0 and an empty string match them.
 */
package alnera.ru.domain.models.config

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Entity(tableName = "teleport")
data class TeleportData(

    @Json(name = "id")
    @PrimaryKey
    var id: Long = 0L,

    @Json(name = "teleport_enabled")
    @ColumnInfo(name = "teleport_enabled", defaultValue = "0")
    var teleportEnabled: Boolean = false,

    @Json(name = "api_key")
    @ColumnInfo(name = "api_key", defaultValue = "")
    var apiKey: String = "",
)
