/*
 * Writes the VOD config to its tables and reads services, genres and country filters back for
 * one-off lookups. insertConfig is the entry point, and it runs every list insert inside one Room
 * transaction.
 */
package alnera.ru.storage.database.dao.vod

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

import alnera.ru.storage.models.vod.CollectionsEntity
import alnera.ru.storage.models.vod.CountryFiltersEntity
import alnera.ru.storage.models.vod.FilterEntity
import alnera.ru.storage.models.vod.GenresEntity
import alnera.ru.storage.models.vod.MemberTypeEntity
import alnera.ru.storage.models.vod.ServiceEntity
import alnera.ru.storage.models.vod.VodCategoryEntity
import alnera.ru.storage.models.vod.VodConfigEntity
import alnera.ru.storage.models.vod.YearFiltersEntity

@Dao
interface VodConfigDao {

    /** Stores every part of the VOD config in one transaction. */
    @Transaction
    suspend fun insertConfig(config: VodConfigEntity) {
        // If any of these inserts throws, the transaction rolls all of them back, so the tables
        // never hold half of a config.
        insertService(config.services)
        insertFilter(config.filters)
        insertCollections(config.collections)
        insertCategory(config.categories)
        insertGenres(config.genres)
        insertCountryFilters(config.countryFilters)
        insertYearFilters(config.yearFilters)
        insertMemberType(config.memberTypes)
    }

    /**
     * REPLACE overwrites rows whose key is in the new list, but rows missing from it stay, so the
     * tables hold the union of the old and new configs.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertService(serviceEntity: List<ServiceEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertFilter(serviceEntity: List<FilterEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertCollections(serviceEntity: List<CollectionsEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCategory(category: List<VodCategoryEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertGenres(categories: List<GenresEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCountryFilters(categories: List<CountryFiltersEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertYearFilters(categories: List<YearFiltersEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertMemberType(categories: List<MemberTypeEntity>)

    /**
     * Returns null when no service has this id.
     */
    @Query("select * from vodService where serviceId = :id")
    suspend fun getServiceById(id: Int): ServiceEntity?

    @Query("select * from vodGenres where id in (:ids)")
    suspend fun getGenresByIds(ids: List<Int>): List<GenresEntity>

    /**
     * Matches the genres whose show was stored as 1, which is how true is written.
     */
    @Query("select * from vodGenres where show = 1")
    suspend fun getShowToGenres(): List<GenresEntity>

    @Query("select * from vodGenres")
    suspend fun getAllGenres(): List<GenresEntity>

    /**
     * Ids with no row are skipped, and with no ORDER BY the query does not fix the row order.
     */
    @Query("select * from vodCountryFilter where id in (:ids)")
    suspend fun getCountryFilterByIds(ids: List<Int>): List<CountryFiltersEntity>
}
