/*
 * Implements AdsTeletargetDao over the shared RoomDatabase by routing each call through
 * performBlocking. That call opens a read-only connection for the lookup and a write transaction
 * for insert, clear and replace. The SQL lives in private companion helpers that receive that
 * connection, and inserts go through an upsert adapter built once per instance. replace reuses the
 * public clear and insert, so the delete-then-insert order runs inside the transaction it opens.
 */
package ru.alnera.ads.api.data.database.dao.teletarget

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import ru.alnera.ads.api.data.models.entities.teletarget.AdsTeletargetEntity

public class AdsTeletargetDao_Impl(
  __db: RoomDatabase,
) : AdsTeletargetDao {
  private val __db: RoomDatabase

  /**
   * Upsert for ads_teletarget: placeholder 1 gets channel_id and placeholder 2 gets url, matching
   * the column list in createQuery.
   */
  private val __insertAdapterOfAdsTeletargetEntity: EntityInsertAdapter<AdsTeletargetEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfAdsTeletargetEntity = object : EntityInsertAdapter<AdsTeletargetEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `ads_teletarget` (`channel_id`,`url`) VALUES (?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: AdsTeletargetEntity) {
        statement.bindLong(1, entity.channelId.toLong())
        statement.bindText(2, entity.url)
      }
    }
  }

  public override fun insert(adsTeletargetEntityList: List<AdsTeletargetEntity>) {
    return performBlocking(__db, false, true) { _connection ->
      insertAdsTeletargetList(this, adsTeletargetEntityList, _connection)
    }
  }

  public override fun clear() {
    return performBlocking(__db, false, true) { _connection ->
      deleteAllAdsTeletargets(_connection)
    }
  }

  public override fun getAdsTeletarget(channelId: Int): AdsTeletargetEntity = performBlocking(__db, true, false) { _connection ->
    queryAdsTeletargetByChannel(channelId, _connection)
  }

  public override fun replace(adsTeletargetEntityList: List<AdsTeletargetEntity>) {
    return performBlocking(__db, false, true) { _connection ->
      replaceAdsTeletargetList(this, adsTeletargetEntityList, _connection)
    }
  }

  public companion object {
    private fun queryAdsTeletargetByChannel(channelId: Int, _connection: SQLiteConnection):
        AdsTeletargetEntity {
      // Both joined tables contain channel_id, but the ON clause makes them equal, so whichever
      // column getColumnIndexOrThrow resolves yields the requested id. Columns from teletarget_tz
      // are not mapped.
      val _sql: String =
          "SELECT * FROM ads_teletarget CROSS JOIN teletarget_tz ON ads_teletarget.channel_id = ? AND ads_teletarget.channel_id = teletarget_tz.channel_id"
      return _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, channelId.toLong())
        val _columnIndexOfChannelId: Int = getColumnIndexOrThrow(_stmt, "channel_id")
        val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
        // Only the first row is mapped. A channel with no ads_teletarget row, or no matching
        // teletarget_tz row, leaves the result empty, and error then throws an
        // IllegalStateException.
        if (_stmt.step()) {
          val _result: AdsTeletargetEntity
          val _tmpChannelId: Long
          _tmpChannelId = _stmt.getLong(_columnIndexOfChannelId)
          val _tmpUrl: String
          _tmpUrl = _stmt.getText(_columnIndexOfUrl)
          _result = AdsTeletargetEntity(_tmpChannelId,_tmpUrl)
          _result
        } else  {
          error("The query result was empty, but expected a single row to return a NON-NULL object of type <ru.alnera.ads.api.`data`.models.entities.teletarget.AdsTeletargetEntity>.")
        }
      }
    }

    private fun deleteAllAdsTeletargets(_connection: SQLiteConnection) {
      val _sql: String = "DELETE FROM ads_teletarget"
      _connection.prepare(_sql).use { _stmt ->
        _stmt.step()
      }
    }

    private fun insertAdsTeletargetList(
      _this: AdsTeletargetDao_Impl,
      adsTeletargetEntityList: List<AdsTeletargetEntity>,
      _connection: SQLiteConnection,
    ) {
      _this.__insertAdapterOfAdsTeletargetEntity.insert(_connection, adsTeletargetEntityList)
    }

    private fun replaceAdsTeletargetList(
      _this: AdsTeletargetDao_Impl,
      adsTeletargetEntityList: List<AdsTeletargetEntity>,
      _connection: SQLiteConnection,
    ) {
      // These calls go back through the public methods, whose own performBlocking runs nested
      // inside the transaction opened by replace, so the clear and the insert stay in one unit.
      _this.clear()
      _this.insert(adsTeletargetEntityList)
    }

    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
