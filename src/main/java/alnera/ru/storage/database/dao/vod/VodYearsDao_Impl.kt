/*
 * Exposes the vodYearFilter table as a Room Flow of YearFiltersEntity lists that is re-read
 * whenever that table changes. This DAO has only this read method and no write method.
 */
package alnera.ru.storage.database.dao.vod

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow
import alnera.ru.storage.models.vod.YearFiltersEntity

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST")
internal class VodYearsDao_Impl(
    __db: RoomDatabase,
) : VodYearsDao {
    private val __db: RoomDatabase
    public override fun getYears(): Flow<List<YearFiltersEntity>> {
        val _sql: String = "select * from vodYearFilter"
        // Each emission is the full table in the order SQLite returns it, or an empty list when
        // the table has no rows.
        return createFlow(
            __db,
            false,
            arrayOf("vodYearFilter"),
        ) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
                val _columnIndexOfYearFrom: Int = getColumnIndexOrThrow(_stmt, "yearFrom")
                val _columnIndexOfYearTo: Int = getColumnIndexOrThrow(_stmt, "yearTo")
                val _result: MutableList<YearFiltersEntity> = mutableListOf()
                while (_stmt.step()) {
                    val _item: YearFiltersEntity
                    val _tmpId: Int = _stmt.getLong(_columnIndexOfId).toInt()
                    val _tmpTitle: String = _stmt.getText(_columnIndexOfTitle)
                    // yearFrom and yearTo are read as text and passed on as strings; no numeric
                    // parsing happens here.
                    val _tmpYearFrom: String = _stmt.getText(_columnIndexOfYearFrom)
                    val _tmpYearTo: String = _stmt.getText(_columnIndexOfYearTo)
                    _item = YearFiltersEntity(_tmpId,_tmpTitle,_tmpYearFrom,_tmpYearTo)
                    _result.add(_item)
                }
                _result
            } finally {
                // Closes the statement even if a column lookup throws, e.g. when vodYearFilter
                // lacks one of the four columns.
                _stmt.close()
            }
        }
    }

    init {
        this.__db = __db
    }

    public companion object {
        /**
         * Empty because the four columns map directly to Int and String fields, so Room needs no
         * type converters.
         */
        public fun getRequiredConverters(): List<KClass<out Any>> = emptyList()
    }
}
