/*
 * Implements AdsGlobalDao on a RoomDatabase for the ads_global table. Writes are blocking calls on
 * a writable connection inside a transaction. They go through one shared insert adapter or a
 * prepared DELETE, and replace runs the interface's own body inside that transaction. The two
 * readers return Flows that re-run their query whenever ads_global changes and emit only the first
 * row's value, so any later rows are ignored.
 */
package ru.alnera.ads.api.data.database.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow
import ru.alnera.ads.api.data.models.entities.AdsGlobalEntity

internal class AdsGlobalDao_Impl(
    __db: RoomDatabase,
) : AdsGlobalDao {
    private val __db: RoomDatabase

    /**
     * Built once in init and reused by insert. With INSERT OR REPLACE, a stored row that clashes
     * on a unique or primary key of ads_global is deleted and the new row is written in its place.
     */
    private val __insertAdapterOfAdsGlobalEntity: EntityInsertAdapter<AdsGlobalEntity>

    init {
        this.__db = __db
        this.__insertAdapterOfAdsGlobalEntity =
            object : EntityInsertAdapter<AdsGlobalEntity>() {
                protected override fun createQuery(): String = "INSERT OR REPLACE INTO `ads_global` (`epg_timer`,`preroll_counter_timer`) VALUES (?,?)"

                protected override fun bind(
                    statement: SQLiteStatement,
                    entity: AdsGlobalEntity,
                ) {
                    // Indices 1 and 2 follow the column order in createQuery, and both Int timers
                    // are widened to Long for binding.
                    statement.bindLong(1, entity.epgTimer.toLong())
                    statement.bindLong(2, entity.prerollCounterTimer.toLong())
                }
            }
    }

    override fun insert(adsGlobalEntity: AdsGlobalEntity) {
        performBlocking(
            __db, false, true,
            { _connection ->
                __insertAdapterOfAdsGlobalEntity.insert(_connection, adsGlobalEntity)
            },
        )
    }

    override fun replace(adsGlobalEntity: AdsGlobalEntity) {
        // The connection argument is unused: the interface's replace body runs inside this write
        // transaction, and any DAO calls it makes join that transaction.
        performBlocking(
            __db, false, true,
            { _ ->
                super@AdsGlobalDao_Impl.replace(adsGlobalEntity)
            },
        )
    }

    override fun clear() {
        performBlocking(
            __db, false, true,
            { _connection ->
                val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM ads_global")
                try {
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
            },
        )
    }

    override fun getInterstitialTimeout(): Flow<Int?> {
        val _sql: String = "SELECT epg_timer FROM ads_global"
        // createFlow re-runs this block after each change to ads_global and emits the result;
        // false means the read is not wrapped in a transaction.
        return createFlow(
            __db, false, arrayOf<String>("ads_global"),
            { _connection ->
                val _stmt: SQLiteStatement = _connection.prepare(_sql)
                try {
                    // An empty table and a NULL epg_timer both give null; otherwise the Long is
                    // narrowed with toInt, so a stored 30 emits 30.
                    val _result: Int?
                    if (_stmt.step()) {
                        if (_stmt.isNull(0)) {
                            _result = null
                        } else {
                            val _tmp: Long
                            _tmp = _stmt.getLong(0)
                            _result = _tmp.toInt()
                        }
                    } else {
                        _result = null
                    }
                    _result
                } finally {
                    _stmt.close()
                }
            },
        )
    }

    override fun getVideoAdTimeout(): Flow<Int?> {
        val _sql: String = "SELECT preroll_counter_timer FROM ads_global"
        return createFlow(
            __db, false, arrayOf<String>("ads_global"),
            { _connection ->
                val _stmt: SQLiteStatement = _connection.prepare(_sql)
                try {
                    // The same first-row and NULL rules as the epg_timer reader, applied to
                    // preroll_counter_timer.
                    val _result: Int?
                    if (_stmt.step()) {
                        if (_stmt.isNull(0)) {
                            _result = null
                        } else {
                            val _tmp: Long
                            _tmp = _stmt.getLong(0)
                            _result = _tmp.toInt()
                        }
                    } else {
                        _result = null
                    }
                    _result
                } finally {
                    _stmt.close()
                }
            },
        )
    }

    companion object {
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
