/*
 * Keeps a playlist cache record in the channel_cache table, with time zone, region, a lifetime and
 * a request time. insert and clearTable are suspending writes run in a transaction.
 * getChannelsCaches blocks the caller on a read-only query that looks only at the row whose index
 * is 0. A record can be read back here only if it was inserted with index 0.
 */
package alnera.ru.storage.database.dao.playlist

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import alnera.ru.storage.models.playlist.ChannelCacheEntity

@Suppress("UNCHECKED_CAST", "LocalVariableName")
class ChannelCacheDao_Impl(
  __db: RoomDatabase,
) : ChannelCacheDao {
  private val __db: RoomDatabase

  /**
   * This adapter is built once in init and reused by every insert; it binds the entity's five
   * fields in the column order of its query.
   */
  private val __insertAdapterOfChannelCacheEntity: EntityInsertAdapter<ChannelCacheEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfChannelCacheEntity = object : EntityInsertAdapter<ChannelCacheEntity>() {
      // index is quoted with backticks because INDEX is an SQL keyword; OR REPLACE overwrites a
      // row whose key conflicts.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `channel_cache` (`index`,`timeZone`,`region`,`timeOfLife`,`requestTime`) VALUES (?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: ChannelCacheEntity) {
        statement.bindLong(1, entity.index.toLong())
        statement.bindLong(2, entity.timeZone.toLong())
        statement.bindLong(3, entity.region.toLong())
        // timeOfLife and requestTime are already Long and are bound unchanged, while the Int
        // fields are widened.
        statement.bindLong(4, entity.timeOfLife)
        statement.bindLong(5, entity.requestTime)
      }
    }
  }

  public override suspend fun insert(entity: ChannelCacheEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfChannelCacheEntity.insert(_connection, entity)
  }

  public override suspend fun clearTable(): Unit {
    val _sql: String = "DELETE FROM channel_cache"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun getChannelsCaches(): ChannelCacheEntity? {
    // Rows inserted with any index other than 0 are never returned by this query.
    val _sql: String = "SELECT * FROM channel_cache WHERE `index`= 0 "
    // The flags make this a read-only query with no transaction, and it blocks the calling thread.
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfIndex: Int = getColumnIndexOrThrow(_stmt, "index")
        val _columnIndexOfTimeZone: Int = getColumnIndexOrThrow(_stmt, "timeZone")
        val _columnIndexOfRegion: Int = getColumnIndexOrThrow(_stmt, "region")
        val _columnIndexOfTimeOfLife: Int = getColumnIndexOrThrow(_stmt, "timeOfLife")
        val _columnIndexOfRequestTime: Int = getColumnIndexOrThrow(_stmt, "requestTime")
        val _result: ChannelCacheEntity?
        if (_stmt.step()) {
          val _tmpIndex: Int
          // SQLite returns integers as Long, so the Int fields are narrowed back with toInt.
          _tmpIndex = _stmt.getLong(_columnIndexOfIndex).toInt()
          val _tmpTimeZone: Int
          _tmpTimeZone = _stmt.getLong(_columnIndexOfTimeZone).toInt()
          val _tmpRegion: Int
          _tmpRegion = _stmt.getLong(_columnIndexOfRegion).toInt()
          val _tmpTimeOfLife: Long
          _tmpTimeOfLife = _stmt.getLong(_columnIndexOfTimeOfLife)
          val _tmpRequestTime: Long
          _tmpRequestTime = _stmt.getLong(_columnIndexOfRequestTime)
          _result = ChannelCacheEntity(_tmpIndex,_tmpTimeZone,_tmpRegion,_tmpTimeOfLife,_tmpRequestTime)
        } else {
          _result = null
        }
        return@performBlocking _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Every column is a plain integer, so no type converters are required.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
