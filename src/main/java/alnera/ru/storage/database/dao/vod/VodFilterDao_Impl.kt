/*
 * Serves two live views of the vodFilter table: getVodFilters emits every row, and
 * getTopVodFilters emits every row except two named filters. Each passes its query function to
 * Room's createFlow. Both flows watch the same table, so any write to vodFilter makes both
 * re-query. Each query maps filterName and title into FilterEntity in row order and closes its
 * statement afterwards.
 */
package alnera.ru.storage.database.dao.vod

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlinx.coroutines.flow.Flow
import alnera.ru.storage.models.vod.FilterEntity
import kotlin.reflect.KClass

class VodFilterDao_Impl public constructor(
  __db: RoomDatabase,
) : VodFilterDao {
  private val __db: RoomDatabase

  init {
    this.__db = __db
  }

  public override fun getTopVodFilters(): Flow<List<FilterEntity>> {
    return createFlow(__db, false, arrayOf("vodFilter")) { _connection ->
      queryTopVodFilters(_connection)
    }
  }

  public override fun getVodFilters(): Flow<List<FilterEntity>> {
    return createFlow(__db, false, arrayOf("vodFilter")) { _connection ->
      queryVodFilters(_connection)
    }
  }

  public companion object {
    /**
     * Reports no converter classes, since every column here is read as plain text.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()

    private fun queryTopVodFilters(_connection: SQLiteConnection): List<FilterEntity> {
      // Rows whose filterName is age_limits or ext_attributes are left out. For a table holding
      // genres, age_limits and years, the result holds genres and years.
      val _sql: String =
          "SELECT * FROM vodFilter WHERE filterName NOT IN ('age_limits', 'ext_attributes')"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // getColumnIndexOrThrow fails fast if the select lacks a named column, before any row is
        // read.
        val _columnIndexOfFilterName: Int = getColumnIndexOrThrow(_stmt, "filterName")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _result: MutableList<FilterEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: FilterEntity
          val _tmpFilterName: String
          _tmpFilterName = _stmt.getText(_columnIndexOfFilterName)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          _item = FilterEntity(_tmpFilterName,_tmpTitle)
          _result.add(_item)
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    /**
     * Same mapping as queryTopVodFilters but without the WHERE clause. An empty table yields an
     * empty list rather than null.
     */
    private fun queryVodFilters(_connection: SQLiteConnection): List<FilterEntity> {
      val _sql: String = "SELECT * FROM vodFilter"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfFilterName: Int = getColumnIndexOrThrow(_stmt, "filterName")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _result: MutableList<FilterEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: FilterEntity
          val _tmpFilterName: String
          _tmpFilterName = _stmt.getText(_columnIndexOfFilterName)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          _item = FilterEntity(_tmpFilterName,_tmpTitle)
          _result.add(_item)
        }
        return _result
      } finally {
        _stmt.close()
      }
    }
  }
}
