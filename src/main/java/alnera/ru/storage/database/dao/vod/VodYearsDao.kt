/*
 * Emits every stored year filter and emits again when vodYearFilter changes.
 */
package alnera.ru.storage.database.dao.vod

import androidx.room.Dao
import androidx.room.Query

import kotlinx.coroutines.flow.Flow

import alnera.ru.storage.models.vod.YearFiltersEntity

@Dao
interface VodYearsDao {

    @Query("select * from vodYearFilter")
    fun getYears(): Flow<List<YearFiltersEntity>>
}
