/*
 * Room implementation of AdsFastMidrollTimeoutsDao storing key and value rows in
 * fast_midroll_timeouts. One insert adapter binds each entity's key as text and its value as an
 * integer; insert hands it the whole list, clear runs a DELETE, and replace runs the interface's
 * clear-then-insert body. All three run through performBlocking as writes inside a transaction.
 */
package ru.alnera.ads.api.data.database.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement

import kotlin.reflect.KClass

import ru.alnera.ads.api.data.models.entities.AdsFastMidrollTimeoutsEntity

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "LOCAL_VARIABLE_EVENT_ACCESSOR")
internal class AdsFastMidrollTimeoutsDao_Impl(
  __db: RoomDatabase,
) : AdsFastMidrollTimeoutsDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfAdsFastMidrollTimeoutsEntity: EntityInsertAdapter<AdsFastMidrollTimeoutsEntity>

  init {
    this.__db = __db
    this.__insertAdapterOfAdsFastMidrollTimeoutsEntity = object :
        EntityInsertAdapter<AdsFastMidrollTimeoutsEntity>() {
      // Entries are inserted in list order, so if two entries conflict on a primary or unique key,
      // INSERT OR REPLACE keeps only the later one.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `fast_midroll_timeouts` (`key`,`value`) VALUES (?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: AdsFastMidrollTimeoutsEntity) {
        statement.bindText(1, entity.key)
        statement.bindLong(2, entity.value.toLong())
      }
    }
  }

  public override fun insert(adsFastMidrollTimeoutsList: List<AdsFastMidrollTimeoutsEntity>): Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfAdsFastMidrollTimeoutsEntity.insert(_connection, adsFastMidrollTimeoutsList)
  }

  public override fun clear(): Unit = performBlocking(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM fast_midroll_timeouts"
    _connection.prepare(_sql).use { _stmt ->
      _stmt.step()
    }
  }

  /**
   * The default body's clear and insert both run while this write transaction is open.
   */
  public override fun replace(adsFastMidrollTimeoutsList: List<AdsFastMidrollTimeoutsEntity>): Unit = performBlocking(__db, false, true) { _ ->
    super@AdsFastMidrollTimeoutsDao_Impl.replace(adsFastMidrollTimeoutsList)
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
