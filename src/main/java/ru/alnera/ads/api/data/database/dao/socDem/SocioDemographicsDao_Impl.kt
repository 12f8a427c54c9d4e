/*
 * Stores and reads per-channel key/value rows in the socio_demographics table for the
 * SocioDemographicsDao interface. Each public method hands its work to performBlocking on the
 * shared RoomDatabase. The lookup gets a read-only connection without a transaction, while clear,
 * insert and replace run in a write transaction. The SQL sits in private companion helpers that
 * receive that connection, and inserts reuse one upsert adapter built per instance.
 */
package ru.alnera.ads.api.data.database.dao.socDem

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import ru.alnera.ads.api.data.models.entities.socDem.SocioDemographicsEntity

public class SocioDemographicsDao_Impl(
  __db: RoomDatabase,
) : SocioDemographicsDao {
  private val __db: RoomDatabase

  /**
   * The insert adapter is built once per instance. Its bind fills placeholders 1 to 3 in the
   * column order of createQuery, so the two must change together. OR REPLACE overwrites a stored
   * row that clashes on a unique key instead of failing.
   */
  private val __insertAdapterOfSocioDemographicsEntity: EntityInsertAdapter<SocioDemographicsEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfSocioDemographicsEntity = object : EntityInsertAdapter<SocioDemographicsEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `socio_demographics` (`channel_id`,`key`,`value`) VALUES (?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: SocioDemographicsEntity) {
        statement.bindLong(1, entity.channelId.toLong())
        statement.bindText(2, entity.key)
        statement.bindText(3, entity.value)
      }
    }
  }

  public override fun clear(channelId: Int) {
    return performBlocking(__db, false, true) { _connection ->
      deleteSocioDemographicsByChannel(channelId, _connection)
    }
  }

  /**
   * A channel with no rows yields an empty list rather than an error.
   */
  public override fun getSocioDemographicsForChannel(channelId: Int): List<SocioDemographicsEntity> = performBlocking(__db, true, false) { _connection ->
    querySocioDemographicsByChannel(channelId, _connection)
  }

  public override fun insert(socioDemographicsEntityList: List<SocioDemographicsEntity>) {
    return performBlocking(__db, false, true) { _connection ->
      insertSocioDemographicsList(this, socioDemographicsEntityList, _connection)
    }
  }

  public override fun replace(socioDemographicsEntityList: List<SocioDemographicsEntity>,
      channelId: Int) {
    return performBlocking(__db, false, true) { _ ->
      // Runs the interface's default replace inside this write transaction
      super@SocioDemographicsDao_Impl.replace(socioDemographicsEntityList, channelId)
    }
  }

  public companion object {
    private fun deleteSocioDemographicsByChannel(channelId: Int, _connection: SQLiteConnection) {
      val _sql: String = "DELETE FROM socio_demographics WHERE channel_id = ?"
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        // One step deletes every row of the channel, and a channel with no rows deletes nothing
        // without error.
        _stmt.bindLong(_argIndex, channelId.toLong())
        _stmt.step()
      }
    }

    private fun querySocioDemographicsByChannel(channelId: Int, _connection: SQLiteConnection): List<SocioDemographicsEntity> {
      val _sql: String = "SELECT * FROM socio_demographics WHERE channel_id = ?"
      return _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, channelId.toLong())
        val _columnIndexOfChannelId: Int = getColumnIndexOrThrow(_stmt, "channel_id")
        val _columnIndexOfKey: Int = getColumnIndexOrThrow(_stmt, "key")
        val _columnIndexOfValue: Int = getColumnIndexOrThrow(_stmt, "value")
        val _result: MutableList<SocioDemographicsEntity> = mutableListOf()
        // Column indexes are resolved once before the loop. channel_id comes back as a Long and is
        // narrowed with toInt to fit the entity.
        while (_stmt.step()) {
          val _item: SocioDemographicsEntity
          val _tmpChannelId: Int
          _tmpChannelId = _stmt.getLong(_columnIndexOfChannelId).toInt()
          val _tmpKey: String
          _tmpKey = _stmt.getText(_columnIndexOfKey)
          val _tmpValue: String
          _tmpValue = _stmt.getText(_columnIndexOfValue)
          _item = SocioDemographicsEntity(_tmpChannelId,_tmpKey,_tmpValue)
          _result.add(_item)
        }
        _result
      }
    }

    private fun insertSocioDemographicsList(
      _this: SocioDemographicsDao_Impl,
      socioDemographicsEntityList: List<SocioDemographicsEntity>,
      _connection: SQLiteConnection,
    ) {
      // The adapter binds and steps its statement once per entity, so an empty list writes
      // nothing. Of two entries that clash on a unique key, the later one stays.
      _this.__insertAdapterOfSocioDemographicsEntity.insert(_connection, socioDemographicsEntityList)
    }

    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
