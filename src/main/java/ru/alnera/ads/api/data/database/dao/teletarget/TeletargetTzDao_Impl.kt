/*
 * Implements TeletargetTzDao: each method obtains a connection from performBlocking in a write
 * transaction and hands it to a private companion helper. Inserts reuse one upsert adapter per
 * instance. replace calls the public clear and insert, so both run within the transaction replace
 * opens.
 */
package ru.alnera.ads.api.data.database.dao.teletarget

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import ru.alnera.ads.api.data.models.entities.teletarget.TeletargetTz

public class TeletargetTzDao_Impl(
  __db: RoomDatabase,
) : TeletargetTzDao {
  private val __db: RoomDatabase

  /**
   * Binds channel_id and tz, both as integers, into placeholders 1 and 2. OR REPLACE overwrites a
   * stored row that clashes on a unique key.
   */
  private val __insertAdapterOfTeletargetTz: EntityInsertAdapter<TeletargetTz>
  init {
    this.__db = __db
    this.__insertAdapterOfTeletargetTz = object : EntityInsertAdapter<TeletargetTz>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `teletarget_tz` (`channel_id`,`tz`) VALUES (?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: TeletargetTz) {
        statement.bindLong(1, entity.channelId.toLong())
        statement.bindLong(2, entity.tz.toLong())
      }
    }
  }

  public override fun insert(teletargetTzList: List<TeletargetTz>) {
    return performBlocking(__db, false, true) { _connection ->
      insertTeletargetTzList(this, teletargetTzList, _connection)
    }
  }

  public override fun clear() {
    return performBlocking(__db, false, true) { _connection ->
      deleteAllTeletargetTz(_connection)
    }
  }

  public override fun replace(teletargetTzList: List<TeletargetTz>) {
    return performBlocking(__db, false, true) { _connection ->
      replaceTeletargetTzList(this, teletargetTzList, _connection)
    }
  }

  public companion object {
    private fun deleteAllTeletargetTz(_connection: SQLiteConnection) {
      val _sql: String = "DELETE FROM teletarget_tz"
      // A single step is enough for a DELETE, since it returns no rows.
      _connection.prepare(_sql).use { _stmt ->
        _stmt.step()
      }
    }

    private fun insertTeletargetTzList(
      _this: TeletargetTzDao_Impl,
      teletargetTzList: List<TeletargetTz>,
      _connection: SQLiteConnection,
    ) {
      _this.__insertAdapterOfTeletargetTz.insert(_connection, teletargetTzList)
    }

    private fun replaceTeletargetTzList(
      _this: TeletargetTzDao_Impl,
      teletargetTzList: List<TeletargetTz>,
      _connection: SQLiteConnection,
    ) {
      _this.clear()
      _this.insert(teletargetTzList)
    }

    /**
     * Empty because both columns bind as plain integers and need no type converters.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
