/*
 * Reads and writes the playlist table for PlaylistDao through a RoomDatabase connection. Writes
 * (insert, delete, update) block the caller inside a write transaction. One-shot reads go through
 * createSingle on a read-only connection, while observable reads go through createFlowable, which
 * reruns the query whenever the playlist table changes. Every full-row read looks up the seven
 * column indices by name and builds PlaylistData in the same argument order that the insert
 * adapter binds. Queries that read only the first stepped row get whichever row SQLite yields
 * first, since none of them has an ORDER BY.
 */
package alnera.ru.data.local

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RxRoom.Companion.createFlowable
import androidx.room.RxRoom.Companion.createSingle
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import io.reactivex.Flowable
import io.reactivex.Single
import alnera.ru.domain.models.playlist.PlaylistData
import kotlin.reflect.KClass

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION")
public class PlaylistDao_Impl(
  __db: RoomDatabase,
) : PlaylistDao {
  /**
   * Every operation opens its connection through this database, and the Flowable methods depend on
   * its change tracking for the playlist table.
   */
  private val __db: RoomDatabase

  /**
   * Prepares and binds one INSERT OR REPLACE per insert call; it is created once in init and
   * reused.
   */
  private val __insertAdapterOfPlaylistData: EntityInsertAdapter<PlaylistData>
  init {
    this.__db = __db
    this.__insertAdapterOfPlaylistData = object : EntityInsertAdapter<PlaylistData>() {
      // OR REPLACE means a row that clashes on the table's key or a unique constraint is deleted
      // and the new row is written, so a repeated insert does not raise a constraint error.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `playlist` (`valid`,`total`,`cacheKey`,`userTimeZone`,`date_activate_v`,`date_activate_m`,`date_activate_n`) VALUES (?,?,?,?,?,?,?)"

      // Binds by 1-based placeholder position, so positions 1 to 7 must stay in the same order as
      // the column list above; reordering one without the other writes values into the wrong
      // columns.
      protected override fun bind(statement: SQLiteStatement, entity: PlaylistData) {
        statement.bindLong(1, entity.valid)
        statement.bindLong(2, entity.total)
        val _tmpCacheKey: String? = entity.cacheKey
        // A null cacheKey is stored as SQL NULL rather than as text.
        if (_tmpCacheKey == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpCacheKey)
        }
        val _tmpUserTimeZone: Int? = entity.userTimeZone
        if (_tmpUserTimeZone == null) {
          statement.bindNull(4)
        } else {
          // The Int time zone is widened to Long because integers are bound as 64-bit values.
          statement.bindLong(4, _tmpUserTimeZone.toLong())
        }
        statement.bindLong(5, entity.dateActivateV)
        statement.bindLong(6, entity.dateActivateM)
        statement.bindLong(7, entity.dateActivateN)
      }
    }
  }

  /**
   * Blocks the calling thread in a write transaction (not read-only, in a transaction); Flowables
   * watching playlist rerun after the write commits.
   */
  public override fun insert(playlistData: PlaylistData): Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfPlaylistData.insert(_connection, playlistData)
  }

  /**
   * Reads at most one row; on an empty table the block yields null, so there is no PlaylistData
   * for the Single to emit.
   */
  public override fun getPlaylist(): Single<PlaylistData> {
    val _sql: String = "SELECT * FROM playlist LIMIT 1"
    // Runs read-only and outside a transaction.
    return createSingle(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // The finally block closes the prepared statement even when a column lookup or a read
      // throws.
      try {
        // Indices are resolved by name, so the column order of SELECT * does not matter; a renamed
        // or missing column throws here before any row is read.
        val _columnIndexOfValid: Int = getColumnIndexOrThrow(_stmt, "valid")
        val _columnIndexOfTotal: Int = getColumnIndexOrThrow(_stmt, "total")
        val _columnIndexOfCacheKey: Int = getColumnIndexOrThrow(_stmt, "cacheKey")
        val _columnIndexOfUserTimeZone: Int = getColumnIndexOrThrow(_stmt, "userTimeZone")
        val _columnIndexOfDateActivateV: Int = getColumnIndexOrThrow(_stmt, "date_activate_v")
        val _columnIndexOfDateActivateM: Int = getColumnIndexOrThrow(_stmt, "date_activate_m")
        val _columnIndexOfDateActivateN: Int = getColumnIndexOrThrow(_stmt, "date_activate_n")
        val _result: PlaylistData?
        if (_stmt.step()) {
          val _tmpValid: Long
          _tmpValid = _stmt.getLong(_columnIndexOfValid)
          val _tmpTotal: Long
          _tmpTotal = _stmt.getLong(_columnIndexOfTotal)
          val _tmpCacheKey: String?
          if (_stmt.isNull(_columnIndexOfCacheKey)) {
            _tmpCacheKey = null
          } else {
            _tmpCacheKey = _stmt.getText(_columnIndexOfCacheKey)
          }
          val _tmpUserTimeZone: Int?
          if (_stmt.isNull(_columnIndexOfUserTimeZone)) {
            _tmpUserTimeZone = null
          } else {
            // Stored integers are 64-bit, so toInt() keeps only the low 32 bits: 3000000000 would
            // come back as -1294967296.
            _tmpUserTimeZone = _stmt.getLong(_columnIndexOfUserTimeZone).toInt()
          }
          val _tmpDateActivateV: Long
          _tmpDateActivateV = _stmt.getLong(_columnIndexOfDateActivateV)
          val _tmpDateActivateM: Long
          _tmpDateActivateM = _stmt.getLong(_columnIndexOfDateActivateM)
          val _tmpDateActivateN: Long
          _tmpDateActivateN = _stmt.getLong(_columnIndexOfDateActivateN)
          // Constructor arguments follow the same order as the insert binding.
          _result = PlaylistData(_tmpValid,_tmpTotal,_tmpCacheKey,_tmpUserTimeZone,_tmpDateActivateV,_tmpDateActivateM,_tmpDateActivateN)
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
   * Returns every row, or an empty list on an empty table, so a caller can test for existence by
   * list size without the null case that getPlaylist has.
   */
  public override fun isPlaylistExist(): Single<List<PlaylistData>> {
    val _sql: String = "SELECT * FROM playlist"
    return createSingle(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfValid: Int = getColumnIndexOrThrow(_stmt, "valid")
        val _columnIndexOfTotal: Int = getColumnIndexOrThrow(_stmt, "total")
        val _columnIndexOfCacheKey: Int = getColumnIndexOrThrow(_stmt, "cacheKey")
        val _columnIndexOfUserTimeZone: Int = getColumnIndexOrThrow(_stmt, "userTimeZone")
        val _columnIndexOfDateActivateV: Int = getColumnIndexOrThrow(_stmt, "date_activate_v")
        val _columnIndexOfDateActivateM: Int = getColumnIndexOrThrow(_stmt, "date_activate_m")
        val _columnIndexOfDateActivateN: Int = getColumnIndexOrThrow(_stmt, "date_activate_n")
        val _result: MutableList<PlaylistData> = mutableListOf()
        // Each step maps one row; the loop ends when step() returns false.
        while (_stmt.step()) {
          val _item: PlaylistData
          val _tmpValid: Long
          _tmpValid = _stmt.getLong(_columnIndexOfValid)
          val _tmpTotal: Long
          _tmpTotal = _stmt.getLong(_columnIndexOfTotal)
          val _tmpCacheKey: String?
          if (_stmt.isNull(_columnIndexOfCacheKey)) {
            _tmpCacheKey = null
          } else {
            _tmpCacheKey = _stmt.getText(_columnIndexOfCacheKey)
          }
          val _tmpUserTimeZone: Int?
          if (_stmt.isNull(_columnIndexOfUserTimeZone)) {
            _tmpUserTimeZone = null
          } else {
            _tmpUserTimeZone = _stmt.getLong(_columnIndexOfUserTimeZone).toInt()
          }
          val _tmpDateActivateV: Long
          _tmpDateActivateV = _stmt.getLong(_columnIndexOfDateActivateV)
          val _tmpDateActivateM: Long
          _tmpDateActivateM = _stmt.getLong(_columnIndexOfDateActivateM)
          val _tmpDateActivateN: Long
          _tmpDateActivateN = _stmt.getLong(_columnIndexOfDateActivateN)
          _item = PlaylistData(_tmpValid,_tmpTotal,_tmpCacheKey,_tmpUserTimeZone,_tmpDateActivateV,_tmpDateActivateM,_tmpDateActivateN)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Uses the same mapping as isPlaylistExist but emits a fresh list each time the playlist table
   * changes, for example after insert, delete or update through this database.
   */
  public override fun isPlaylistExistFlowable(): Flowable<List<PlaylistData>> {
    val _sql: String = "SELECT * FROM playlist"
    // The table-name array is what ties reruns to writes on playlist; a query that read other
    // tables would need them listed as well.
    return createFlowable(__db, false, arrayOf("playlist")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfValid: Int = getColumnIndexOrThrow(_stmt, "valid")
        val _columnIndexOfTotal: Int = getColumnIndexOrThrow(_stmt, "total")
        val _columnIndexOfCacheKey: Int = getColumnIndexOrThrow(_stmt, "cacheKey")
        val _columnIndexOfUserTimeZone: Int = getColumnIndexOrThrow(_stmt, "userTimeZone")
        val _columnIndexOfDateActivateV: Int = getColumnIndexOrThrow(_stmt, "date_activate_v")
        val _columnIndexOfDateActivateM: Int = getColumnIndexOrThrow(_stmt, "date_activate_m")
        val _columnIndexOfDateActivateN: Int = getColumnIndexOrThrow(_stmt, "date_activate_n")
        val _result: MutableList<PlaylistData> = mutableListOf()
        while (_stmt.step()) {
          val _item: PlaylistData
          val _tmpValid: Long
          _tmpValid = _stmt.getLong(_columnIndexOfValid)
          val _tmpTotal: Long
          _tmpTotal = _stmt.getLong(_columnIndexOfTotal)
          val _tmpCacheKey: String?
          if (_stmt.isNull(_columnIndexOfCacheKey)) {
            _tmpCacheKey = null
          } else {
            _tmpCacheKey = _stmt.getText(_columnIndexOfCacheKey)
          }
          val _tmpUserTimeZone: Int?
          if (_stmt.isNull(_columnIndexOfUserTimeZone)) {
            _tmpUserTimeZone = null
          } else {
            _tmpUserTimeZone = _stmt.getLong(_columnIndexOfUserTimeZone).toInt()
          }
          val _tmpDateActivateV: Long
          _tmpDateActivateV = _stmt.getLong(_columnIndexOfDateActivateV)
          val _tmpDateActivateM: Long
          _tmpDateActivateM = _stmt.getLong(_columnIndexOfDateActivateM)
          val _tmpDateActivateN: Long
          _tmpDateActivateN = _stmt.getLong(_columnIndexOfDateActivateN)
          _item = PlaylistData(_tmpValid,_tmpTotal,_tmpCacheKey,_tmpUserTimeZone,_tmpDateActivateV,_tmpDateActivateM,_tmpDateActivateN)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Observable form of getPlaylist: the query reruns on every playlist change, and an empty table
   * yields null from the block rather than a row.
   */
  public override fun getPlaylistFlowable(): Flowable<PlaylistData> {
    val _sql: String = "SELECT * FROM playlist LIMIT 1"
    return createFlowable(__db, false, arrayOf("playlist")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfValid: Int = getColumnIndexOrThrow(_stmt, "valid")
        val _columnIndexOfTotal: Int = getColumnIndexOrThrow(_stmt, "total")
        val _columnIndexOfCacheKey: Int = getColumnIndexOrThrow(_stmt, "cacheKey")
        val _columnIndexOfUserTimeZone: Int = getColumnIndexOrThrow(_stmt, "userTimeZone")
        val _columnIndexOfDateActivateV: Int = getColumnIndexOrThrow(_stmt, "date_activate_v")
        val _columnIndexOfDateActivateM: Int = getColumnIndexOrThrow(_stmt, "date_activate_m")
        val _columnIndexOfDateActivateN: Int = getColumnIndexOrThrow(_stmt, "date_activate_n")
        val _result: PlaylistData?
        if (_stmt.step()) {
          val _tmpValid: Long
          _tmpValid = _stmt.getLong(_columnIndexOfValid)
          val _tmpTotal: Long
          _tmpTotal = _stmt.getLong(_columnIndexOfTotal)
          val _tmpCacheKey: String?
          if (_stmt.isNull(_columnIndexOfCacheKey)) {
            _tmpCacheKey = null
          } else {
            _tmpCacheKey = _stmt.getText(_columnIndexOfCacheKey)
          }
          val _tmpUserTimeZone: Int?
          if (_stmt.isNull(_columnIndexOfUserTimeZone)) {
            _tmpUserTimeZone = null
          } else {
            _tmpUserTimeZone = _stmt.getLong(_columnIndexOfUserTimeZone).toInt()
          }
          val _tmpDateActivateV: Long
          _tmpDateActivateV = _stmt.getLong(_columnIndexOfDateActivateV)
          val _tmpDateActivateM: Long
          _tmpDateActivateM = _stmt.getLong(_columnIndexOfDateActivateM)
          val _tmpDateActivateN: Long
          _tmpDateActivateN = _stmt.getLong(_columnIndexOfDateActivateN)
          _result = PlaylistData(_tmpValid,_tmpTotal,_tmpCacheKey,_tmpUserTimeZone,_tmpDateActivateV,_tmpDateActivateM,_tmpDateActivateN)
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
   * Reads only the valid column of the first row; both an empty table and a NULL cell give a null
   * result.
   */
  public override fun getValid(): Single<Long> {
    val _sql: String = "SELECT valid FROM playlist LIMIT 1"
    return createSingle(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Long?
        if (_stmt.step()) {
          val _tmp: Long?
          if (_stmt.isNull(0)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(0)
          }
          _result = _tmp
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
   * Emits the valid value of every row each time playlist changes.
   */
  public override fun getValidFlowable(): Flowable<List<Long>> {
    val _sql: String = "SELECT valid FROM playlist"
    return createFlowable(__db, false, arrayOf("playlist")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: MutableList<Long> = mutableListOf()
        while (_stmt.step()) {
          val _item: Long
          // There is no NULL check here, and SQLite reads a NULL integer cell as 0.
          _item = _stmt.getLong(0)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * There is no LIMIT, but only the first stepped row is read, so with two rows the second row's
   * date_activate_v is ignored; an empty table gives null.
   */
  public override fun getVitrinaActivate(): Flowable<Long> {
    val _sql: String = "SELECT date_activate_v FROM playlist"
    return createFlowable(__db, false, arrayOf("playlist")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Long?
        if (_stmt.step()) {
          val _tmp: Long?
          if (_stmt.isNull(0)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(0)
          }
          _result = _tmp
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
   * Same single-row read as getVitrinaActivate, applied to date_activate_m.
   */
  public override fun getMediascopeActivate(): Flowable<Long> {
    val _sql: String = "SELECT date_activate_m FROM playlist"
    return createFlowable(__db, false, arrayOf("playlist")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Long?
        if (_stmt.step()) {
          val _tmp: Long?
          if (_stmt.isNull(0)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(0)
          }
          _result = _tmp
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
   * Same single-row read as getVitrinaActivate, applied to date_activate_n.
   */
  public override fun getNskActivate(): Flowable<Long> {
    val _sql: String = "SELECT date_activate_n FROM playlist"
    return createFlowable(__db, false, arrayOf("playlist")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Long?
        if (_stmt.step()) {
          val _tmp: Long?
          if (_stmt.isNull(0)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(0)
          }
          _result = _tmp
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
   * Removes all rows with one statement inside a write transaction; a single step() executes it
   * because DELETE returns no rows.
   */
  public override fun delete(): Unit = performBlocking(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM playlist"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Runs the default update declared on PlaylistDao inside one write transaction, so its steps
   * execute within that transaction; the passed connection is not used.
   */
  public override fun update(playlistData: PlaylistData): Unit = performBlocking(__db, false, true) { _ ->
    super@PlaylistDao_Impl.update(playlistData)
  }

  public companion object {
    /**
     * Empty because every mapped column is a Long, Int or String that is stored without a type
     * converter.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
