/*
 * Publishes the vodGenres table as two Room flows: getGenres emits all rows, and getGenresNeedShow
 * emits only rows whose show column equals 1. Each passes a private query function to createFlow
 * keyed on vodGenres, so writes to that table re-run both queries. The two functions share the
 * same column lookup and row mapping, which turns the integer show column into a Boolean.
 */
package alnera.ru.storage.database.dao.vod

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlinx.coroutines.flow.Flow
import alnera.ru.storage.models.vod.GenresEntity
import kotlin.reflect.KClass

class VodGenresDao_Impl public constructor(
  __db: RoomDatabase,
) : VodGenresDao {
  private val __db: RoomDatabase

  init {
    this.__db = __db
  }

  public override fun getGenres(): Flow<List<GenresEntity>> {
    // Passing false runs the block without a transaction. The emitted list is rebuilt from scratch
    // on each table change.
    return createFlow(__db, false, arrayOf("vodGenres")) { _connection ->
      queryGenres(_connection)
    }
  }

  public override fun getGenresNeedShow(): Flow<List<GenresEntity>> {
    return createFlow(__db, false, arrayOf("vodGenres")) { _connection ->
      queryGenresNeedShow(_connection)
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()

    private fun queryGenres(_connection: SQLiteConnection): List<GenresEntity> {
      val _sql: String = "SELECT * FROM vodGenres"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfPath: Int = getColumnIndexOrThrow(_stmt, "path")
        val _columnIndexOfIcon: Int = getColumnIndexOrThrow(_stmt, "icon")
        val _columnIndexOfShow: Int = getColumnIndexOrThrow(_stmt, "show")
        val _result: MutableList<GenresEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: GenresEntity
          val _tmpId: Int
          // Long.toInt keeps only the low 32 bits of the stored id.
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpPath: String
          _tmpPath = _stmt.getText(_columnIndexOfPath)
          val _tmpIcon: String
          _tmpIcon = _stmt.getText(_columnIndexOfIcon)
          val _tmpShow: Boolean
          val _tmp: Int
          // Any non-zero value maps to true, so show values of 1, 2 or -1 all become true, while 0
          // becomes false.
          _tmp = _stmt.getLong(_columnIndexOfShow).toInt()
          _tmpShow = _tmp != 0
          _item = GenresEntity(_tmpId,_tmpTitle,_tmpPath,_tmpIcon,_tmpShow)
          _result.add(_item)
        }
        return _result
      } finally {
        // The finally block closes the statement whether the loop finishes or a read throws.
        _stmt.close()
      }
    }

    private fun queryGenresNeedShow(_connection: SQLiteConnection): List<GenresEntity> {
      // The filter is an exact match on 1, unlike the != 0 mapping below. A row with show = 2
      // appears with show true in getGenres but is not returned here.
      val _sql: String = "SELECT * FROM vodGenres WHERE show = 1"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfPath: Int = getColumnIndexOrThrow(_stmt, "path")
        val _columnIndexOfIcon: Int = getColumnIndexOrThrow(_stmt, "icon")
        // The show column is still read even though the WHERE clause fixes its value, because
        // GenresEntity takes it as a constructor argument.
        val _columnIndexOfShow: Int = getColumnIndexOrThrow(_stmt, "show")
        val _result: MutableList<GenresEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: GenresEntity
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpPath: String
          _tmpPath = _stmt.getText(_columnIndexOfPath)
          val _tmpIcon: String
          _tmpIcon = _stmt.getText(_columnIndexOfIcon)
          val _tmpShow: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfShow).toInt()
          _tmpShow = _tmp != 0
          _item = GenresEntity(_tmpId,_tmpTitle,_tmpPath,_tmpIcon,_tmpShow)
          _result.add(_item)
        }
        return _result
      } finally {
        _stmt.close()
      }
    }
  }
}
