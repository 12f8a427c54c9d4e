/*
 * Implements AdsMidrollsPatternDao on a RoomDatabase, mapping AdsMidrollsPatternEntity to and from
 * the eleven columns of ads_midrolls_pattern. Writes bind entity fields through one insert
 * adapter, storing Booleans as 1 or 0 and the adsSequenceMid list as text via IntListConverter.
 * The lookup reverses both conversions when it rebuilds the entity. Every call blocks its thread:
 * writes run on a writable connection inside a transaction, and the lookup runs on a read-only
 * connection without one. replace runs the interface's clear-then-insert body inside the
 * transaction opened here.
 */
package ru.alnera.ads.api.data.database.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import ru.alnera.ads.api.data.database.IntListConverter
import ru.alnera.ads.api.data.models.entities.AdsMidrollsPatternEntity

@Suppress(names = ["CAST_NEVER_SUCCEEDS", "ktlint:standard:chain-method-continuation", "ktlint:standard:function-signature", "ktlint:standard:if-else-wrapping"])
internal class AdsMidrollsPatternDao_Impl(
    __db: RoomDatabase,
) : AdsMidrollsPatternDao {
    private val __db: RoomDatabase

    /**
     * A single converter instance is shared by bind and the lookup, so the text written for
     * adsSequenceMid is read back by the same class.
     */
    private val __intListConverter: IntListConverter = IntListConverter()

    private val __insertAdapterOfAdsMidrollsPatternEntity: EntityInsertAdapter<AdsMidrollsPatternEntity>

    init {
        this.__db = __db
        this.__insertAdapterOfAdsMidrollsPatternEntity =
            object : EntityInsertAdapter<AdsMidrollsPatternEntity>() {
                // The column order here fixes the placeholder indices 1 to 11 used in bind;
                // reordering one side without the other would shift values into the wrong columns.
                protected override fun createQuery(): String =
                    (
                        "INSERT OR REPLACE INTO `ads_midrolls_pattern` (`key`," +
                            "`type_finish`,`type_start`,`beat_before_start`,`confirm_go_to_site`,`return_to_channel_if_noads`,`ads_lg_type`," +
                            "`mid_to_end_scte`,`delay`,`ads_after_vitrina`,`ads_sequence_mid`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"
                    )

                protected override fun bind(
                    statement: SQLiteStatement,
                    entity: AdsMidrollsPatternEntity,
                ) {
                    // key and delay are bound as text, typeFinish as a Long, and the Int fields
                    // are widened with toLong.
                    statement.bindText(1, entity.key)
                    statement.bindLong(2, entity.typeFinish)
                    statement.bindLong(3, entity.typeStart.toLong())
                    // Booleans are stored as 1 or 0 because SQLite has no Boolean type; the lookup
                    // treats any non-zero value as true.
                    val _tmp: Int = if (entity.beatBeforeStart) 1 else 0
                    statement.bindLong(4, _tmp.toLong())
                    val _tmp_1: Int = if (entity.confirmGoToSite) 1 else 0
                    statement.bindLong(5, _tmp_1.toLong())
                    val _tmp_2: Int = if (entity.returnToChannelIfNoads) 1 else 0
                    statement.bindLong(6, _tmp_2.toLong())
                    statement.bindLong(7, entity.adsLgType.toLong())
                    val _tmp_3: Int = if (entity.midToEndScte) 1 else 0
                    statement.bindLong(8, _tmp_3.toLong())
                    statement.bindText(9, entity.delay)
                    val _tmp_4: Int = if (entity.adsAfterVitrina) 1 else 0
                    statement.bindLong(10, _tmp_4.toLong())
                    // The converter flattens the list to one String before binding; its format is
                    // whatever IntListConverter.fromList produces.
                    val _tmp_5: String = __intListConverter.fromList(entity.adsSequenceMid)
                    statement.bindText(11, _tmp_5)
                }
            }
    }

    override fun insert(adsMidrollsPatternEntity: List<AdsMidrollsPatternEntity>) {
        // Inserts the whole list in one write transaction, so an exception part way through rolls
        // back every row; rows that clash on a key replace the stored ones.
        performBlocking(
            __db, false, true,
            { _connection ->
                __insertAdapterOfAdsMidrollsPatternEntity.insert(_connection, adsMidrollsPatternEntity)
            },
        )
    }

    override fun replace(adsMidrollsPatternEntity: List<AdsMidrollsPatternEntity>) {
        // The lambda ignores its connection and calls the interface's replace body, whose clear
        // and insert calls join this outer transaction.
        performBlocking(
            __db, false, true,
            { _ ->
                super@AdsMidrollsPatternDao_Impl.replace(adsMidrollsPatternEntity)
            },
        )
    }

    override fun getMidrollPatternByKey(channelId: Int): AdsMidrollsPatternEntity? {
        val _sql: String = "SELECT * FROM ads_midrolls_pattern WHERE ads_midrolls_pattern.`key` = ?"
        // true, false selects a read-only connection without a transaction.
        return performBlocking<AdsMidrollsPatternEntity?>(
            __db, true, false,
            { _connection ->
                val _stmt: SQLiteStatement = _connection.prepare(_sql)
                try {
                    var _argIndex: Int = 1
                    val _tmpChannelId: Long = channelId.toLong()
                    // channelId is bound as an integer to the single placeholder in _sql.
                    _stmt.bindLong(_argIndex, _tmpChannelId)
                    // Indices are resolved by name before stepping, and getColumnIndexOrThrow
                    // throws if a column is absent from the result. This keeps the mapping below
                    // independent of the column order of SELECT *.
                    val _columnIndexOfKey: Int = getColumnIndexOrThrow(_stmt, "key")
                    val _columnIndexOfTypeFinish: Int = getColumnIndexOrThrow(_stmt, "type_finish")
                    val _columnIndexOfTypeStart: Int = getColumnIndexOrThrow(_stmt, "type_start")
                    val _columnIndexOfBeatBeforeStart: Int = getColumnIndexOrThrow(_stmt, "beat_before_start")
                    val _columnIndexOfConfirmGoToSite: Int = getColumnIndexOrThrow(_stmt, "confirm_go_to_site")
                    val _columnIndexOfReturnToChannelIfNoads: Int = getColumnIndexOrThrow(_stmt, "return_to_channel_if_noads")
                    val _columnIndexOfAdsLgType: Int = getColumnIndexOrThrow(_stmt, "ads_lg_type")
                    val _columnIndexOfMidToEndScte: Int = getColumnIndexOrThrow(_stmt, "mid_to_end_scte")
                    val _columnIndexOfDelay: Int = getColumnIndexOrThrow(_stmt, "delay")
                    val _columnIndexOfAdsAfterVitrina: Int = getColumnIndexOrThrow(_stmt, "ads_after_vitrina")
                    val _columnIndexOfAdsSequenceMid: Int = getColumnIndexOrThrow(_stmt, "ads_sequence_mid")
                    // Only the first matching row is read, and no match gives null. For example, a
                    // stored beat_before_start of 1 becomes true and 0 becomes false.
                    val _result: AdsMidrollsPatternEntity?
                    if (_stmt.step()) {
                        val _tmpKey: String
                        _tmpKey = _stmt.getText(_columnIndexOfKey)
                        val _tmpTypeFinish: Long
                        _tmpTypeFinish = _stmt.getLong(_columnIndexOfTypeFinish)
                        val _tmpTypeStart: Long
                        _tmpTypeStart = _stmt.getLong(_columnIndexOfTypeStart)
                        val _tmpBeatBeforeStart: Boolean
                        val _tmp: Int
                        _tmp = _stmt.getLong(_columnIndexOfBeatBeforeStart).toInt()
                        _tmpBeatBeforeStart = _tmp != 0
                        val _tmpConfirmGoToSite: Boolean
                        val _tmp_1: Int
                        _tmp_1 = _stmt.getLong(_columnIndexOfConfirmGoToSite).toInt()
                        _tmpConfirmGoToSite = _tmp_1 != 0
                        val _tmpReturnToChannelIfNoads: Boolean
                        val _tmp_2: Int
                        _tmp_2 = _stmt.getLong(_columnIndexOfReturnToChannelIfNoads).toInt()
                        _tmpReturnToChannelIfNoads = _tmp_2 != 0
                        val _tmpAdsLgType: Int
                        _tmpAdsLgType = _stmt.getLong(_columnIndexOfAdsLgType).toInt()
                        val _tmpMidToEndScte: Boolean
                        val _tmp_3: Int
                        _tmp_3 = _stmt.getLong(_columnIndexOfMidToEndScte).toInt()
                        _tmpMidToEndScte = _tmp_3 != 0
                        val _tmpDelay: String
                        _tmpDelay = _stmt.getText(_columnIndexOfDelay)
                        val _tmpAdsAfterVitrina: Boolean
                        val _tmp_4: Int
                        _tmp_4 = _stmt.getLong(_columnIndexOfAdsAfterVitrina).toInt()
                        _tmpAdsAfterVitrina = _tmp_4 != 0
                        val _tmpAdsSequenceMid: List<Int?>
                        val _tmp_5: String
                        _tmp_5 = _stmt.getText(_columnIndexOfAdsSequenceMid)
                        // Reverses the fromList call in bind, turning the stored text back into a
                        // List<Int?>.
                        _tmpAdsSequenceMid = __intListConverter.toList(_tmp_5)
                        _result =
                            AdsMidrollsPatternEntity(
                                _tmpKey, _tmpTypeFinish, _tmpTypeStart, _tmpBeatBeforeStart, _tmpConfirmGoToSite,
                                _tmpReturnToChannelIfNoads,
                                _tmpAdsLgType, _tmpMidToEndScte, _tmpDelay, _tmpAdsAfterVitrina, _tmpAdsSequenceMid,
                            )
                    } else {
                        _result = null
                    }
                    _result
                } finally {
                    // Closing in finally releases the statement even when binding, the index
                    // lookup or reading throws.
                    _stmt.close()
                }
            },
        )
    }

    override fun clear() {
        // Deletes all rows in a write transaction. When replace reaches this through the interface
        // body, it runs nested in replace's transaction.
        val _sql: String = "DELETE FROM ads_midrolls_pattern"
        performBlocking(
            __db, false, true,
            { _connection ->
                val _stmt: SQLiteStatement = _connection.prepare(_sql)
                try {
                    _stmt.step()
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
