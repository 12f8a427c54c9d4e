/*
 * A year filter keyed by id, whose year bounds are kept as text.
 */
package alnera.ru.storage.models.vod

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "vodYearFilter")
data class YearFiltersEntity(
    @PrimaryKey val id: Int,
    val title: String,
    val yearFrom: String,
    val yearTo: String
)
