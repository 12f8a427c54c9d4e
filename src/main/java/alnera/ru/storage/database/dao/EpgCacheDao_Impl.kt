/*
 * Keeps one cache record per channel in the epg_cache table, holding tz, region and a load time.
 * The insert adapter is built once in init and binds an entity's four fields in column order.
 * insert runs that adapter on the calling thread and blocks it, while clear, updateDate and
 * clearAll are suspending writes that each prepare, bind, step and close their own statement.
 * getCacheFlow reads one channel's row as a Flow that queries again whenever the table changes.
 */
package alnera.ru.storage.database.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import java.util.Date
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlin.reflect.KClass
import alnera.ru.storage.models.epg.EpgCacheEntity

@Suppress("UNCHECKED_CAST", "LocalVariableName")
class EpgCacheDao_Impl(
  __db: RoomDatabase,
) : EpgCacheDao {
  /**
   * Every method runs its statements through this database; it is assigned in init from the
   * constructor parameter of the same name.
   */
  private val __db: RoomDatabase

  private val __insertAdapterOfEpgCacheEntity: EntityInsertAdapter<EpgCacheEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfEpgCacheEntity = object : EntityInsertAdapter<EpgCacheEntity>() {
      // With OR REPLACE, an insert whose key conflicts with an existing row replaces that row
      // instead of failing.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `epg_cache` (`channel_id`,`tz`,`region`,`loaded_date`) VALUES (?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: EpgCacheEntity) {
        statement.bindLong(1, entity.channelId)
        // The Int fields are widened to Long for binding, and loadedDate is stored as epoch
        // milliseconds, so a Date of 1000 ms stores 1000.
        statement.bindLong(2, entity.tz.toLong())
        statement.bindLong(3, entity.region.toLong())
        statement.bindLong(4, entity.loadedDate.time)
      }
    }
  }

  public override fun getCacheFlow(channelId: Long): Flow<EpgCacheEntity?> {
    val _sql: String = "SELECT * FROM epg_cache WHERE channel_id = ?"
    // The query runs again whenever epg_cache changes; a row equal to the last one emitted (a new
    // load date alone) is not emitted again.
    return createFlow(__db, false, arrayOf("epg_cache"), { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, channelId)
        // Columns are found by name, so the column order of SELECT * does not matter; a missing
        // column throws here.
        val _columnIndexOfChannelId: Int = getColumnIndexOrThrow(_stmt, "channel_id")
        val _columnIndexOfTz: Int = getColumnIndexOrThrow(_stmt, "tz")
        val _columnIndexOfRegion: Int = getColumnIndexOrThrow(_stmt, "region")
        val _columnIndexOfLoadedDate: Int = getColumnIndexOrThrow(_stmt, "loaded_date")
        val _result: EpgCacheEntity?
        if (_stmt.step()) {
          val _tmpChannelId: Long
          _tmpChannelId = _stmt.getLong(_columnIndexOfChannelId)
          val _tmpTz: Int
          _tmpTz = _stmt.getLong(_columnIndexOfTz).toInt()
          val _tmpRegion: Int
          _tmpRegion = _stmt.getLong(_columnIndexOfRegion).toInt()
          _result = EpgCacheEntity(_tmpChannelId, _tmpTz, _tmpRegion)
          // loadedDate is not a constructor argument, so it is set after construction by turning
          // the stored milliseconds back into a Date.
          _result.loadedDate = Date(_stmt.getLong(_columnIndexOfLoadedDate))
        } else {
          _result = null
        }
        return@createFlow _result
      } finally {
        _stmt.close()
      }
    }).distinctUntilChanged()
  }

  /**
   * Unlike the suspending writes below, this call blocks the calling thread; the flags mark it as
   * a write run in a transaction.
   */
  public override fun insert(epgCacheEntity: EpgCacheEntity): Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfEpgCacheEntity.insert(_connection, epgCacheEntity)
  }

  public override suspend fun clear(channelId: Long): Unit {
    val _sql: String = "DELETE FROM epg_cache WHERE channel_id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, channelId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Only loaded_date changes; when no row has this channel id, nothing is updated and no row is
   * created.
   */
  public override suspend fun updateDate(channelId: Long, date: Date): Unit {
    val _sql: String = "UPDATE epg_cache SET loaded_date = ? WHERE channel_id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // The date is bound first because its placeholder comes first in the SQL.
        _stmt.bindLong(1, date.time)
        _stmt.bindLong(2, channelId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun clearAll(): Unit {
    val _sql: String = "DELETE FROM epg_cache"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Dates are converted inline through their millisecond value, so no type converters are
     * needed.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
