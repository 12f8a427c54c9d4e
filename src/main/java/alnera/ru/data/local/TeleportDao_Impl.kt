/*
 * Gives Room access to the `teleport` table through Rx and blocking entry points. `insert`,
 * `clear` and `getTeleportState` wrap connection lambdas with RxRoom, and `deleteAll`, `insertOne`
 * and `replaceAll` run them synchronously with performBlocking. Every insert goes through one
 * shared adapter, and every read goes through `readTeleportRows`, which maps columns to
 * TeleportData. The Flowable from `getTeleportState` watches the "teleport" table, so Room re-runs
 * the query after writes to it.
 */
package alnera.ru.data.local

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RxRoom
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import io.reactivex.Completable
import io.reactivex.Flowable
import alnera.ru.domain.models.config.TeleportData
import kotlin.reflect.KClass

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL")
public class TeleportDao_Impl(
  private val __db: RoomDatabase,
) : TeleportDao {
  /**
   * Because the statement uses INSERT OR REPLACE, inserting a TeleportData whose id already exists
   * overwrites that row instead of failing.
   */
  private val __insertAdapterOfTeleportData: EntityInsertAdapter<TeleportData> = object :
      EntityInsertAdapter<TeleportData>() {
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `teleport` (`id`,`teleport_enabled`,`api_key`) VALUES (?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: TeleportData) {
      statement.bindLong(1, entity.id)
      // SQLite has no boolean type, so the flag is stored as 1 or 0, and readTeleportRows turns it
      // back with `!= 0`.
      val _tmp: Int = if (entity.teleportEnabled) 1 else 0
      statement.bindLong(2, _tmp.toLong())
      // The bind indexes 1 to 3 must follow the column order in createQuery: id, teleport_enabled,
      // api_key.
      statement.bindText(3, entity.apiKey)
    }
  }

  override fun insert(teleport: TeleportData): Completable {
    val maybeCallable: (SQLiteConnection) -> Unit = { _connection ->
      __insertAdapterOfTeleportData.insert(_connection, teleport)
    }
    // The write runs as a non-read-only call inside a transaction, and it only starts when the
    // Completable is subscribed.
    return RxRoom.createCompletable(__db, false, true, maybeCallable)
  }

  override fun getTeleportState(): Flowable<List<TeleportData>> {
    val maybeCallable: (SQLiteConnection) -> List<TeleportData> = { _connection ->
      queryTeleportState(_connection)
    }
    // The table list tells Room which table changes should re-trigger the query and emit a new
    // list.
    return RxRoom.createFlowable(__db, false, arrayOf("teleport"), maybeCallable)
  }

  override fun clear(): Completable {
    val maybeCallable: (SQLiteConnection) -> Unit = { _connection ->
      deleteAllTeleports(_connection)
    }
    return RxRoom.createCompletable(__db, false, true, maybeCallable)
  }

  /**
   * This is the synchronous form of clear and runs the same DELETE inside a write transaction.
   */
  override fun deleteAll(): Unit = performBlocking(__db, false, true) { _connection ->
    deleteAllTeleports(_connection)
  }

  override fun insertOne(teleportData: TeleportData): Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfTeleportData.insert(_connection, teleportData)
  }

  /**
   * The connection is ignored here, and the interface's default replaceAll body runs inside the
   * transaction scope that performBlocking opens.
   */
  override fun replaceAll(teleportData: TeleportData): Unit = performBlocking(__db, false, true) { _ ->
    super@TeleportDao_Impl.replaceAll(teleportData)
  }

  public companion object {
    /**
     * The statement is stepped once, and finally closes it even if step throws.
     */
    private fun runStatement(sql: String, _connection: SQLiteConnection) {
      val _stmt: SQLiteStatement = _connection.prepare(sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }

    /**
     * No type converters are needed, because every column maps to Long, Int or String directly.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()

    /**
     * Column indexes are looked up by name once, before the loop, and getColumnIndexOrThrow throws
     * if a column is absent; each successful step adds one TeleportData.
     */
    private fun readTeleportRows(sql: String, _connection: SQLiteConnection): List<TeleportData> {
      val _stmt: SQLiteStatement = _connection.prepare(sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTeleportEnabled: Int = getColumnIndexOrThrow(_stmt, "teleport_enabled")
        val _columnIndexOfApiKey: Int = getColumnIndexOrThrow(_stmt, "api_key")
        val _result: MutableList<TeleportData> = mutableListOf()
        while (_stmt.step()) {
          val _item: TeleportData
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpTeleportEnabled: Boolean
          val _tmp: Int
          // For example, a stored 1 reads as true, 0 as false, and any other non-zero value also
          // reads as true.
          _tmp = _stmt.getLong(_columnIndexOfTeleportEnabled).toInt()
          _tmpTeleportEnabled = _tmp != 0
          val _tmpApiKey: String
          _tmpApiKey = _stmt.getText(_columnIndexOfApiKey)
          _item = TeleportData(_tmpId,_tmpTeleportEnabled,_tmpApiKey)
          _result.add(_item)
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    /**
     * Because of `id = 0` and LIMIT 1, the list is either empty or holds exactly one row.
     */
    private fun queryTeleportState(_connection: SQLiteConnection): List<TeleportData> =
        readTeleportRows("SELECT * FROM teleport WHERE id = 0 LIMIT 1", _connection)

    private fun deleteAllTeleports(_connection: SQLiteConnection) {
      runStatement("DELETE FROM teleport", _connection)
    }
  }
}
