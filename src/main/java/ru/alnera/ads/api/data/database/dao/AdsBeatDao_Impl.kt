/*
 * Implements the ads_beat DAO with statements prepared on connections from performBlocking, so
 * every method blocks its caller. Writes run in a write transaction and hand row binding to a
 * single AdsBeatInsertAdapter. replace wraps the interface's clear-then-insert in one transaction.
 * The single-row lookup maps columns by name and fails when no row matches.
 */
package ru.alnera.ads.api.data.database.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import ru.alnera.ads.api.data.models.entities.AdsBeatEntity
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "LocalVariableName")
public class AdsBeatDao_Impl(
  __db: RoomDatabase,
) : AdsBeatDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfAdsBeatEntity: EntityInsertAdapter<AdsBeatEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfAdsBeatEntity = AdsBeatInsertAdapter()
  }


  override fun insert(adsBeatEntityList: List<AdsBeatEntity>): Unit =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfAdsBeatEntity.insert(_connection, adsBeatEntityList)
  }

  override fun clear() {
    val _sql: String = "DELETE FROM ads_beat"
    return performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The outer write transaction makes the inherited clear and insert commit together, so a failed
   * insert rolls back the delete.
   */
  override fun replace(adsBeatEntityList: List<AdsBeatEntity>): Unit =
      performBlocking(__db, false, true) { _ ->
    super@AdsBeatDao_Impl.replace(adsBeatEntityList)
  }

  /**
   * Returns a non-null entity, so a channelId with no matching id row throws IllegalStateException
   * through error instead of returning null; callers must be ready for that exception.
   */
  override fun getAdsBeatForChannel(channelId: Int): AdsBeatEntity {
    val _sql: String = "SELECT * FROM ads_beat WHERE id = ?"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The query has one placeholder, at position 1; the Int id is widened to Long for binding.
        _stmt.bindLong(_argIndex, channelId.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfEnabled: Int = getColumnIndexOrThrow(_stmt, "enabled")
        val _columnIndexOfLink: Int = getColumnIndexOrThrow(_stmt, "link")
        val _columnIndexOfLinkSound: Int = getColumnIndexOrThrow(_stmt, "link_sound")
        val _columnIndexOfDelay: Int = getColumnIndexOrThrow(_stmt, "delay")
        val _columnIndexOfDelayOld: Int = getColumnIndexOrThrow(_stmt, "delay_old")
        val _columnIndexOfText: Int = getColumnIndexOrThrow(_stmt, "text")
        val _result: AdsBeatEntity
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpEnabled: Boolean
          // enabled is stored as an integer, and any non-zero value reads as true.
          _tmpEnabled = _stmt.getLong(_columnIndexOfEnabled).toInt() != 0
          val _tmpLink: String
          _tmpLink = _stmt.getText(_columnIndexOfLink)
          val _tmpLinkSound: String
          _tmpLinkSound = _stmt.getText(_columnIndexOfLinkSound)
          val _tmpDelay: String
          // delay and delay_old are kept as text and returned unparsed, so any numeric meaning is
          // left to callers.
          _tmpDelay = _stmt.getText(_columnIndexOfDelay)
          val _tmpDelayOld: String
          _tmpDelayOld = _stmt.getText(_columnIndexOfDelayOld)
          val _tmpText: String
          _tmpText = _stmt.getText(_columnIndexOfText)
          _result =
              AdsBeatEntity(_tmpId,_tmpEnabled,_tmpLink,_tmpLinkSound,_tmpDelay,_tmpDelayOld,_tmpText)
        } else {
          error("The query result was empty, but expected a single row to return a NON-NULL object of type <ru.alnera.ads.api.`data`.models.entities.AdsBeatEntity>.")
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * The empty list tells Room this DAO needs no type converters.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
