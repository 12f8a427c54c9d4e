package alnera.ru.storage.database.dao.vod

import androidx.room.Dao
import androidx.room.Query

import kotlinx.coroutines.flow.Flow

import alnera.ru.storage.models.vod.FilterEntity

@Dao
interface VodFilterDao {

    /** The filters shown on top: all but the age limits and the extra attributes. */
    @Query("SELECT * FROM vodFilter WHERE filterName NOT IN ('age_limits', 'ext_attributes')")
    fun getTopVodFilters(): Flow<List<FilterEntity>>

    @Query("SELECT * FROM vodFilter")
    fun getVodFilters(): Flow<List<FilterEntity>>
}
