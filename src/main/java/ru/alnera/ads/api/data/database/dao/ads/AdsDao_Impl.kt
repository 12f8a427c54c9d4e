/*
 * Reads and writes the ads_entity table through Room's SQLite connection API, turning each result
 * row into an AdsEntity and sending each entity back out through AdsEntityInsertAdapter. The write
 * methods (insert, replace, clear) run through performBlocking as non-read-only transactions. The
 * one-time reads run read-only without a transaction and block the caller until the list or flag
 * is ready. The two Flow methods use createFlow, which runs the same query again each time
 * ads_entity or ads_target changes and emits a fresh list. Every query prepares a statement, binds
 * arguments by 1-based index, finds columns by name, steps through the rows and closes the
 * statement in a finally block.
 */
package ru.alnera.ads.api.data.database.dao.ads

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement

import kotlin.reflect.KClass

import kotlinx.coroutines.flow.Flow

import ru.alnera.ads.api.data.models.entities.ads.AdsEntity

/**
 * Implements AdsDao over the RoomDatabase given at construction. Besides that database it holds
 * only one insert adapter, which every insert call reuses.
 */
@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "DEPRECATION")
public class AdsDao_Impl(
    __db: RoomDatabase,
) : AdsDao {
    /**
     * Shared by every method. Each call gets a connection from it through performBlocking or
     * createFlow, and no connection is kept in a field.
     */
    private val __db: RoomDatabase

    /**
     * Built once in init and reused by every insert call. It supplies the INSERT OR REPLACE
     * statement and the per-column binding.
     */
    private val __insertAdapterOfAdsEntity: EntityInsertAdapter<AdsEntity>

    init {
        this.__db = __db
        this.__insertAdapterOfAdsEntity = AdsEntityInsertAdapter()
    }

    /**
     * Writes the whole list in one write transaction (false, true means not read-only and inside a
     * transaction), so a throw from a bind or a step rolls back every row of this call. Because
     * the adapter uses INSERT OR REPLACE, an entity that clashes with a stored row on a unique or
     * primary key overwrites it instead of failing. An empty list writes nothing.
     */
    public override fun insert(adsEntityList: List<AdsEntity>) {
        performBlocking(__db, false, true) { _connection ->
            __insertAdapterOfAdsEntity.insert(_connection, adsEntityList)
        }
    }

    /**
     * Runs the inherited replace from AdsDao inside the write transaction that performBlocking
     * opens, so a throw from that body rolls the transaction back. The lambda ignores the
     * connection it is given.
     */
    public override fun replace(adsEntityList: List<AdsEntity>) {
        performBlocking(__db, false, true) { _ ->
            super@AdsDao_Impl.replace(adsEntityList)
        }
    }

    /**
     * Returns the ads of the given slot type whose id appears in no ads_target row, in ascending
     * sort order. For example, ads 1 and 2 with the same slot type, where only ad 2 has a target
     * row, give a list holding only ad 1. It runs once and blocks the caller, and it returns an
     * empty list when nothing matches.
     */
    public override fun getNotTargetAdsOneTime(slotType: String): List<AdsEntity> {
        val _sql: String =
            """
            SELECT * FROM ads_entity WHERE id NOT IN (SELECT ads_id FROM ads_target) AND ads_entity.slot_type = ? ORDER BY sort
            """.trimIndent()
        // The flags are read-only true and transaction false, since this is a single SELECT with
        // no writes.
        return performBlocking(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // Binds the only placeholder, index 1, to slotType.
                _stmt.bindText(_argIndex, slotType)
                // Columns are found by name once per run, before the loop, so the mapping does not
                // depend on the column order that SELECT * yields. A missing column throws here,
                // before any row is read.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
                val _columnIndexOfFederal: Int = getColumnIndexOrThrow(_stmt, "federal")
                val _columnIndexOfRegional: Int = getColumnIndexOrThrow(_stmt, "regional")
                val _columnIndexOfIsOnl: Int = getColumnIndexOrThrow(_stmt, "is_onl")
                val _columnIndexOfIsArh: Int = getColumnIndexOrThrow(_stmt, "is_arh")
                val _columnIndexOfTypeSdk: Int = getColumnIndexOrThrow(_stmt, "type_sdk")
                val _columnIndexOfTypeIdentity: Int = getColumnIndexOrThrow(_stmt, "type_identity")
                val _columnIndexOfTypeBlock: Int = getColumnIndexOrThrow(_stmt, "type_block")
                val _columnIndexOfTypeDevice: Int = getColumnIndexOrThrow(_stmt, "type_device")
                val _columnIndexOfOrientation: Int = getColumnIndexOrThrow(_stmt, "orientation")
                val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
                val _columnIndexOfEnableCache: Int = getColumnIndexOrThrow(_stmt, "enable_cache")
                val _columnIndexOfWindow: Int = getColumnIndexOrThrow(_stmt, "window")
                val _columnIndexOfSort: Int = getColumnIndexOrThrow(_stmt, "sort")
                val _columnIndexOfIsLimeType: Int = getColumnIndexOrThrow(_stmt, "is_lime_type")
                val _columnIndexOfPackId: Int = getColumnIndexOrThrow(_stmt, "pack_id")
                val _columnIndexOfButtonText: Int = getColumnIndexOrThrow(_stmt, "button_text")
                val _columnIndexOfIsSendToMonitoring: Int =
                    getColumnIndexOrThrow(_stmt, "is_send_to_monitoring")
                val _columnIndexOfVolumeLevel: Int = getColumnIndexOrThrow(_stmt, "volume_level")
                val _columnIndexOfSlotType: Int = getColumnIndexOrThrow(_stmt, "slot_type")
                // Always a fresh list. With no rows it comes back empty, never null.
                val _result: MutableList<AdsEntity> = mutableListOf()
                while (_stmt.step()) {
                    val _item: AdsEntity
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpUrl: String
                    _tmpUrl = _stmt.getText(_columnIndexOfUrl)
                    val _tmpFederal: Int
                    // Integer columns come back as 64-bit values and are narrowed with toInt(),
                    // which keeps the low 32 bits. A stored 4294967297 would read back as 1. The
                    // insert adapter writes only Int values, and these read back unchanged.
                    _tmpFederal = _stmt.getLong(_columnIndexOfFederal).toInt()
                    val _tmpRegional: Int
                    _tmpRegional = _stmt.getLong(_columnIndexOfRegional).toInt()
                    val _tmpIsOnl: Int
                    _tmpIsOnl = _stmt.getLong(_columnIndexOfIsOnl).toInt()
                    val _tmpIsArh: Int
                    _tmpIsArh = _stmt.getLong(_columnIndexOfIsArh).toInt()
                    val _tmpTypeSdk: String
                    _tmpTypeSdk = _stmt.getText(_columnIndexOfTypeSdk)
                    val _tmpTypeIdentity: String
                    _tmpTypeIdentity = _stmt.getText(_columnIndexOfTypeIdentity)
                    val _tmpTypeBlock: Int
                    _tmpTypeBlock = _stmt.getLong(_columnIndexOfTypeBlock).toInt()
                    val _tmpTypeDevice: Int
                    _tmpTypeDevice = _stmt.getLong(_columnIndexOfTypeDevice).toInt()
                    val _tmpOrientation: Int
                    _tmpOrientation = _stmt.getLong(_columnIndexOfOrientation).toInt()
                    val _tmpCode: String
                    _tmpCode = _stmt.getText(_columnIndexOfCode)
                    val _tmpEnableCache: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfEnableCache).toInt()
                    // Booleans are stored as integers: 0 reads as false and any other value as
                    // true, so 1 and 2 both give true. AdsEntityInsertAdapter writes only 1 or 0.
                    _tmpEnableCache = _tmp != 0
                    val _tmpWindow: Int
                    _tmpWindow = _stmt.getLong(_columnIndexOfWindow).toInt()
                    val _tmpSort: Int
                    _tmpSort = _stmt.getLong(_columnIndexOfSort).toInt()
                    val _tmpIsLimeType: Int
                    _tmpIsLimeType = _stmt.getLong(_columnIndexOfIsLimeType).toInt()
                    val _tmpPackId: String
                    _tmpPackId = _stmt.getText(_columnIndexOfPackId)
                    val _tmpButtonText: String
                    _tmpButtonText = _stmt.getText(_columnIndexOfButtonText)
                    val _tmpIsSendToMonitoring: Boolean
                    val _tmp_1: Int
                    _tmp_1 = _stmt.getLong(_columnIndexOfIsSendToMonitoring).toInt()
                    _tmpIsSendToMonitoring = _tmp_1 != 0
                    val _tmpVolumeLevel: Int
                    _tmpVolumeLevel = _stmt.getLong(_columnIndexOfVolumeLevel).toInt()
                    val _tmpSlotType: String
                    _tmpSlotType = _stmt.getText(_columnIndexOfSlotType)
                    // The arguments are positional and must follow AdsEntity's constructor order
                    // exactly. Adding, removing or reordering a column means updating this call,
                    // the index lookups above, the same code in the other three list queries, and
                    // the insert adapter.
                    _item = AdsEntity(_tmpId,_tmpUrl,_tmpFederal,_tmpRegional,_tmpIsOnl,_tmpIsArh,_tmpTypeSdk,_tmpTypeIdentity,_tmpTypeBlock,_tmpTypeDevice,_tmpOrientation,_tmpCode,_tmpEnableCache,_tmpWindow,_tmpSort,_tmpIsLimeType,_tmpPackId,_tmpButtonText,_tmpIsSendToMonitoring,_tmpVolumeLevel,_tmpSlotType)
                    _result.add(_item)
                }
                // The list keeps the SQL order: ascending sort. Rows with equal sort come in an
                // order the query does not fix.
                _result
            } finally {
                // Closing in finally releases the prepared statement even when a column lookup or
                // a getter throws.
                _stmt.close()
            }
        }
    }

    /**
     * Returns ads of the slot type that have an ads_target row for the given channel, ordered by
     * sort; it reads once and blocks the caller. In SQLite a CROSS JOIN with an ON clause filters
     * like an inner join, so ads with no matching target row are dropped, and an ad with two
     * ads_target rows for the same channel appears twice. SQLite also keeps ads_entity as the
     * outer table of a CROSS JOIN rather than reordering the tables.
     */
    public override fun getTargetAdsForChannelIdOneTime(channelId: Int, slotType: String):
            List<AdsEntity> {
        val _sql: String =
            """
            SELECT * FROM ads_entity CROSS JOIN ads_target ON ads_target.channel_id = ? AND ads_target.ads_id = ads_entity.id WHERE ads_entity.slot_type = ? ORDER BY sort
            """.trimIndent()
        return performBlocking(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // Placeholder 1 is channel_id in the ON clause and placeholder 2 is slot_type in
                // the WHERE clause. The binding goes by position, so this order must follow the
                // SQL text.
                _stmt.bindLong(_argIndex, channelId.toLong())
                _argIndex = 2
                _stmt.bindText(_argIndex, slotType)
                // SELECT * here also returns the ads_target columns. Only the columns named below
                // are read, and the others are ignored.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
                val _columnIndexOfFederal: Int = getColumnIndexOrThrow(_stmt, "federal")
                val _columnIndexOfRegional: Int = getColumnIndexOrThrow(_stmt, "regional")
                val _columnIndexOfIsOnl: Int = getColumnIndexOrThrow(_stmt, "is_onl")
                val _columnIndexOfIsArh: Int = getColumnIndexOrThrow(_stmt, "is_arh")
                val _columnIndexOfTypeSdk: Int = getColumnIndexOrThrow(_stmt, "type_sdk")
                val _columnIndexOfTypeIdentity: Int = getColumnIndexOrThrow(_stmt, "type_identity")
                val _columnIndexOfTypeBlock: Int = getColumnIndexOrThrow(_stmt, "type_block")
                val _columnIndexOfTypeDevice: Int = getColumnIndexOrThrow(_stmt, "type_device")
                val _columnIndexOfOrientation: Int = getColumnIndexOrThrow(_stmt, "orientation")
                val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
                val _columnIndexOfEnableCache: Int = getColumnIndexOrThrow(_stmt, "enable_cache")
                val _columnIndexOfWindow: Int = getColumnIndexOrThrow(_stmt, "window")
                val _columnIndexOfSort: Int = getColumnIndexOrThrow(_stmt, "sort")
                val _columnIndexOfIsLimeType: Int = getColumnIndexOrThrow(_stmt, "is_lime_type")
                val _columnIndexOfPackId: Int = getColumnIndexOrThrow(_stmt, "pack_id")
                val _columnIndexOfButtonText: Int = getColumnIndexOrThrow(_stmt, "button_text")
                val _columnIndexOfIsSendToMonitoring: Int =
                    getColumnIndexOrThrow(_stmt, "is_send_to_monitoring")
                val _columnIndexOfVolumeLevel: Int = getColumnIndexOrThrow(_stmt, "volume_level")
                val _columnIndexOfSlotType: Int = getColumnIndexOrThrow(_stmt, "slot_type")
                val _result: MutableList<AdsEntity> = mutableListOf()
                // Each step() moves to the next joined row, and the loop ends when step() returns
                // false after the last one.
                while (_stmt.step()) {
                    val _item: AdsEntity
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpUrl: String
                    _tmpUrl = _stmt.getText(_columnIndexOfUrl)
                    val _tmpFederal: Int
                    _tmpFederal = _stmt.getLong(_columnIndexOfFederal).toInt()
                    val _tmpRegional: Int
                    _tmpRegional = _stmt.getLong(_columnIndexOfRegional).toInt()
                    val _tmpIsOnl: Int
                    _tmpIsOnl = _stmt.getLong(_columnIndexOfIsOnl).toInt()
                    val _tmpIsArh: Int
                    _tmpIsArh = _stmt.getLong(_columnIndexOfIsArh).toInt()
                    val _tmpTypeSdk: String
                    _tmpTypeSdk = _stmt.getText(_columnIndexOfTypeSdk)
                    val _tmpTypeIdentity: String
                    _tmpTypeIdentity = _stmt.getText(_columnIndexOfTypeIdentity)
                    val _tmpTypeBlock: Int
                    _tmpTypeBlock = _stmt.getLong(_columnIndexOfTypeBlock).toInt()
                    val _tmpTypeDevice: Int
                    _tmpTypeDevice = _stmt.getLong(_columnIndexOfTypeDevice).toInt()
                    val _tmpOrientation: Int
                    _tmpOrientation = _stmt.getLong(_columnIndexOfOrientation).toInt()
                    val _tmpCode: String
                    _tmpCode = _stmt.getText(_columnIndexOfCode)
                    val _tmpEnableCache: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfEnableCache).toInt()
                    _tmpEnableCache = _tmp != 0
                    val _tmpWindow: Int
                    _tmpWindow = _stmt.getLong(_columnIndexOfWindow).toInt()
                    val _tmpSort: Int
                    _tmpSort = _stmt.getLong(_columnIndexOfSort).toInt()
                    val _tmpIsLimeType: Int
                    _tmpIsLimeType = _stmt.getLong(_columnIndexOfIsLimeType).toInt()
                    val _tmpPackId: String
                    _tmpPackId = _stmt.getText(_columnIndexOfPackId)
                    val _tmpButtonText: String
                    _tmpButtonText = _stmt.getText(_columnIndexOfButtonText)
                    val _tmpIsSendToMonitoring: Boolean
                    val _tmp_1: Int
                    _tmp_1 = _stmt.getLong(_columnIndexOfIsSendToMonitoring).toInt()
                    _tmpIsSendToMonitoring = _tmp_1 != 0
                    val _tmpVolumeLevel: Int
                    _tmpVolumeLevel = _stmt.getLong(_columnIndexOfVolumeLevel).toInt()
                    val _tmpSlotType: String
                    _tmpSlotType = _stmt.getText(_columnIndexOfSlotType)
                    _item = AdsEntity(_tmpId,_tmpUrl,_tmpFederal,_tmpRegional,_tmpIsOnl,_tmpIsArh,_tmpTypeSdk,_tmpTypeIdentity,_tmpTypeBlock,_tmpTypeDevice,_tmpOrientation,_tmpCode,_tmpEnableCache,_tmpWindow,_tmpSort,_tmpIsLimeType,_tmpPackId,_tmpButtonText,_tmpIsSendToMonitoring,_tmpVolumeLevel,_tmpSlotType)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * The Flow form of getNotTargetAdsOneTime. createFlow runs the query when the Flow is
     * collected and again after any write to ads_entity or ads_target, emitting the full list each
     * time. ads_target must be among the watched tables because adding or removing a target row
     * changes which ads pass the NOT IN filter, even when ads_entity itself does not change.
     */
    public override fun getNotTargetAds(slotType: String): Flow<List<AdsEntity>> {
        val _sql: String =
            """
            SELECT * FROM ads_entity WHERE id NOT IN (SELECT ads_id FROM ads_target) AND ads_entity.slot_type = ? ORDER BY sort
            """.trimIndent()
        // false means no transaction around each run. slotType is captured by the lambda and bound
        // again on every run.
        return createFlow(__db, false, arrayOf("ads_entity", "ads_target")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, slotType)
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
                val _columnIndexOfFederal: Int = getColumnIndexOrThrow(_stmt, "federal")
                val _columnIndexOfRegional: Int = getColumnIndexOrThrow(_stmt, "regional")
                val _columnIndexOfIsOnl: Int = getColumnIndexOrThrow(_stmt, "is_onl")
                val _columnIndexOfIsArh: Int = getColumnIndexOrThrow(_stmt, "is_arh")
                val _columnIndexOfTypeSdk: Int = getColumnIndexOrThrow(_stmt, "type_sdk")
                val _columnIndexOfTypeIdentity: Int = getColumnIndexOrThrow(_stmt, "type_identity")
                val _columnIndexOfTypeBlock: Int = getColumnIndexOrThrow(_stmt, "type_block")
                val _columnIndexOfTypeDevice: Int = getColumnIndexOrThrow(_stmt, "type_device")
                val _columnIndexOfOrientation: Int = getColumnIndexOrThrow(_stmt, "orientation")
                val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
                val _columnIndexOfEnableCache: Int = getColumnIndexOrThrow(_stmt, "enable_cache")
                val _columnIndexOfWindow: Int = getColumnIndexOrThrow(_stmt, "window")
                val _columnIndexOfSort: Int = getColumnIndexOrThrow(_stmt, "sort")
                val _columnIndexOfIsLimeType: Int = getColumnIndexOrThrow(_stmt, "is_lime_type")
                val _columnIndexOfPackId: Int = getColumnIndexOrThrow(_stmt, "pack_id")
                val _columnIndexOfButtonText: Int = getColumnIndexOrThrow(_stmt, "button_text")
                val _columnIndexOfIsSendToMonitoring: Int =
                    getColumnIndexOrThrow(_stmt, "is_send_to_monitoring")
                val _columnIndexOfVolumeLevel: Int = getColumnIndexOrThrow(_stmt, "volume_level")
                val _columnIndexOfSlotType: Int = getColumnIndexOrThrow(_stmt, "slot_type")
                // Each emission is a new list, built from scratch on every run.
                val _result: MutableList<AdsEntity> = mutableListOf()
                while (_stmt.step()) {
                    val _item: AdsEntity
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpUrl: String
                    _tmpUrl = _stmt.getText(_columnIndexOfUrl)
                    val _tmpFederal: Int
                    _tmpFederal = _stmt.getLong(_columnIndexOfFederal).toInt()
                    val _tmpRegional: Int
                    _tmpRegional = _stmt.getLong(_columnIndexOfRegional).toInt()
                    val _tmpIsOnl: Int
                    _tmpIsOnl = _stmt.getLong(_columnIndexOfIsOnl).toInt()
                    val _tmpIsArh: Int
                    _tmpIsArh = _stmt.getLong(_columnIndexOfIsArh).toInt()
                    val _tmpTypeSdk: String
                    _tmpTypeSdk = _stmt.getText(_columnIndexOfTypeSdk)
                    val _tmpTypeIdentity: String
                    _tmpTypeIdentity = _stmt.getText(_columnIndexOfTypeIdentity)
                    val _tmpTypeBlock: Int
                    _tmpTypeBlock = _stmt.getLong(_columnIndexOfTypeBlock).toInt()
                    val _tmpTypeDevice: Int
                    _tmpTypeDevice = _stmt.getLong(_columnIndexOfTypeDevice).toInt()
                    val _tmpOrientation: Int
                    _tmpOrientation = _stmt.getLong(_columnIndexOfOrientation).toInt()
                    val _tmpCode: String
                    _tmpCode = _stmt.getText(_columnIndexOfCode)
                    val _tmpEnableCache: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfEnableCache).toInt()
                    _tmpEnableCache = _tmp != 0
                    val _tmpWindow: Int
                    _tmpWindow = _stmt.getLong(_columnIndexOfWindow).toInt()
                    val _tmpSort: Int
                    _tmpSort = _stmt.getLong(_columnIndexOfSort).toInt()
                    val _tmpIsLimeType: Int
                    _tmpIsLimeType = _stmt.getLong(_columnIndexOfIsLimeType).toInt()
                    val _tmpPackId: String
                    _tmpPackId = _stmt.getText(_columnIndexOfPackId)
                    val _tmpButtonText: String
                    _tmpButtonText = _stmt.getText(_columnIndexOfButtonText)
                    val _tmpIsSendToMonitoring: Boolean
                    val _tmp_1: Int
                    _tmp_1 = _stmt.getLong(_columnIndexOfIsSendToMonitoring).toInt()
                    _tmpIsSendToMonitoring = _tmp_1 != 0
                    val _tmpVolumeLevel: Int
                    _tmpVolumeLevel = _stmt.getLong(_columnIndexOfVolumeLevel).toInt()
                    val _tmpSlotType: String
                    _tmpSlotType = _stmt.getText(_columnIndexOfSlotType)
                    _item = AdsEntity(_tmpId,_tmpUrl,_tmpFederal,_tmpRegional,_tmpIsOnl,_tmpIsArh,_tmpTypeSdk,_tmpTypeIdentity,_tmpTypeBlock,_tmpTypeDevice,_tmpOrientation,_tmpCode,_tmpEnableCache,_tmpWindow,_tmpSort,_tmpIsLimeType,_tmpPackId,_tmpButtonText,_tmpIsSendToMonitoring,_tmpVolumeLevel,_tmpSlotType)
                    _result.add(_item)
                }
                _result
            } finally {
                // Closed after each run, so the next change prepares a new statement.
                _stmt.close()
            }
        }
    }

    /**
     * Returns true only when the channel is listed in ads_midroll_channels and at least one ad
     * with slot_type 'midroll' is linked to it through ads_target. Each EXISTS gives 0 or 1, and
     * AND joins them. For example, a listed channel whose linked ads are all of another slot type
     * gives 1 AND 0 = 0, so false. It reads once and blocks the caller.
     */
    public override fun getMidRollsAvailable(channelId: Int): Boolean {
        val _sql: String =
            """
            SELECT
                (SELECT EXISTS (SELECT 1 FROM ads_midroll_channels WHERE value = ?))
                AND
                (SELECT EXISTS (
                    SELECT 1 
                    FROM ads_entity
                    JOIN ads_target ON ads_target.ads_id = ads_entity.id
                    WHERE 
                        ads_target.channel_id = ?
                        AND ads_entity.slot_type = 'midroll'
                )) AS has_midrolls
            """.trimIndent()
        return performBlocking(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // The same channelId is bound twice because the SQL has two placeholders, one for
                // each EXISTS. Left unbound, the second would be NULL, value = NULL would match
                // nothing, and the result would be false.
                _stmt.bindLong(_argIndex, channelId.toLong())
                _argIndex = 2
                _stmt.bindLong(_argIndex, channelId.toLong())
                val _result: Boolean
                // The outer SELECT has no FROM clause, so SQLite returns one row, and its only
                // column, has_midrolls, is read by position. If step() found no row, the method
                // returns false.
                if (_stmt.step()) {
                    val _tmp: Int
                    _tmp = _stmt.getLong(0).toInt()
                    // Any non-zero value counts as true. The AND of two EXISTS results is only
                    // ever 0 or 1.
                    _result = _tmp != 0
                } else {
                    _result = false
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Deletes every row of ads_entity, with no filter, in a write transaction. The statement names
     * neither ads_target nor ads_midroll_channels. A DELETE returns no rows, so one step() carries
     * it out. Open flows from getNotTargetAds and getTargetAdsForChannelId run again afterwards,
     * because they watch ads_entity.
     */
    public override fun clear() {
        val _sql: String = "DELETE FROM ads_entity"
        performBlocking(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * The Flow form of getTargetAdsForChannelIdOneTime. It emits the joined list again whenever
     * ads_entity or ads_target changes. Both tables are watched because the result depends on the
     * join, so linking an ad to this channel is enough to trigger a new emission.
     */
    public override fun getTargetAdsForChannelId(channelId: Int, slotType: String):
            Flow<List<AdsEntity>> {
        val _sql: String =
            """
            SELECT * FROM ads_entity CROSS JOIN ads_target ON ads_target.channel_id = ? AND ads_target.ads_id = ads_entity.id WHERE ads_entity.slot_type = ? ORDER BY sort
            """.trimIndent()
        return createFlow(__db, false, arrayOf("ads_entity", "ads_target")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // The binding order matches the one-time version: channelId at 1, slotType at 2.
                _stmt.bindLong(_argIndex, channelId.toLong())
                _argIndex = 2
                _stmt.bindText(_argIndex, slotType)
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
                val _columnIndexOfFederal: Int = getColumnIndexOrThrow(_stmt, "federal")
                val _columnIndexOfRegional: Int = getColumnIndexOrThrow(_stmt, "regional")
                val _columnIndexOfIsOnl: Int = getColumnIndexOrThrow(_stmt, "is_onl")
                val _columnIndexOfIsArh: Int = getColumnIndexOrThrow(_stmt, "is_arh")
                val _columnIndexOfTypeSdk: Int = getColumnIndexOrThrow(_stmt, "type_sdk")
                val _columnIndexOfTypeIdentity: Int = getColumnIndexOrThrow(_stmt, "type_identity")
                val _columnIndexOfTypeBlock: Int = getColumnIndexOrThrow(_stmt, "type_block")
                val _columnIndexOfTypeDevice: Int = getColumnIndexOrThrow(_stmt, "type_device")
                val _columnIndexOfOrientation: Int = getColumnIndexOrThrow(_stmt, "orientation")
                val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
                val _columnIndexOfEnableCache: Int = getColumnIndexOrThrow(_stmt, "enable_cache")
                val _columnIndexOfWindow: Int = getColumnIndexOrThrow(_stmt, "window")
                val _columnIndexOfSort: Int = getColumnIndexOrThrow(_stmt, "sort")
                val _columnIndexOfIsLimeType: Int = getColumnIndexOrThrow(_stmt, "is_lime_type")
                val _columnIndexOfPackId: Int = getColumnIndexOrThrow(_stmt, "pack_id")
                val _columnIndexOfButtonText: Int = getColumnIndexOrThrow(_stmt, "button_text")
                val _columnIndexOfIsSendToMonitoring: Int =
                    getColumnIndexOrThrow(_stmt, "is_send_to_monitoring")
                val _columnIndexOfVolumeLevel: Int = getColumnIndexOrThrow(_stmt, "volume_level")
                val _columnIndexOfSlotType: Int = getColumnIndexOrThrow(_stmt, "slot_type")
                val _result: MutableList<AdsEntity> = mutableListOf()
                while (_stmt.step()) {
                    val _item: AdsEntity
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpUrl: String
                    _tmpUrl = _stmt.getText(_columnIndexOfUrl)
                    val _tmpFederal: Int
                    _tmpFederal = _stmt.getLong(_columnIndexOfFederal).toInt()
                    val _tmpRegional: Int
                    _tmpRegional = _stmt.getLong(_columnIndexOfRegional).toInt()
                    val _tmpIsOnl: Int
                    _tmpIsOnl = _stmt.getLong(_columnIndexOfIsOnl).toInt()
                    val _tmpIsArh: Int
                    _tmpIsArh = _stmt.getLong(_columnIndexOfIsArh).toInt()
                    val _tmpTypeSdk: String
                    _tmpTypeSdk = _stmt.getText(_columnIndexOfTypeSdk)
                    val _tmpTypeIdentity: String
                    _tmpTypeIdentity = _stmt.getText(_columnIndexOfTypeIdentity)
                    val _tmpTypeBlock: Int
                    _tmpTypeBlock = _stmt.getLong(_columnIndexOfTypeBlock).toInt()
                    val _tmpTypeDevice: Int
                    _tmpTypeDevice = _stmt.getLong(_columnIndexOfTypeDevice).toInt()
                    val _tmpOrientation: Int
                    _tmpOrientation = _stmt.getLong(_columnIndexOfOrientation).toInt()
                    val _tmpCode: String
                    _tmpCode = _stmt.getText(_columnIndexOfCode)
                    val _tmpEnableCache: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfEnableCache).toInt()
                    _tmpEnableCache = _tmp != 0
                    val _tmpWindow: Int
                    _tmpWindow = _stmt.getLong(_columnIndexOfWindow).toInt()
                    val _tmpSort: Int
                    _tmpSort = _stmt.getLong(_columnIndexOfSort).toInt()
                    val _tmpIsLimeType: Int
                    _tmpIsLimeType = _stmt.getLong(_columnIndexOfIsLimeType).toInt()
                    val _tmpPackId: String
                    _tmpPackId = _stmt.getText(_columnIndexOfPackId)
                    val _tmpButtonText: String
                    _tmpButtonText = _stmt.getText(_columnIndexOfButtonText)
                    val _tmpIsSendToMonitoring: Boolean
                    val _tmp_1: Int
                    _tmp_1 = _stmt.getLong(_columnIndexOfIsSendToMonitoring).toInt()
                    _tmpIsSendToMonitoring = _tmp_1 != 0
                    val _tmpVolumeLevel: Int
                    _tmpVolumeLevel = _stmt.getLong(_columnIndexOfVolumeLevel).toInt()
                    val _tmpSlotType: String
                    _tmpSlotType = _stmt.getText(_columnIndexOfSlotType)
                    _item = AdsEntity(_tmpId,_tmpUrl,_tmpFederal,_tmpRegional,_tmpIsOnl,_tmpIsArh,_tmpTypeSdk,_tmpTypeIdentity,_tmpTypeBlock,_tmpTypeDevice,_tmpOrientation,_tmpCode,_tmpEnableCache,_tmpWindow,_tmpSort,_tmpIsLimeType,_tmpPackId,_tmpButtonText,_tmpIsSendToMonitoring,_tmpVolumeLevel,_tmpSlotType)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Reports the type converter classes this DAO relies on. The list is empty because every
     * column is read and written directly as a Long, Int, String or Boolean.
     */
    public companion object {
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
