/*
 * A country filter keyed by id. Readers fetch all of them or fetch them by lists of ids.
 */
package alnera.ru.storage.models.vod

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "vodCountryFilter")
data class CountryFiltersEntity(
    @PrimaryKey val id: Int,
    val title: String,
    val code: String
)
