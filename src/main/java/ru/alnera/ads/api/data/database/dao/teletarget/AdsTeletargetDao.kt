/*
 * Declares Room access to the ads_teletarget table: bulk upsert, full wipe, a whole-table replace
 * and a per-channel lookup joined with teletarget_tz.
 */
package ru.alnera.ads.api.data.database.dao.teletarget

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import ru.alnera.ads.api.data.models.entities.teletarget.AdsTeletargetEntity

@Dao
public interface AdsTeletargetDao {
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  public abstract fun insert(adsTeletargetEntityList: List<AdsTeletargetEntity>)

  @Query("DELETE FROM ads_teletarget")
  public abstract fun clear()

  @Transaction
  public fun replace(adsTeletargetEntityList: List<AdsTeletargetEntity>) {
    clear()
    insert(adsTeletargetEntityList)
  }

  @Query("SELECT * FROM ads_teletarget CROSS JOIN teletarget_tz ON ads_teletarget.channel_id = :channelId AND ads_teletarget.channel_id = teletarget_tz.channel_id")
  public abstract fun getAdsTeletarget(channelId: Int): AdsTeletargetEntity
}
