/*
 * Room DAO for the playlist table that treats it as holding one current playlist. Reads use LIMIT
 * 1 or read a single value, and update swaps the row by deleting and then inserting inside one
 * transaction. Single reads query once, while Flowable reads emit again whenever the table
 * changes.
 */
package alnera.ru.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import io.reactivex.Flowable
import io.reactivex.Single
import alnera.ru.domain.models.playlist.PlaylistData

@Dao
interface PlaylistDao {

    /**
     * Returns every row, and an empty list means there is no playlist.
     */
    @Query("SELECT * FROM playlist")
    fun isPlaylistExist(): Single<List<PlaylistData>>

    @Query("SELECT * FROM playlist")
    fun isPlaylistExistFlowable(): Flowable<List<PlaylistData>>

    /**
     * With an empty table, RxJava's Single from Room signals an error instead of emitting.
     */
    @Query("SELECT * FROM playlist LIMIT 1")
    fun getPlaylist(): Single<PlaylistData>

    @Query("SELECT * FROM playlist LIMIT 1")
    fun getPlaylistFlowable(): Flowable<PlaylistData>

    @Query("SELECT valid FROM playlist LIMIT 1")
    fun getValid(): Single<Long>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(playlistData: PlaylistData)

    @Transaction
    fun update(playlistData: PlaylistData) {
        delete()
        insert(playlistData)
    }

    @Query("DELETE FROM playlist")
    fun delete()

    @Query("SELECT valid FROM playlist")
    fun getValidFlowable(): Flowable<List<Long>>

    /**
     * There is no LIMIT, but a single Long comes only from the first row.
     */
    @Query("SELECT date_activate_m FROM playlist")
    fun getMediascopeActivate(): Flowable<Long>

    @Query("SELECT date_activate_n FROM playlist")
    fun getNskActivate(): Flowable<Long>

    @Query("SELECT date_activate_v FROM playlist")
    fun getVitrinaActivate(): Flowable<Long>
}
