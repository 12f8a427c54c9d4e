/*
 * Room DAO for the channels table; its list reads join favourites so that each channel's flag
 * reflects its favourite state. Lookups by id come in several return shapes, and the list forms
 * give an empty list when no row matches. saveChannels replaces the whole table in one
 * transaction, while saveChannel upserts a single row.
 */
package alnera.ru.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RewriteQueriesToDropUnusedColumns
import androidx.room.Transaction

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

import alnera.ru.domain.models.playlist.ChannelData

@Dao
interface ChannelsDao {
    @Query("SELECT COUNT(id) FROM channels")
    fun getChannelsCount(): Int

    @Query("SELECT * FROM channels ORDER BY sort_index LIMIT 1")
    fun getFirstChannel(): Single<List<ChannelData>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(channels: List<ChannelData>)

    @Query("DELETE FROM channels")
    fun deleteChannels()

    @Transaction
    fun saveChannels(channels: List<ChannelData>) {
        deleteChannels()
        insert(channels)
    }

    /**
     * COALESCE takes the favourites flag when a matching favourites row exists, and a channel
     * without one keeps its own flag; the rewrite annotation drops selected columns that
     * ChannelData does not map.
     */
    @Query(
        "SELECT COALESCE(favourites.flag, channels.flag) AS flag, channels.*, favourites.* FROM channels LEFT JOIN favourites ON channels.id = favourites.channel_id ORDER BY channels.sort_index"
    )
    @RewriteQueriesToDropUnusedColumns
    fun getChannels(): Flowable<List<ChannelData>>

    @Query(
        "SELECT COALESCE(favourites.flag, channels.flag) AS flag, channels.*, favourites.* FROM channels LEFT JOIN favourites ON channels.id = favourites.channel_id ORDER BY channels.sort_index"
    )
    @RewriteQueriesToDropUnusedColumns
    fun getChannelsSingle(): Single<List<ChannelData>>


    /**
     * Unlike the list-returning lookups, a missing id gives no value here, so the Single ends with
     * an error.
     */
    @Query("SELECT * FROM channels WHERE id = :channelId LIMIT 1")
    fun getChannelById(channelId: String): Single<ChannelData>

    @Query("SELECT * FROM channels WHERE id = :channelId LIMIT 1")
    fun isChannelExistFlowable(channelId: String): Flowable<List<ChannelData>>

    @Query("SELECT * FROM channels WHERE id = :channelId LIMIT 1")
    fun getChannelByIdAsList(channelId: String): Single<List<ChannelData>>

    @Query("SELECT * FROM channels WHERE id = :channelId LIMIT 1")
    fun isChannelExist(channelId: String): Single<List<ChannelData>>

    @Query("SELECT COUNT(id) FROM channels WHERE id = :channelId")
    fun getChannelCountById(channelId: String): Single<Int>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveChannel(channelData: ChannelData): Completable

    /**
     * Only channels with a favourites row whose flag is 1 come back, ordered by fav_sort, and the
     * CAST compares channel_id as text with the text id.
     */
    @Query("""
    SELECT
        favourites.flag AS flag,
        channels.*,
        favourites.fav_sort AS fav_sort
    FROM channels
    INNER JOIN favourites
        ON CAST(favourites.channel_id AS TEXT) = channels.id
       AND favourites.flag = 1
    ORDER BY favourites.fav_sort
""")
    fun getFavouriteChannels(): Flowable<List<ChannelData>>
}
