/*
 * Reads and writes the viewHistory table through Room, mapping rows to and from ViewHistoryEntity.
 * insertAll and clearTable run as suspending write transactions. getViewHistory and
 * getViewHistoryForCurrentContent return Flows that Room re-runs whenever viewHistory changes, so
 * any write through this DAO makes both query Flows emit again. Every method goes through the
 * single RoomDatabase held in __db. The insert adapter fixes the column order of the INSERT, while
 * the two readers rebuild entities by looking columns up by name rather than by position.
 */
package alnera.ru.storage.database.dao.vod

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow
import alnera.ru.storage.models.vod.ViewHistoryEntity

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST")
internal class VodViewHistoryDao_Impl(
    __db: RoomDatabase,
) : VodViewHistoryDao {
    /**
     * Assigned once in init; every read and write uses this database, and createFlow uses it to
     * watch viewHistory for changes.
     */
    private val __db: RoomDatabase

    /**
     * Built once and reused for every insertAll call; it prepares the SQL from createQuery and
     * calls bind once per entity in the list.
     */
    private val __insertAdapterOfViewHistoryEntity: EntityInsertAdapter<ViewHistoryEntity> =
        object : EntityInsertAdapter<ViewHistoryEntity>() {
            // INSERT OR REPLACE makes a row that clashes with an existing one on a primary or
            // unique key replace it instead of failing. nullif(?, 0) writes an id of 0 as NULL,
            // e.g. id 0 → NULL, id 7 → 7.
            protected override fun createQuery(): String =
                "INSERT OR REPLACE INTO `viewHistory` (`id`,`foreignId`,`serviceId`,`filmId`,`title`,`duration`,`isSeries`,`vsTimeStamp`,`vsEpisodeId`,`vsEpisodeTitle`,`vsSeasonTitle`,`vsDuration`,`vsScreenshotSmall`,`vsScreenshotBigSize`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)"

            protected override fun bind(
                statement: SQLiteStatement,
                entity: ViewHistoryEntity,
            ) {
                // Placeholders 1 to 14 must follow the column list in createQuery; reordering one
                // side without the other writes values into the wrong columns.
                statement.bindLong(1, entity.id.toLong())
                statement.bindLong(2, entity.foreignId)
                statement.bindLong(3, entity.serviceId.toLong())
                statement.bindLong(4, entity.filmId.toLong())
                statement.bindText(5, entity.title)
                statement.bindLong(6, entity.duration)
                // SQLite has no boolean type, so isSeries is stored as 1 or 0, and the readers
                // turn any nonzero value back into true.
                val _tmp = if (entity.isSeries) 1L else 0L
                statement.bindLong(7, _tmp)
                statement.bindLong(8, entity.vsTimeStamp)
                statement.bindLong(9, entity.vsEpisodeId)
                statement.bindText(10, entity.vsEpisodeTitle)
                statement.bindText(11, entity.vsSeasonTitle)
                statement.bindLong(12, entity.vsDuration)
                // The two screenshot fields are the only nullable ones; a null is bound as SQL
                // NULL rather than text, and the readers check isNull to restore it.
                val _tmpVsScreenshotSmall: String? = entity.vsScreenshotSmall
                if (_tmpVsScreenshotSmall == null) {
                    statement.bindNull(13)
                } else {
                    statement.bindText(13, _tmpVsScreenshotSmall)
                }
                val _tmpVsScreenshotBigSize: String? = entity.vsScreenshotBigSize
                if (_tmpVsScreenshotBigSize == null) {
                    statement.bindNull(14)
                } else {
                    statement.bindText(14, _tmpVsScreenshotBigSize)
                }
            }
        }

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so this runs after
     * the adapter above is built; nothing before this line reads __db.
     */
    init {
        this.__db = __db
    }

    override suspend fun insertAll(viewHistoryEntities: List<ViewHistoryEntity>) {
        // The flags mark the work as not read-only and inside a transaction, so the whole list is
        // committed together or, if one row fails, none of it is. An empty list inserts nothing.
        performSuspending(
            __db,
            false,
            true,
        ) { _connection ->
            __insertAdapterOfViewHistoryEntity.insert(_connection, viewHistoryEntities)
        }
    }

    override fun getViewHistory(): Flow<List<ViewHistoryEntity>> {
        val _sql: String = "SELECT * FROM viewHistory"
        // Room runs the block now and again after each change to viewHistory, emitting a fresh
        // list each time; false means the query itself runs outside a transaction.
        return createFlow(
            __db,
            false,
            arrayOf("viewHistory"),
        ) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // Indices are resolved by name once per run, before stepping;
                // getColumnIndexOrThrow fails if the result lacks a column, so a renamed column
                // breaks the query here instead of reading the wrong field.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfForeignId: Int = getColumnIndexOrThrow(_stmt, "foreignId")
                val _columnIndexOfServiceId: Int = getColumnIndexOrThrow(_stmt, "serviceId")
                val _columnIndexOfFilmId: Int = getColumnIndexOrThrow(_stmt, "filmId")
                val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
                val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
                val _columnIndexOfIsSeries: Int = getColumnIndexOrThrow(_stmt, "isSeries")
                val _columnIndexOfVsTimeStamp: Int = getColumnIndexOrThrow(_stmt, "vsTimeStamp")
                val _columnIndexOfVsEpisodeId: Int = getColumnIndexOrThrow(_stmt, "vsEpisodeId")
                val _columnIndexOfVsEpisodeTitle: Int = getColumnIndexOrThrow(_stmt, "vsEpisodeTitle")
                val _columnIndexOfVsSeasonTitle: Int = getColumnIndexOrThrow(_stmt, "vsSeasonTitle")
                val _columnIndexOfVsDuration: Int = getColumnIndexOrThrow(_stmt, "vsDuration")
                val _columnIndexOfVsScreenshotSmall: Int = getColumnIndexOrThrow(_stmt, "vsScreenshotSmall")
                val _columnIndexOfVsScreenshotBigSize: Int =
                    getColumnIndexOrThrow(_stmt, "vsScreenshotBigSize")
                val _result: MutableList<ViewHistoryEntity> = mutableListOf()
                // Each step moves to the next row; an empty table skips the loop and emits an
                // empty list, never null.
                while (_stmt.step()) {
                    val _item: ViewHistoryEntity
                    val _tmpId: Int = _stmt.getLong(_columnIndexOfId).toInt()
                    val _tmpForeignId: Long = _stmt.getLong(_columnIndexOfForeignId)
                    val _tmpServiceId: Int = _stmt.getLong(_columnIndexOfServiceId).toInt()
                    val _tmpFilmId: Int = _stmt.getLong(_columnIndexOfFilmId).toInt()
                    val _tmpTitle: String = _stmt.getText(_columnIndexOfTitle)
                    val _tmpDuration: Long = _stmt.getLong(_columnIndexOfDuration)
                    val _tmpIsSeries: Boolean
                    val _tmp: Int = _stmt.getLong(_columnIndexOfIsSeries).toInt()
                    // Any nonzero stored value counts as true, e.g. 1 or 2 → true, 0 → false.
                    _tmpIsSeries = _tmp != 0
                    val _tmpVsTimeStamp: Long = _stmt.getLong(_columnIndexOfVsTimeStamp)
                    val _tmpVsEpisodeId: Long = _stmt.getLong(_columnIndexOfVsEpisodeId)
                    val _tmpVsEpisodeTitle: String = _stmt.getText(_columnIndexOfVsEpisodeTitle)
                    val _tmpVsSeasonTitle: String = _stmt.getText(_columnIndexOfVsSeasonTitle)
                    val _tmpVsDuration: Long = _stmt.getLong(_columnIndexOfVsDuration)
                    val _tmpVsScreenshotSmall: String?
                    if (_stmt.isNull(_columnIndexOfVsScreenshotSmall)) {
                        _tmpVsScreenshotSmall = null
                    } else {
                        _tmpVsScreenshotSmall = _stmt.getText(_columnIndexOfVsScreenshotSmall)
                    }
                    val _tmpVsScreenshotBigSize: String?
                    if (_stmt.isNull(_columnIndexOfVsScreenshotBigSize)) {
                        _tmpVsScreenshotBigSize = null
                    } else {
                        _tmpVsScreenshotBigSize = _stmt.getText(_columnIndexOfVsScreenshotBigSize)
                    }
                    // Arguments are positional, so their order must match the ViewHistoryEntity
                    // constructor.
                    _item = ViewHistoryEntity(_tmpId,_tmpForeignId,_tmpServiceId,_tmpFilmId,_tmpTitle,_tmpDuration,_tmpIsSeries,_tmpVsTimeStamp,_tmpVsEpisodeId,_tmpVsEpisodeTitle,_tmpVsSeasonTitle,_tmpVsDuration,_tmpVsScreenshotSmall,_tmpVsScreenshotBigSize)
                    _result.add(_item)
                }
                _result
            } finally {
                // Runs even when a column lookup or read throws, so the prepared statement is
                // released on every path.
                _stmt.close()
            }
        }
    }

    override fun getViewHistoryForCurrentContent(
        foreignId: Long,
        serviceId: Int,
    ): Flow<ViewHistoryEntity?> {
        // Both conditions must match; the Flow still re-runs on any change to viewHistory, not
        // only on changes to the matching row.
        val _sql: String = "SELECT * FROM viewHistory WHERE foreignId =? AND serviceId=?"
        return createFlow(
            __db,
            false,
            arrayOf("viewHistory"),
        ) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // Placeholders are bound in the order they appear in the SQL: foreignId first,
                // then serviceId widened to Long.
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, foreignId)
                _argIndex = 2
                _stmt.bindLong(_argIndex, serviceId.toLong())
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfForeignId: Int = getColumnIndexOrThrow(_stmt, "foreignId")
                val _columnIndexOfServiceId: Int = getColumnIndexOrThrow(_stmt, "serviceId")
                val _columnIndexOfFilmId: Int = getColumnIndexOrThrow(_stmt, "filmId")
                val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
                val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
                val _columnIndexOfIsSeries: Int = getColumnIndexOrThrow(_stmt, "isSeries")
                val _columnIndexOfVsTimeStamp: Int = getColumnIndexOrThrow(_stmt, "vsTimeStamp")
                val _columnIndexOfVsEpisodeId: Int = getColumnIndexOrThrow(_stmt, "vsEpisodeId")
                val _columnIndexOfVsEpisodeTitle: Int = getColumnIndexOrThrow(_stmt, "vsEpisodeTitle")
                val _columnIndexOfVsSeasonTitle: Int = getColumnIndexOrThrow(_stmt, "vsSeasonTitle")
                val _columnIndexOfVsDuration: Int = getColumnIndexOrThrow(_stmt, "vsDuration")
                val _columnIndexOfVsScreenshotSmall: Int = getColumnIndexOrThrow(_stmt, "vsScreenshotSmall")
                val _columnIndexOfVsScreenshotBigSize: Int =
                    getColumnIndexOrThrow(_stmt, "vsScreenshotBigSize")
                val _result: ViewHistoryEntity?
                if (_stmt.step()) {
                    val _tmpId: Int = _stmt.getLong(_columnIndexOfId).toInt()
                    val _tmpForeignId: Long = _stmt.getLong(_columnIndexOfForeignId)
                    val _tmpServiceId: Int = _stmt.getLong(_columnIndexOfServiceId).toInt()
                    val _tmpFilmId: Int = _stmt.getLong(_columnIndexOfFilmId).toInt()
                    val _tmpTitle: String = _stmt.getText(_columnIndexOfTitle)
                    val _tmpDuration: Long = _stmt.getLong(_columnIndexOfDuration)
                    val _tmpIsSeries: Boolean
                    val _tmp: Int = _stmt.getLong(_columnIndexOfIsSeries).toInt()
                    _tmpIsSeries = _tmp != 0
                    val _tmpVsTimeStamp: Long = _stmt.getLong(_columnIndexOfVsTimeStamp)
                    val _tmpVsEpisodeId: Long = _stmt.getLong(_columnIndexOfVsEpisodeId)
                    val _tmpVsEpisodeTitle: String = _stmt.getText(_columnIndexOfVsEpisodeTitle)
                    val _tmpVsSeasonTitle: String = _stmt.getText(_columnIndexOfVsSeasonTitle)
                    val _tmpVsDuration: Long = _stmt.getLong(_columnIndexOfVsDuration)
                    val _tmpVsScreenshotSmall: String?
                    if (_stmt.isNull(_columnIndexOfVsScreenshotSmall)) {
                        _tmpVsScreenshotSmall = null
                    } else {
                        _tmpVsScreenshotSmall = _stmt.getText(_columnIndexOfVsScreenshotSmall)
                    }
                    val _tmpVsScreenshotBigSize: String?
                    if (_stmt.isNull(_columnIndexOfVsScreenshotBigSize)) {
                        _tmpVsScreenshotBigSize = null
                    } else {
                        _tmpVsScreenshotBigSize = _stmt.getText(_columnIndexOfVsScreenshotBigSize)
                    }
                    _result = ViewHistoryEntity(_tmpId,_tmpForeignId,_tmpServiceId,_tmpFilmId,_tmpTitle,_tmpDuration,_tmpIsSeries,_tmpVsTimeStamp,_tmpVsEpisodeId,_tmpVsEpisodeTitle,_tmpVsSeasonTitle,_tmpVsDuration,_tmpVsScreenshotSmall,_tmpVsScreenshotBigSize)
                } else {
                    _result = null
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    override suspend fun clearTable() {
        // With no WHERE clause every row is removed, while the table itself stays.
        val _sql: String = "DELETE FROM viewHistory"
        // Runs as a write transaction like insertAll; since both query Flows watch viewHistory,
        // they emit again afterwards, the list one as empty and the single-row one as null.
        performSuspending(
            __db,
            false,
            true,
        ) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // One step is enough for a DELETE, which yields no rows to iterate.
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    public companion object {
        /**
         * Empty because every column maps straight to a Long, Int, Boolean or String, so Room
         * needs no type converters.
         */
        public fun getRequiredConverters(): List<KClass<out Any>> = emptyList()
    }
}
