/*
 * Declares Room access to the teletarget_tz table, whose rows the ads_teletarget lookup joins on
 * channel_id.
 */
package ru.alnera.ads.api.data.database.dao.teletarget

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import ru.alnera.ads.api.data.models.entities.teletarget.TeletargetTz

@Dao
public interface TeletargetTzDao {
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  public abstract fun insert(teletargetTzList: List<TeletargetTz>)

  @Query("DELETE FROM teletarget_tz")
  public abstract fun clear()

  /**
   * The delete and the reinsert share one transaction, so the table is swapped in a single commit.
   */
  @Transaction
  public fun replace(teletargetTzList: List<TeletargetTz>) {
    clear()
    insert(teletargetTzList)
  }
}
