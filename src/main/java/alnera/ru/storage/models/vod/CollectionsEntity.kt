/*
 * A VOD collection row keyed by id. insertCollections overwrites a row with the same id.
 */
package alnera.ru.storage.models.vod

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "vodCollections")
data class CollectionsEntity(
    @PrimaryKey val id: Int,
    val title: String,
    val type: String,
    val prettyUrl: String
)
