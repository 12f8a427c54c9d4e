/*
 * Emits every stored country filter, in no set order, and emits again whenever vodCountryFilter
 * changes.
 */
package alnera.ru.storage.database.dao.vod

import androidx.room.Dao
import androidx.room.Query

import kotlinx.coroutines.flow.Flow

import alnera.ru.storage.models.vod.CountryFiltersEntity

@Dao
interface VodCountryDao {

    @Query("select * from vodCountryFilter ")
    fun getCountry(): Flow<List<CountryFiltersEntity>>
}
