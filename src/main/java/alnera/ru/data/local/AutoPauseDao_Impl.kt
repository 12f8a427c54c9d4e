/*
 * Implements AutoPauseDao against Room, turning each DAO method into prepared SQL run on a
 * database connection. Writes go either through RxRoom Completables, which run when subscribed, or
 * through performBlocking, which runs on the calling thread, and each opens a write transaction.
 * Reads come back as a Flow that queries again whenever auto_pause changes. insert and insertOne
 * share one insert adapter, so both replace any row with the same id.
 */
package alnera.ru.data.local

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RxRoom
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement

import io.reactivex.Completable

import kotlin.reflect.KClass

import kotlinx.coroutines.flow.Flow

import alnera.ru.domain.models.config.AutoPause

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL")
public class AutoPauseDao_Impl(
  __db: RoomDatabase,
) : AutoPauseDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfAutoPause: EntityInsertAdapter<AutoPause>
  init {
    this.__db = __db
    this.__insertAdapterOfAutoPause = object : EntityInsertAdapter<AutoPause>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `auto_pause` (`id`,`enabled`,`inactivity_hours`) VALUES (?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: AutoPause) {
        statement.bindLong(1, entity.id)
        // SQLite has no boolean type, so enabled is stored as 1 or 0. getAutoPause maps any
        // non-zero value back to true.
        val _tmp: Int = if (entity.enabled) 1 else 0
        statement.bindLong(2, _tmp.toLong())
        statement.bindLong(3, entity.inactivityHours)
      }
    }
  }

  public override fun insert(autoPause: AutoPause): Completable = RxRoom.createCompletable(__db, false, true) { _connection ->
    __insertAdapterOfAutoPause.insert(_connection, autoPause)
  }

  public override fun clear(): Completable {
    val _sql: String = "DELETE FROM auto_pause"
    return RxRoom.createCompletable(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun getAutoPause(): Flow<AutoPause?> {
    val _sql: String = "SELECT * FROM auto_pause"
    // Naming auto_pause as the observed table makes the Flow run this block again after each write
    // to that table.
    return createFlow(__db, false, arrayOf("auto_pause")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfEnabled: Int = getColumnIndexOrThrow(_stmt, "enabled")
        val _columnIndexOfInactivityHours: Int = getColumnIndexOrThrow(_stmt, "inactivity_hours")
        val _result: AutoPause?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpEnabled: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfEnabled).toInt()
          _tmpEnabled = _tmp != 0
          val _tmpInactivityHours: Long
          _tmpInactivityHours = _stmt.getLong(_columnIndexOfInactivityHours)
          _result = AutoPause(
            id = _tmpId,
            enabled = _tmpEnabled,
            inactivityHours = _tmpInactivityHours,
          )
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun deleteAll(): Unit = performBlocking(__db, false, true) { _connection ->
    _connection.prepare("DELETE FROM auto_pause").use { _stmt ->
      _stmt.step()
    }
  }

  public override fun insertOne(autoPause: AutoPause): Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfAutoPause.insert(_connection, autoPause)
  }

  /**
   * The outer call opens one write transaction, so the nested deleteAll and insertOne commit
   * together or not at all.
   */
  public override fun replaceAll(autoPause: AutoPause): Unit = performBlocking(__db, false, true) { _ ->
    super@AutoPauseDao_Impl.replaceAll(autoPause)
  }

  public companion object {
    /**
     * The list is empty because the AutoPause columns map straight to Long and Boolean without
     * type converters.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
