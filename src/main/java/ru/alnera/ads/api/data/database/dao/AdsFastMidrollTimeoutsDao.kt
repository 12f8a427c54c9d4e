/*
 * Room DAO for the fast_midroll_timeouts table: insert writes a list with replace on conflict,
 * clear empties the table, and replace runs clear then insert in one transaction, so afterwards
 * the table holds only the given list's rows.
 */
package ru.alnera.ads.api.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

import ru.alnera.ads.api.data.models.entities.AdsFastMidrollTimeoutsEntity

@Dao
interface AdsFastMidrollTimeoutsDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(adsFastMidrollTimeoutsList: List<AdsFastMidrollTimeoutsEntity>)

    @Query("DELETE FROM fast_midroll_timeouts")
    fun clear()

    @Transaction
    fun replace(adsFastMidrollTimeoutsList: List<AdsFastMidrollTimeoutsEntity>) {
        clear()
        insert(adsFastMidrollTimeoutsList)
    }
}
