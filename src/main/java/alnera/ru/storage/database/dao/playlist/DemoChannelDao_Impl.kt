/*
 * Reads and writes rows of the demo_channel table through a RoomDatabase. Inserts go through one
 * reusable insert adapter that binds each entity field to a numbered placeholder inside a write
 * transaction. Lookups by channelId prepare a statement, bind the id, read at most one row and
 * close the statement whatever happens. One lookup is exposed as a Flow that re-queries when
 * demo_channel changes, the other as a one-shot suspend read.
 */
package alnera.ru.storage.database.dao.playlist

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import kotlin.reflect.KClass

import kotlinx.coroutines.flow.Flow

import alnera.ru.storage.models.playlist.DemoChannelEntity

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "LocalVariableName", "REDUNDANT_PROJECTION", "RemoveRedundantQualifierName")
public class DemoChannelDao_Impl(
    private val __db: RoomDatabase,
) : DemoChannelDao {
    /**
     * Built once in init and reused by every insert; it holds the SQL text and the mapping from
     * entity fields to placeholders.
     */
    private val insertAdapter: EntityInsertAdapter<DemoChannelEntity>

    init {
        this.insertAdapter = object : EntityInsertAdapter<DemoChannelEntity>() {
            // INSERT OR REPLACE means a row that clashes on a key or unique constraint is deleted
            // and the new row is written in its place, so inserting the same channel again
            // overwrites it rather than failing.
            protected override fun createQuery(): String =
                "INSERT OR REPLACE INTO `demo_channel` (`channelId`,`channelName`,`isPublic`,`image`,`dayArchive`,`packsId`,`category`,`isDemo`,`isFavorite`,`timeZone`,`index`,`stream`,`streamSound`,`streamArchive`,`accessTimeEnd`,`nextAccessTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

            // Placeholder numbers are 1-based and must follow the column list in createQuery
            // exactly; adding or reordering a column means renumbering every bind after it.
            protected override fun bind(statement: SQLiteStatement, entity: DemoChannelEntity) {
                statement.bindLong(1, entity.channelId)
                statement.bindText(2, entity.channelName)
                // SQLite has no boolean type, so flags are stored as 1 for true and 0 for false;
                // isDemo and isFavorite below follow the same rule.
                val _tmp: Int = if (entity.isPublic) 1 else 0
                statement.bindLong(3, _tmp.toLong())
                statement.bindText(4, entity.image)
                // dayArchive is an Int widened to Long for binding; getDemoChannel narrows it back
                // with toInt.
                statement.bindLong(5, entity.dayArchive.toLong())
                statement.bindText(6, entity.packsId)
                statement.bindLong(7, entity.category)
                val _tmp_1: Int = if (entity.isDemo) 1 else 0
                statement.bindLong(8, _tmp_1.toLong())
                val _tmp_2: Int = if (entity.isFavorite) 1 else 0
                statement.bindLong(9, _tmp_2.toLong())
                statement.bindLong(10, entity.timeZone)
                statement.bindLong(11, entity.index)
                statement.bindText(12, entity.stream)
                statement.bindText(13, entity.streamSound)
                statement.bindText(14, entity.streamArchive)
                statement.bindLong(15, entity.accessTimeEnd)
                statement.bindLong(16, entity.nextAccessTime)
            }
        }
    }

    /**
     * The flags ask for a writable connection inside a transaction, so the insert either completes
     * fully or not at all.
     */
    public override suspend fun insert(entity: DemoChannelEntity): Unit = performSuspending(__db, false, true) { _connection ->
        insertAdapter.insert(_connection, entity)
    }

    /**
     * Columns are looked up by name, so the order of SELECT * columns does not matter, but a
     * renamed or dropped column makes getColumnIndexOrThrow throw when the query runs.
     */
    public override fun getDemoChannel(channelId: Long): Flow<DemoChannelEntity?> {
        val _sql: String = "SELECT * FROM demo_channel WHERE demo_channel.channelId = ?"
        // createFlow re-runs this block whenever the demo_channel table is invalidated, so
        // collectors receive a fresh value after each insert into it.
        return createFlow(__db, false, arrayOf("demo_channel")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, channelId)
                val _columnIndexOfChannelId: Int = getColumnIndexOrThrow(_stmt, "channelId")
                val _columnIndexOfChannelName: Int = getColumnIndexOrThrow(_stmt, "channelName")
                val _columnIndexOfIsPublic: Int = getColumnIndexOrThrow(_stmt, "isPublic")
                val _columnIndexOfImage: Int = getColumnIndexOrThrow(_stmt, "image")
                val _columnIndexOfDayArchive: Int = getColumnIndexOrThrow(_stmt, "dayArchive")
                val _columnIndexOfPacksId: Int = getColumnIndexOrThrow(_stmt, "packsId")
                val _columnIndexOfCategory: Int = getColumnIndexOrThrow(_stmt, "category")
                val _columnIndexOfIsDemo: Int = getColumnIndexOrThrow(_stmt, "isDemo")
                val _columnIndexOfIsFavorite: Int = getColumnIndexOrThrow(_stmt, "isFavorite")
                val _columnIndexOfTimeZone: Int = getColumnIndexOrThrow(_stmt, "timeZone")
                val _columnIndexOfIndex: Int = getColumnIndexOrThrow(_stmt, "index")
                val _columnIndexOfStream: Int = getColumnIndexOrThrow(_stmt, "stream")
                val _columnIndexOfStreamSound: Int = getColumnIndexOrThrow(_stmt, "streamSound")
                val _columnIndexOfStreamArchive: Int = getColumnIndexOrThrow(_stmt, "streamArchive")
                val _columnIndexOfAccessTimeEnd: Int = getColumnIndexOrThrow(_stmt, "accessTimeEnd")
                val _columnIndexOfNextAccessTime: Int = getColumnIndexOrThrow(_stmt, "nextAccessTime")
                // Only the first row returned by step is read; when nothing matches, the Flow
                // emits null rather than throwing.
                val _result: DemoChannelEntity?
                if (_stmt.step()) {
                    val _tmpChannelId: Long
                    _tmpChannelId = _stmt.getLong(_columnIndexOfChannelId)
                    val _tmpChannelName: String
                    _tmpChannelName = _stmt.getText(_columnIndexOfChannelName)
                    val _tmpIsPublic: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfIsPublic).toInt()
                    // Any nonzero stored value reads back as true, e.g. 1 gives true and 0 gives
                    // false.
                    _tmpIsPublic = _tmp != 0
                    val _tmpImage: String
                    _tmpImage = _stmt.getText(_columnIndexOfImage)
                    val _tmpDayArchive: Int
                    _tmpDayArchive = _stmt.getLong(_columnIndexOfDayArchive).toInt()
                    val _tmpPacksId: String
                    _tmpPacksId = _stmt.getText(_columnIndexOfPacksId)
                    val _tmpCategory: Long
                    _tmpCategory = _stmt.getLong(_columnIndexOfCategory)
                    val _tmpIsDemo: Boolean
                    val _tmp_1: Int
                    _tmp_1 = _stmt.getLong(_columnIndexOfIsDemo).toInt()
                    _tmpIsDemo = _tmp_1 != 0
                    val _tmpIsFavorite: Boolean
                    val _tmp_2: Int
                    _tmp_2 = _stmt.getLong(_columnIndexOfIsFavorite).toInt()
                    _tmpIsFavorite = _tmp_2 != 0
                    val _tmpTimeZone: Long
                    _tmpTimeZone = _stmt.getLong(_columnIndexOfTimeZone)
                    val _tmpIndex: Long
                    _tmpIndex = _stmt.getLong(_columnIndexOfIndex)
                    val _tmpStream: String
                    _tmpStream = _stmt.getText(_columnIndexOfStream)
                    val _tmpStreamSound: String
                    _tmpStreamSound = _stmt.getText(_columnIndexOfStreamSound)
                    val _tmpStreamArchive: String
                    _tmpStreamArchive = _stmt.getText(_columnIndexOfStreamArchive)
                    val _tmpAccessTimeEnd: Long
                    _tmpAccessTimeEnd = _stmt.getLong(_columnIndexOfAccessTimeEnd)
                    val _tmpNextAccessTime: Long
                    _tmpNextAccessTime = _stmt.getLong(_columnIndexOfNextAccessTime)
                    // Arguments are positional and must match the parameter order of the
                    // DemoChannelEntity constructor.
                    _result = DemoChannelEntity(_tmpChannelId,_tmpChannelName,_tmpIsPublic,_tmpImage,_tmpDayArchive,_tmpPacksId,_tmpCategory,_tmpIsDemo,_tmpIsFavorite,_tmpTimeZone,_tmpIndex,_tmpStream,_tmpStreamSound,_tmpStreamArchive,_tmpAccessTimeEnd,_tmpNextAccessTime)
                } else {
                    _result = null
                }
                _result
            } finally {
                // Closing in finally releases the statement even if binding or reading throws.
                _stmt.close()
            }
        }
    }

    public override suspend fun getNextAccessTime(channelId: Long): Long? {
        val _sql: String = "SELECT nextAccessTime FROM demo_channel WHERE demo_channel.channelId = ?"
        // Opened read-only and outside a transaction, since it runs a single SELECT.
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, channelId)
                val _result: Long?
                if (_stmt.step()) {
                    // Column 0 is nextAccessTime, the only selected column; a SQL NULL there
                    // yields null instead of 0.
                    val _tmp: Long?
                    if (_stmt.isNull(0)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getLong(0)
                    }
                    _result = _tmp
                } else {
                    // No matching row also yields null, so callers cannot tell a missing channel
                    // from a NULL nextAccessTime.
                    _result = null
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    public companion object {
        /**
         * Returns an empty list because every field binds directly as long or text, so no type
         * converter classes are needed.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
