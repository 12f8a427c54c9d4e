/*
 * Implements AdsTargetDao on a RoomDatabase. Each method borrows a connection through
 * performBlocking, runs its SQL and closes the statement. Writes pass false, true, asking for a
 * writable connection inside a transaction.
 */
package ru.alnera.ads.api.data.database.dao.ads

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import ru.alnera.ads.api.data.models.entities.ads.AdsTargetEntity

@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION")
public class AdsTargetDao_Impl(
  __db: RoomDatabase,
) : AdsTargetDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfAdsTargetEntity: EntityInsertAdapter<AdsTargetEntity>
  init {
    this.__db = __db
    // Binds adsId and channelId to the two placeholders in column order. OR REPLACE matches the
    // REPLACE conflict strategy declared on insert.
    this.__insertAdapterOfAdsTargetEntity = object : EntityInsertAdapter<AdsTargetEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `ads_target` (`ads_id`,`channel_id`) VALUES (?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: AdsTargetEntity) {
        statement.bindLong(1, entity.adsId.toLong())
        statement.bindLong(2, entity.channelId.toLong())
      }
    }
  }

  public override fun clear() {
    performBlocking(__db, false, true) { _connection ->
      val _sql: String = "DELETE FROM ads_target"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // Closing in finally releases the statement even when step throws.
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun insert(adsTargetEntity: List<AdsTargetEntity>) {
    performBlocking(__db, false, true) { _connection ->
      __insertAdapterOfAdsTargetEntity.insert(_connection, adsTargetEntity)
    }
  }

  /**
   * Runs the interface's default replace inside one transaction, so its clear and insert calls
   * join it and commit or roll back together.
   */
  public override fun replace(adsTargetEntity: List<AdsTargetEntity>): Unit = performBlocking(__db, false, true) { _ ->
    super@AdsTargetDao_Impl.replace(adsTargetEntity)
  }

  public companion object {
    /**
     * Empty because every bound field is stored directly as an integer column.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
