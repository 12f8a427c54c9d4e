/*
 * Exposes the vodCountryFilter table as a Flow of CountryFiltersEntity lists. getCountry hands
 * queryCountries to Room's createFlow, which runs the query on a connection, emits the list, and
 * runs it again whenever the table is reported changed.
 */
package alnera.ru.storage.database.dao.vod

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlinx.coroutines.flow.Flow
import alnera.ru.storage.models.vod.CountryFiltersEntity
import kotlin.reflect.KClass

class VodCountryDao_Impl public constructor(
  __db: RoomDatabase,
) : VodCountryDao {
  private val __db: RoomDatabase

  init {
    this.__db = __db
  }

  public override fun getCountry(): Flow<List<CountryFiltersEntity>> {
    // The false flag means the query block is not run inside a transaction. The table array is
    // what ties re-emission to writes on vodCountryFilter.
    return createFlow(__db, false, arrayOf("vodCountryFilter")) { _connection ->
      queryCountries(_connection)
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()

    private fun queryCountries(_connection: SQLiteConnection): List<CountryFiltersEntity> {
      val _sql: String = "select * from vodCountryFilter "
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
        val _result: MutableList<CountryFiltersEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: CountryFiltersEntity
          val _tmpId: Int
          // toInt keeps only the low 32 bits, so a stored id of 4294967297 comes back as 1.
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpCode: String
          _tmpCode = _stmt.getText(_columnIndexOfCode)
          _item = CountryFiltersEntity(_tmpId,_tmpTitle,_tmpCode)
          _result.add(_item)
        }
        return _result
      } finally {
        // Closing in finally releases the statement even when a column lookup or a row read
        // throws.
        _stmt.close()
      }
    }
  }
}
