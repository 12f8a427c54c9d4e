/*
 * A VOD filter keyed by its name text, which getTopVodFilters filters on.
 */
package alnera.ru.storage.models.vod

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "vodFilter")
data class FilterEntity(
    @PrimaryKey val filterName: String,
    val title: String
)
