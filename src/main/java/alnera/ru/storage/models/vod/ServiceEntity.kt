package alnera.ru.storage.models.vod

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A VOD service and the packs (ids as text) that open it. */
@Entity(tableName = "vodService")
data class ServiceEntity(
    @PrimaryKey val serviceId: Int,
    val serviceName: String,
    val title: String,
    val logo: String,
    val packsId: String
)
