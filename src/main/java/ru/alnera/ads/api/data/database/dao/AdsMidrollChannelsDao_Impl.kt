/*
 * Implements AdsMidrollChannelsDao over ads_midroll_channels, whose single value column holds the
 * channel ids allowed to show midrolls. Inserts, clear and replace run as writes inside a
 * transaction through performBlocking. The lookup is a read-only count query. replace runs the
 * interface's default replace inside one write transaction.
 */
package ru.alnera.ads.api.data.database.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import ru.alnera.ads.api.data.models.entities.AdsMidrollChannelsEntity

@Suppress("UNCHECKED_CAST", "LocalVariableName")
public class AdsMidrollChannelsDao_Impl(
  __db: RoomDatabase,
) : AdsMidrollChannelsDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfAdsMidrollChannelsEntity: EntityInsertAdapter<AdsMidrollChannelsEntity>
  init {
    this.__db = __db
    // For a list, the adapter runs this statement once per element, binding that element's value.
    this.__insertAdapterOfAdsMidrollChannelsEntity = object : EntityInsertAdapter<AdsMidrollChannelsEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `ads_midroll_channels` (`value`) VALUES (?)"

      protected override fun bind(statement: SQLiteStatement, entity: AdsMidrollChannelsEntity) {
        statement.bindLong(1, entity.value.toLong())
      }
    }
  }

  override fun insert(adsMidrollChannelsList: List<AdsMidrollChannelsEntity>): Unit =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfAdsMidrollChannelsEntity.insert(_connection, adsMidrollChannelsList)
  }

  /**
   * Example: with stored values 5 and 7, channelId 7 makes COUNT(*) > 0 yield 1, so true;
   * channelId 9 yields 0, so false. An aggregate always returns a row, and the step() check still
   * guards the read.
   */
  override fun allowShowMidrollOnThisChannel(channelId: Int): Boolean {
    val _sql: String = "SELECT COUNT(*) > 0 FROM ads_midroll_channels WHERE ads_midroll_channels.value = ?"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Index 1 is the single ? placeholder in the query.
        _stmt.bindLong(1, channelId.toLong())
        _stmt.step() && _stmt.getLong(0).toInt() != 0
      } finally {
        _stmt.close()
      }
    }
  }

  override fun clear() {
    return performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM ads_midroll_channels")
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  override fun replace(adsMidrollChannelsList: List<AdsMidrollChannelsEntity>): Unit =
      performBlocking(__db, false, true) { _ ->
    super@AdsMidrollChannelsDao_Impl.replace(adsMidrollChannelsList)
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
