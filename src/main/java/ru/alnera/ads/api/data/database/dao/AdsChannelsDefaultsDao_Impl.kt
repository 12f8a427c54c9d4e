/*
 * Persists and reads one record of channel ad defaults in the ads_channels_defaults table through
 * Room, implementing AdsChannelsDefaultsDao. All writes use a single insert adapter. Its SQL and
 * bind step map the entity's 26 properties to columns, with Booleans stored as 0 or 1 and the two
 * Int lists stored as text through IntListConverter. The reader walks the same columns back into a
 * new entity. Write methods run through performBlocking as non-read-only transactions, while the
 * two readers run read-only outside a transaction. Both readers use only the first row returned
 * and yield null when the table is empty.
 */
package ru.alnera.ads.api.data.database.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement

import kotlin.reflect.KClass

import ru.alnera.ads.api.data.database.IntListConverter
import ru.alnera.ads.api.data.models.entities.AdsChannelsDefaultsEntity

/**
 * Keeps the given RoomDatabase for every call, and all database work goes through performBlocking
 * on it, so each public method blocks the calling thread until SQLite is done.
 */
@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "LOCAL_VARIABLE_EVENT_ACCESSOR")
internal class AdsChannelsDefaultsDao_Impl(
  __db: RoomDatabase,
) : AdsChannelsDefaultsDao {
  /**
   * Database from which every performBlocking call gets its connection; it is assigned once in
   * init.
   */
  private val __db: RoomDatabase

  /**
   * Built once in init and reused by insert; it holds the INSERT OR REPLACE text and the mapping
   * from entity properties to its 26 positional parameters.
   */
  private val __insertAdapterOfAdsChannelsDefaultsEntity: EntityInsertAdapter<AdsChannelsDefaultsEntity>

  /**
   * A single converter instance is shared by bind and by the reader, so text written with fromList
   * is parsed back with toList of the same class.
   */
  private val __intListConverter: IntListConverter = IntListConverter()

  init {
    this.__db = __db
    this.__insertAdapterOfAdsChannelsDefaultsEntity = object :
        EntityInsertAdapter<AdsChannelsDefaultsEntity>() {
      // INSERT OR REPLACE makes SQLite delete any existing row that conflicts on a primary or
      // unique key before inserting, so saving a record with an existing key overwrites it instead
      // of failing. The column order here fixes what each ? means, so any column added or moved
      // needs the same index change in bind.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `ads_channels_defaults` (`id`,`allow_first_start`,`ads_count`,`allow_not_target_ads`,`type_finish`,`type_start`,`beat_before_start`,`confirm_go_to_site`,`return_to_channel_if_noads`,`show_button_and_text`,`show_interstitial_target`,`ads_lg_type`,`ads_amount_pre`,`ads_sequence_pre`,`request_vitrina_pre`,`request_vitrina_mid`,`ads_wait_type`,`exit_fs_enabled`,`pause_roll_enabled`,`post_roll_enabled`,`mid_to_end_scte`,`ads_sdk_list`,`is_send_to_monitoring`,`video_ad_timeout_mill`,`slot_number_to_start_interstitial`,`slot_number_to_start_instream`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Fills placeholders 1 to 26 in the column order of createQuery; SQLite parameters are
      // 1-based, so index 1 is id and index 26 is slot_number_to_start_instream.
      protected override fun bind(statement: SQLiteStatement, entity: AdsChannelsDefaultsEntity) {
        statement.bindLong(1, entity.id.toLong())
        // Booleans are stored as integers, true binding 1 and false binding 0, and
        // getAdsChannelsDefaults turns them back by testing for nonzero.
        val _tmp: Int = if (entity.allowFirstStart) 1 else 0
        statement.bindLong(2, _tmp.toLong())
        statement.bindLong(3, entity.adsCount.toLong())
        val _tmp_1: Int = if (entity.allowNotTargetAds) 1 else 0
        statement.bindLong(4, _tmp_1.toLong())
        statement.bindLong(5, entity.typeFinish.toLong())
        statement.bindLong(6, entity.typeStart.toLong())
        val _tmp_2: Int = if (entity.beatBeforeStart) 1 else 0
        statement.bindLong(7, _tmp_2.toLong())
        val _tmp_3: Int = if (entity.confirmGoToSite) 1 else 0
        statement.bindLong(8, _tmp_3.toLong())
        val _tmp_4: Int = if (entity.returnToChannelIfNoads) 1 else 0
        statement.bindLong(9, _tmp_4.toLong())
        val _tmp_5: Int = if (entity.showButtonAndText) 1 else 0
        statement.bindLong(10, _tmp_5.toLong())
        val _tmp_6: Int = if (entity.showInterstitialTarget) 1 else 0
        statement.bindLong(11, _tmp_6.toLong())
        statement.bindLong(12, entity.adsLgType.toLong())
        statement.bindLong(13, entity.adsAmountPre.toLong())
        // The list is flattened to one text value by fromList, and reading this column must go
        // through toList to rebuild it.
        statement.bindText(14, __intListConverter.fromList(entity.adsSequencePre))
        // The two vitrina strings are bound as plain text with no conversion.
        statement.bindText(15, entity.requestVitrinaPre)
        statement.bindText(16, entity.requestVitrinaMid)
        statement.bindLong(17, entity.adsWaitType.toLong())
        val _tmp_8: Int = if (entity.exitFsEnabled) 1 else 0
        statement.bindLong(18, _tmp_8.toLong())
        val _tmp_9: Int = if (entity.pauseRollEnabled) 1 else 0
        statement.bindLong(19, _tmp_9.toLong())
        val _tmp_10: Int = if (entity.postRollEnabled) 1 else 0
        statement.bindLong(20, _tmp_10.toLong())
        val _tmp_11: Int = if (entity.midToEndScte) 1 else 0
        statement.bindLong(21, _tmp_11.toLong())
        statement.bindText(22, __intListConverter.fromList(entity.adsSdkList))
        val _tmp_13: Int = if (entity.isSendToMonitoring) 1 else 0
        statement.bindLong(23, _tmp_13.toLong())
        statement.bindLong(24, entity.videoAdTimeoutMill.toLong())
        statement.bindLong(25, entity.slotNumberToStartInterstitialAd.toLong())
        statement.bindLong(26, entity.slotNumberToStartInstreamAd.toLong())
      }
    }
  }

  /**
   * Runs as a write inside a transaction; the adapter prepares the INSERT OR REPLACE, binds this
   * entity and executes it once.
   */
  public override fun insert(adsChannelsDefaultsEntity: AdsChannelsDefaultsEntity): Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfAdsChannelsDefaultsEntity.insert(_connection, adsChannelsDefaultsEntity)
  }

  /**
   * Deletes every row of ads_channels_defaults in a write transaction; on an empty table it
   * removes nothing.
   */
  public override fun clear(): Unit = performBlocking(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM ads_channels_defaults"
    // use closes the prepared statement even if step throws, and a DELETE yields no rows, so the
    // result of step is ignored.
    _connection.prepare(_sql).use { _stmt ->
      _stmt.step()
    }
  }

  /**
   * Calls the interface's own default replace while a write transaction opened here is active, so
   * every call made by that default body happens inside it.
   */
  public override fun replace(adsChannelsDefaultsEntity: AdsChannelsDefaultsEntity): Unit = performBlocking(__db, false, true) { _ ->
    super@AdsChannelsDefaultsDao_Impl.replace(adsChannelsDefaultsEntity)
  }

  /**
   * Returns the first row as an entity, or null when the table has no rows; with no WHERE or ORDER
   * BY, which row comes first when several exist is left to SQLite.
   */
  public override fun getAdsChannelsDefaults(): AdsChannelsDefaultsEntity? {
    // SELECT * returns columns in table order, which is why each position below is looked up by
    // name instead of assumed.
    val _sql: String = "SELECT * FROM ads_channels_defaults"
    // Read-only and without a transaction, since the query only reads.
    return performBlocking(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        // getColumnIndexOrThrow throws when a named column is absent, so a column renamed in the
        // table but not here fails the read at this point.
        val _columnIndexOfAllowFirstStart: Int = getColumnIndexOrThrow(_stmt, "allow_first_start")
        val _columnIndexOfAdsCount: Int = getColumnIndexOrThrow(_stmt, "ads_count")
        val _columnIndexOfAllowNotTargetAds: Int = getColumnIndexOrThrow(_stmt, "allow_not_target_ads")
        val _columnIndexOfTypeFinish: Int = getColumnIndexOrThrow(_stmt, "type_finish")
        val _columnIndexOfTypeStart: Int = getColumnIndexOrThrow(_stmt, "type_start")
        val _columnIndexOfBeatBeforeStart: Int = getColumnIndexOrThrow(_stmt, "beat_before_start")
        val _columnIndexOfConfirmGoToSite: Int = getColumnIndexOrThrow(_stmt, "confirm_go_to_site")
        val _columnIndexOfReturnToChannelIfNoads: Int = getColumnIndexOrThrow(_stmt, "return_to_channel_if_noads")
        val _columnIndexOfShowButtonAndText: Int = getColumnIndexOrThrow(_stmt, "show_button_and_text")
        val _columnIndexOfShowInterstitialTarget: Int = getColumnIndexOrThrow(_stmt, "show_interstitial_target")
        val _columnIndexOfAdsLgType: Int = getColumnIndexOrThrow(_stmt, "ads_lg_type")
        val _columnIndexOfAdsAmountPre: Int = getColumnIndexOrThrow(_stmt, "ads_amount_pre")
        val _columnIndexOfAdsSequencePre: Int = getColumnIndexOrThrow(_stmt, "ads_sequence_pre")
        val _columnIndexOfRequestVitrinaPre: Int = getColumnIndexOrThrow(_stmt, "request_vitrina_pre")
        val _columnIndexOfRequestVitrinaMid: Int = getColumnIndexOrThrow(_stmt, "request_vitrina_mid")
        val _columnIndexOfAdsWaitType: Int = getColumnIndexOrThrow(_stmt, "ads_wait_type")
        val _columnIndexOfExitFsEnabled: Int = getColumnIndexOrThrow(_stmt, "exit_fs_enabled")
        val _columnIndexOfPauseRollEnabled: Int = getColumnIndexOrThrow(_stmt, "pause_roll_enabled")
        val _columnIndexOfPostRollEnabled: Int = getColumnIndexOrThrow(_stmt, "post_roll_enabled")
        val _columnIndexOfMidToEndScte: Int = getColumnIndexOrThrow(_stmt, "mid_to_end_scte")
        val _columnIndexOfAdsSdkList: Int = getColumnIndexOrThrow(_stmt, "ads_sdk_list")
        val _columnIndexOfIsSendToMonitoring: Int = getColumnIndexOrThrow(_stmt, "is_send_to_monitoring")
        val _columnIndexOfVideoAdTimeoutMill: Int = getColumnIndexOrThrow(_stmt, "video_ad_timeout_mill")
        val _columnIndexOfSlotNumberToStartInterstitialAd: Int = getColumnIndexOrThrow(_stmt, "slot_number_to_start_interstitial")
        val _columnIndexOfSlotNumberToStartInstreamAd: Int = getColumnIndexOrThrow(_stmt, "slot_number_to_start_instream")
        // Only one step is taken: if it finds a row that row is mapped, otherwise the result is
        // null.
        val _result: AdsChannelsDefaultsEntity?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpAllowFirstStart: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfAllowFirstStart).toInt()
          // Any nonzero value counts as true, so a stored 1 or 2 reads as true and only 0 reads as
          // false.
          _tmpAllowFirstStart = _tmp != 0
          // Int properties are narrowed from the stored Long with toInt, while id, type_finish and
          // type_start stay Long.
          val _tmpAdsCount: Int
          _tmpAdsCount = _stmt.getLong(_columnIndexOfAdsCount).toInt()
          val _tmpAllowNotTargetAds: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfAllowNotTargetAds).toInt()
          _tmpAllowNotTargetAds = _tmp_1 != 0
          val _tmpTypeFinish: Long
          _tmpTypeFinish = _stmt.getLong(_columnIndexOfTypeFinish)
          val _tmpTypeStart: Long
          _tmpTypeStart = _stmt.getLong(_columnIndexOfTypeStart)
          val _tmpBeatBeforeStart: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfBeatBeforeStart).toInt()
          _tmpBeatBeforeStart = _tmp_2 != 0
          val _tmpConfirmGoToSite: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfConfirmGoToSite).toInt()
          _tmpConfirmGoToSite = _tmp_3 != 0
          val _tmpReturnToChannelIfNoads: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfReturnToChannelIfNoads).toInt()
          _tmpReturnToChannelIfNoads = _tmp_4 != 0
          val _tmpShowButtonAndText: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfShowButtonAndText).toInt()
          _tmpShowButtonAndText = _tmp_5 != 0
          val _tmpShowInterstitialTarget: Boolean
          val _tmp_6: Int
          _tmp_6 = _stmt.getLong(_columnIndexOfShowInterstitialTarget).toInt()
          _tmpShowInterstitialTarget = _tmp_6 != 0
          val _tmpAdsLgType: Int
          _tmpAdsLgType = _stmt.getLong(_columnIndexOfAdsLgType).toInt()
          val _tmpAdsAmountPre: Int
          _tmpAdsAmountPre = _stmt.getLong(_columnIndexOfAdsAmountPre).toInt()
          val _tmpAdsSequencePre: List<Int>
          val _tmp_7: String
          // The stored text goes through toList, the reverse of the fromList used in bind, so both
          // list columns round-trip only through this converter pair.
          _tmp_7 = _stmt.getText(_columnIndexOfAdsSequencePre)
          _tmpAdsSequencePre = __intListConverter.toList(_tmp_7)
          val _tmpRequestVitrinaPre: String
          _tmpRequestVitrinaPre = _stmt.getText(_columnIndexOfRequestVitrinaPre)
          val _tmpRequestVitrinaMid: String
          _tmpRequestVitrinaMid = _stmt.getText(_columnIndexOfRequestVitrinaMid)
          val _tmpAdsWaitType: Int
          _tmpAdsWaitType = _stmt.getLong(_columnIndexOfAdsWaitType).toInt()
          val _tmpExitFsEnabled: Boolean
          val _tmp_9: Int
          _tmp_9 = _stmt.getLong(_columnIndexOfExitFsEnabled).toInt()
          _tmpExitFsEnabled = _tmp_9 != 0
          val _tmpPauseRollEnabled: Boolean
          val _tmp_10: Int
          _tmp_10 = _stmt.getLong(_columnIndexOfPauseRollEnabled).toInt()
          _tmpPauseRollEnabled = _tmp_10 != 0
          val _tmpPostRollEnabled: Boolean
          val _tmp_11: Int
          _tmp_11 = _stmt.getLong(_columnIndexOfPostRollEnabled).toInt()
          _tmpPostRollEnabled = _tmp_11 != 0
          val _tmpMidToEndScte: Boolean
          val _tmp_12: Int
          _tmp_12 = _stmt.getLong(_columnIndexOfMidToEndScte).toInt()
          _tmpMidToEndScte = _tmp_12 != 0
          val _tmpAdsSdkList: List<Int>
          val _tmp_13: String
          _tmp_13 = _stmt.getText(_columnIndexOfAdsSdkList)
          _tmpAdsSdkList = __intListConverter.toList(_tmp_13)
          val _tmpIsSendToMonitoring: Boolean
          val _tmp_15: Int
          _tmp_15 = _stmt.getLong(_columnIndexOfIsSendToMonitoring).toInt()
          _tmpIsSendToMonitoring = _tmp_15 != 0
          val _tmpVideoAdTimeoutMill: Int
          _tmpVideoAdTimeoutMill = _stmt.getLong(_columnIndexOfVideoAdTimeoutMill).toInt()
          val _tmpSlotNumberToStartInterstitialAd: Int
          _tmpSlotNumberToStartInterstitialAd = _stmt.getLong(_columnIndexOfSlotNumberToStartInterstitialAd).toInt()
          val _tmpSlotNumberToStartInstreamAd: Int
          _tmpSlotNumberToStartInstreamAd = _stmt.getLong(_columnIndexOfSlotNumberToStartInstreamAd).toInt()
          // Arguments follow the entity constructor's parameter order, which here is the same as
          // the insert's column order; a reordered constructor must be matched here.
          _result = AdsChannelsDefaultsEntity(_tmpId,_tmpAllowFirstStart,_tmpAdsCount,_tmpAllowNotTargetAds,_tmpTypeFinish,_tmpTypeStart,_tmpBeatBeforeStart,_tmpConfirmGoToSite,_tmpReturnToChannelIfNoads,_tmpShowButtonAndText,_tmpShowInterstitialTarget,_tmpAdsLgType,_tmpAdsAmountPre,_tmpAdsSequencePre,_tmpRequestVitrinaPre,_tmpRequestVitrinaMid,_tmpAdsWaitType,_tmpExitFsEnabled,_tmpPauseRollEnabled,_tmpPostRollEnabled,_tmpMidToEndScte,_tmpAdsSdkList,_tmpIsSendToMonitoring,_tmpVideoAdTimeoutMill,_tmpSlotNumberToStartInterstitialAd,_tmpSlotNumberToStartInstreamAd)
        } else {
          // An empty table yields null rather than an exception.
          _result = null
        }
        // The value of the use block becomes the method's result, and the statement is closed
        // before it is returned.
        _result
      }
    }
  }

  /**
   * Reads only the ads_sequence_pre column of the first row as raw text, without toList, so
   * callers get the list in its stored string form. It returns null both when the table is empty
   * and when that column holds NULL.
   */
  public override fun getDefaultAdsChannelPattern(): String? {
    val _sql: String = "SELECT ads_sequence_pre FROM ads_channels_defaults"
    return performBlocking(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        val _result: String?
        if (_stmt.step()) {
          // Index 0 is the only selected column, and the NULL check runs before getText so that a
          // SQL NULL becomes a Kotlin null.
          if (_stmt.isNull(0)) {
            _result = null
          } else {
            _result = _stmt.getText(0)
          }
        } else {
          _result = null
        }
        _result
      }
    }
  }

  /**
   * Reports no required converter classes; the IntListConverter used above is created by this
   * class's own field initializer.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
