/*
 * Room's implementation of AdsBeatGlobalDao. Each method runs through performBlocking as a write
 * inside a transaction. An insert adapter binds the entity's four columns to an INSERT OR REPLACE
 * statement. replace runs the interface's default clear-then-insert body inside the transaction
 * that performBlocking opens.
 */
package ru.alnera.ads.api.data.database.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import ru.alnera.ads.api.data.models.entities.AdsBeatGlobalEntity

@Suppress("UNCHECKED_CAST", "LocalVariableName")
public class AdsBeatGlobalDao_Impl(
  __db: RoomDatabase,
) : AdsBeatGlobalDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfAdsBeatGlobalEntity: EntityInsertAdapter<AdsBeatGlobalEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfAdsBeatGlobalEntity = object : EntityInsertAdapter<AdsBeatGlobalEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `ads_beat_global` (`key`,`enabled`,`link`,`link_sound`) VALUES (?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: AdsBeatGlobalEntity) {
        // The Int key is widened to a Long for bindLong.
        statement.bindLong(1, entity.key.toLong())
        // SQLite has no boolean type, so enabled is stored as 1 or 0.
        statement.bindLong(2, if (entity.enabled) 1L else 0L)
        statement.bindText(3, entity.link)
        statement.bindText(4, entity.linkSound)
      }
    }
  }

  override fun insert(adsBeatGlobalEntity: AdsBeatGlobalEntity): Unit =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfAdsBeatGlobalEntity.insert(_connection, adsBeatGlobalEntity)
  }

  override fun clear() {
    val _sql: String = "DELETE FROM ads_beat_global"
    return performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // A single step runs the delete; finally closes the statement even if step throws.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  override fun replace(adsBeatGlobalEntity: AdsBeatGlobalEntity): Unit =
      performBlocking(__db, false, true) { _ ->
    super@AdsBeatGlobalDao_Impl.replace(adsBeatGlobalEntity)
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
