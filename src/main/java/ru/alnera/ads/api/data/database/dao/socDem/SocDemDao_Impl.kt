/*
 * Implements SocDemDao on a RoomDatabase by preparing SQL on a connection obtained through
 * performBlocking, binding the channel id as the only parameter and closing the statement in
 * finally. Reads pass true, false for a read-only connection without a transaction. Writes pass
 * false, true for a writable connection inside a transaction. Booleans are stored as integers: 1
 * for true and 0 for false.
 */
package ru.alnera.ads.api.data.database.dao.socDem

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import ru.alnera.ads.api.data.models.entities.socDem.SocDemEntity

@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION")
public class SocDemDao_Impl(
  __db: RoomDatabase,
) : SocDemDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfSocDemEntity: EntityInsertAdapter<SocDemEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfSocDemEntity = object : EntityInsertAdapter<SocDemEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `soc_dem` (`channel_id`,`mh_vtr_id`,`recheck_on_channel_change`,`expiry_date`) VALUES (?,?,?,?)"

      // expiryDateInMill is written to expiry_date. Placeholder order follows the column list in
      // the query above.
      protected override fun bind(statement: SQLiteStatement, entity: SocDemEntity) {
        statement.bindLong(1, entity.channelId.toLong())
        statement.bindText(2, entity.mhVtrId)
        val _tmp: Int = if (entity.recheckOnChannelChange) 1 else 0
        statement.bindLong(3, _tmp.toLong())
        statement.bindLong(4, entity.expiryDateInMill)
      }
    }
  }

  public override fun getSocDemForChannel(channelId: Int): SocDemEntity? {
    val _sql: String = "SELECT * FROM soc_dem WHERE channel_id = ?"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, channelId.toLong())
        // Columns are located by name because SELECT * does not fix their order. A missing column
        // throws rather than reading the wrong one.
        val _columnIndexOfChannelId: Int = getColumnIndexOrThrow(_stmt, "channel_id")
        val _columnIndexOfMhVtrId: Int = getColumnIndexOrThrow(_stmt, "mh_vtr_id")
        val _columnIndexOfRecheckOnChannelChange: Int = getColumnIndexOrThrow(_stmt,
            "recheck_on_channel_change")
        val _columnIndexOfExpiryDate: Int = getColumnIndexOrThrow(_stmt, "expiry_date")
        val _result: SocDemEntity?
        if (_stmt.step()) {
          val _tmpChannelId: Int
          _tmpChannelId = _stmt.getLong(_columnIndexOfChannelId).toInt()
          val _tmpMhVtrId: String
          _tmpMhVtrId = _stmt.getText(_columnIndexOfMhVtrId)
          val _tmpRecheckOnChannelChange: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfRecheckOnChannelChange).toInt()
          // Any nonzero value counts as true, so a stored 2 reads as true just as 1 does.
          _tmpRecheckOnChannelChange = _tmp != 0
          val _tmpExpiryDateInMill: Long
          _tmpExpiryDateInMill = _stmt.getLong(_columnIndexOfExpiryDate)
          _result = SocDemEntity(_tmpChannelId,_tmpMhVtrId,_tmpRecheckOnChannelChange,_tmpExpiryDateInMill)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun getExpiryDateForChannel(channelId: Int): Long? {
    val _sql: String = "SELECT expiry_date FROM soc_dem WHERE channel_id = ?"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, channelId.toLong())
        val _result: Long?
        if (_stmt.step()) {
          // The single selected column is at index 0. A NULL expiry_date and a missing row both
          // give null, so callers cannot tell the two cases apart.
          if (_stmt.isNull(0)) {
            _result = null
          } else {
            _result = _stmt.getLong(0)
          }
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun getRecheckFlagForChannel(channelId: Int): Boolean? {
    val _sql: String = "SELECT recheck_on_channel_change FROM soc_dem WHERE channel_id = ?"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, channelId.toLong())
        val _result: Boolean?
        if (_stmt.step()) {
          val _tmp: Int?
          if (_stmt.isNull(0)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(0).toInt()
          }
          // There are three outcomes: null for no row or a NULL value, false for 0, and true for
          // any other value.
          _result = _tmp?.let { it != 0 }
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes only this channel's rows; rows for other channels stay.
   */
  public override fun clear(channelId: Int) {
    val _sql: String = "DELETE FROM soc_dem WHERE channel_id = ?"
    performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, channelId.toLong())
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun insert(socDemEntity: SocDemEntity) {
    performBlocking(__db, false, true) { _connection ->
      __insertAdapterOfSocDemEntity.insert(_connection, socDemEntity)
    }
  }

  /**
   * Runs the interface's default replace inside one transaction, so its clear and insert commit or
   * roll back together.
   */
  public override fun replace(socDemEntity: SocDemEntity): Unit = performBlocking(__db, false, true) { _ ->
    super@SocDemDao_Impl.replace(socDemEntity)
  }

  public companion object {
    /**
     * Empty because every column maps directly to an Int, String, Boolean or Long.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
