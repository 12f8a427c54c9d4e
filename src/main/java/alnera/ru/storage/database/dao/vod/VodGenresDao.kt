/*
 * Streams the genres, either all of them or only those stored with show = 1.
 */
package alnera.ru.storage.database.dao.vod

import androidx.room.Dao
import androidx.room.Query

import kotlinx.coroutines.flow.Flow

import alnera.ru.storage.models.vod.GenresEntity

@Dao
interface VodGenresDao {

    @Query("SELECT * FROM vodGenres")
    fun getGenres(): Flow<List<GenresEntity>>

    /**
     * Rows inserted with show false never appear here.
     */
    @Query("SELECT * FROM vodGenres WHERE show = 1")
    fun getGenresNeedShow(): Flow<List<GenresEntity>>
}
