/*
 * Implements the Room DAO for the ads_channels table. Writes run through performBlocking with
 * read-only false and transaction true, while each lookup uses a read-only connection without a
 * transaction. An entity is spread over 18 bound columns on insert and rebuilt column by column on
 * lookup. Booleans are stored as 1 or 0, and the two integer lists are stored as text by one
 * shared IntListConverter. Each statement prepared here is closed in a finally block, so a failing
 * step does not leave it open.
 */
package ru.alnera.ads.api.data.database.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import ru.alnera.ads.api.data.database.IntListConverter
import ru.alnera.ads.api.data.models.entities.AdsChannelsEntity

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "LocalVariableName")
internal class AdsChannelsDao_Impl(
  __db: RoomDatabase,
) : AdsChannelsDao {
  private val __db: RoomDatabase

  /**
   * A single converter instance serves both directions, so text written by fromList in bind is
   * read back by toList in getAdsChannels.
   */
  private val intListConverter: IntListConverter

  /**
   * Built once in init and reused by every insert call; its SQL text and its bind positions must
   * stay in step.
   */
  private val __insertAdapterOfAdsChannelsEntity: EntityInsertAdapter<AdsChannelsEntity>
  init {
    this.__db = __db
    this.intListConverter = IntListConverter()
    this.__insertAdapterOfAdsChannelsEntity = object : EntityInsertAdapter<AdsChannelsEntity>() {
      // With INSERT OR REPLACE, a row that breaks a uniqueness constraint is deleted and this one
      // written in its place, so re-inserting an existing key overwrites it instead of failing.
      // The order of the column list fixes the 1-based positions that bind uses.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `ads_channels` (`key`,`allow_first_start`,`ads_count`,`allow_not_target_ads`,`show_button_and_text`,`show_interstitial_target`,`ads_lg_type`,`ads_amount_pre`,`ads_sequence_pre`,`ads_wait_type`,`exit_fs_enabled`,`pause_roll_enabled`,`post_roll_enabled`,`ads_sdk_list`,`is_send_to_monitoring`,`video_ad_timeout_mill`,`slot_number_to_start_interstitial`,`slot_number_to_start_instream`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Positions 1 to 18 follow the column list in createQuery, so adding or reordering a column
      // means changing both. Booleans become 1 or 0: allowFirstStart true binds 1 at position 2,
      // and false binds 0.
      protected override fun bind(statement: SQLiteStatement, entity: AdsChannelsEntity) {
        statement.bindText(1, entity.key)
        val _tmp: Int = if (entity.allowFirstStart) 1 else 0
        statement.bindLong(2, _tmp.toLong())
        statement.bindLong(3, entity.adsCount.toLong())
        val _tmp_1: Int = if (entity.allowNotTargetAds) 1 else 0
        statement.bindLong(4, _tmp_1.toLong())
        val _tmp_2: Int = if (entity.showButtonAndText) 1 else 0
        statement.bindLong(5, _tmp_2.toLong())
        val _tmp_3: Int = if (entity.showInterstitialTarget) 1 else 0
        statement.bindLong(6, _tmp_3.toLong())
        statement.bindLong(7, entity.adsLgType.toLong())
        statement.bindLong(8, entity.adsAmountPre.toLong())
        // The whole list becomes one text value in a single column. getAdsChannels turns it back
        // with toList.
        val _tmp_4: String = intListConverter.fromList(entity.adsSequencePre)
        statement.bindText(9, _tmp_4)
        statement.bindLong(10, entity.adsWaitType.toLong())
        val _tmp_5: Int = if (entity.exitFsEnabled) 1 else 0
        statement.bindLong(11, _tmp_5.toLong())
        val _tmp_6: Int = if (entity.pauseRollEnabled) 1 else 0
        statement.bindLong(12, _tmp_6.toLong())
        val _tmp_7: Int = if (entity.postRollEnabled) 1 else 0
        statement.bindLong(13, _tmp_7.toLong())
        val _tmp_8: String = intListConverter.fromList(entity.adsSdkList)
        statement.bindText(14, _tmp_8)
        val _tmp_9: Int = if (entity.isSendToMonitoring) 1 else 0
        statement.bindLong(15, _tmp_9.toLong())
        statement.bindLong(16, entity.videoAdTimeoutMill.toLong())
        statement.bindLong(17, entity.slotNumberToStartInterstitialAd.toLong())
        statement.bindLong(18, entity.slotNumberToStartInstreamAd.toLong())
      }
    }
  }

  /**
   * Deletes every row inside one write transaction. The statement is closed even if step throws.
   */
  public override fun clear(): Unit = performBlocking(__db, false, true) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare(_SQL1)
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Writes the whole list in one transaction, so a failure part-way rolls back every row of this
   * call. An empty list inserts nothing.
   */
  public override fun insert(adsChannelsEntity: List<AdsChannelsEntity>): Unit =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfAdsChannelsEntity.insert(_connection, adsChannelsEntity)
  }

  // Runs the interface's default clear-and-insert inside one write transaction.
  public override fun replace(adsChannelsEntity: List<AdsChannelsEntity>): Unit =
      performBlocking(__db, false, true) { _ ->
    super@AdsChannelsDao_Impl.replace(adsChannelsEntity)
  }

  /**
   * Returns the row whose key column equals the argument, or null when no row matches.
   */
  public override fun getAdsChannels(key: Int): AdsChannelsEntity? {
    val _sql: String = "SELECT * FROM ads_channels WHERE ads_channels.`key` = ?"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindLong(1, key.toLong())
        // Indices are looked up by name against the SELECT * result, so this throws if the table
        // lacks any of these columns.
        val _columnIndexOfKey: Int = getColumnIndexOrThrow(_stmt, "key")
        val _columnIndexOfAllowFirstStart: Int = getColumnIndexOrThrow(_stmt, "allow_first_start")
        val _columnIndexOfAdsCount: Int = getColumnIndexOrThrow(_stmt, "ads_count")
        val _columnIndexOfAllowNotTargetAds: Int = getColumnIndexOrThrow(_stmt, "allow_not_target_ads")
        val _columnIndexOfShowButtonAndText: Int = getColumnIndexOrThrow(_stmt, "show_button_and_text")
        val _columnIndexOfShowInterstitialTarget: Int = getColumnIndexOrThrow(_stmt, "show_interstitial_target")
        val _columnIndexOfAdsLgType: Int = getColumnIndexOrThrow(_stmt, "ads_lg_type")
        val _columnIndexOfAdsAmountPre: Int = getColumnIndexOrThrow(_stmt, "ads_amount_pre")
        val _columnIndexOfAdsSequencePre: Int = getColumnIndexOrThrow(_stmt, "ads_sequence_pre")
        val _columnIndexOfAdsWaitType: Int = getColumnIndexOrThrow(_stmt, "ads_wait_type")
        val _columnIndexOfExitFsEnabled: Int = getColumnIndexOrThrow(_stmt, "exit_fs_enabled")
        val _columnIndexOfPauseRollEnabled: Int = getColumnIndexOrThrow(_stmt, "pause_roll_enabled")
        val _columnIndexOfPostRollEnabled: Int = getColumnIndexOrThrow(_stmt, "post_roll_enabled")
        val _columnIndexOfAdsSdkList: Int = getColumnIndexOrThrow(_stmt, "ads_sdk_list")
        val _columnIndexOfIsSendToMonitoring: Int = getColumnIndexOrThrow(_stmt, "is_send_to_monitoring")
        val _columnIndexOfVideoAdTimeoutMill: Int = getColumnIndexOrThrow(_stmt, "video_ad_timeout_mill")
        val _columnIndexOfSlotNumberToStartInterstitialAd: Int =
            getColumnIndexOrThrow(_stmt, "slot_number_to_start_interstitial")
        val _columnIndexOfSlotNumberToStartInstreamAd: Int =
            getColumnIndexOrThrow(_stmt, "slot_number_to_start_instream")
        val _result: AdsChannelsEntity?
        if (_stmt.step()) {
          val _tmpKey: String = _stmt.getText(_columnIndexOfKey)
          // Any nonzero stored value reads as true: 2 becomes true and 0 becomes false.
          val _tmpAllowFirstStart: Boolean = _stmt.getLong(_columnIndexOfAllowFirstStart).toInt() != 0
          val _tmpAdsCount: Int = _stmt.getLong(_columnIndexOfAdsCount).toInt()
          val _tmpAllowNotTargetAds: Boolean = _stmt.getLong(_columnIndexOfAllowNotTargetAds).toInt() != 0
          val _tmpShowButtonAndText: Boolean = _stmt.getLong(_columnIndexOfShowButtonAndText).toInt() != 0
          val _tmpShowInterstitialTarget: Boolean = _stmt.getLong(_columnIndexOfShowInterstitialTarget).toInt() != 0
          val _tmpAdsLgType: Int = _stmt.getLong(_columnIndexOfAdsLgType).toInt()
          val _tmpAdsAmountPre: Int = _stmt.getLong(_columnIndexOfAdsAmountPre).toInt()
          val _tmpAdsSequencePreText: String = _stmt.getText(_columnIndexOfAdsSequencePre)
          // Reverses the fromList call made in bind.
          val _tmpAdsSequencePre: List<Int> = intListConverter.toList(_tmpAdsSequencePreText)
          val _tmpAdsWaitType: Int = _stmt.getLong(_columnIndexOfAdsWaitType).toInt()
          val _tmpExitFsEnabled: Boolean = _stmt.getLong(_columnIndexOfExitFsEnabled).toInt() != 0
          val _tmpPauseRollEnabled: Boolean = _stmt.getLong(_columnIndexOfPauseRollEnabled).toInt() != 0
          val _tmpPostRollEnabled: Boolean = _stmt.getLong(_columnIndexOfPostRollEnabled).toInt() != 0
          val _tmpAdsSdkListText: String = _stmt.getText(_columnIndexOfAdsSdkList)
          val _tmpAdsSdkList: List<Int> = intListConverter.toList(_tmpAdsSdkListText)
          val _tmpIsSendToMonitoring: Boolean = _stmt.getLong(_columnIndexOfIsSendToMonitoring).toInt() != 0
          val _tmpVideoAdTimeoutMill: Int = _stmt.getLong(_columnIndexOfVideoAdTimeoutMill).toInt()
          val _tmpSlotNumberToStartInterstitialAd: Int =
              _stmt.getLong(_columnIndexOfSlotNumberToStartInterstitialAd).toInt()
          val _tmpSlotNumberToStartInstreamAd: Int =
              _stmt.getLong(_columnIndexOfSlotNumberToStartInstreamAd).toInt()
          _result = AdsChannelsEntity(
            _tmpKey,
            _tmpAllowFirstStart,
            _tmpAdsCount,
            _tmpAllowNotTargetAds,
            _tmpShowButtonAndText,
            _tmpShowInterstitialTarget,
            _tmpAdsLgType,
            _tmpAdsAmountPre,
            _tmpAdsSequencePre,
            _tmpAdsWaitType,
            _tmpExitFsEnabled,
            _tmpPauseRollEnabled,
            _tmpPostRollEnabled,
            _tmpAdsSdkList,
            _tmpIsSendToMonitoring,
            _tmpVideoAdTimeoutMill,
            _tmpSlotNumberToStartInterstitialAd,
            _tmpSlotNumberToStartInstreamAd,
          )
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the stored ads_sequence_pre text unchanged, without passing it through
   * IntListConverter. Returns null when no row matches or the column is NULL.
   */
  public override fun getAdsChannelPatternById(key: Int): String? {
    val _sql: String = "SELECT ads_sequence_pre FROM ads_channels WHERE ads_channels.`key` = ?"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindLong(1, key.toLong())
        // Index 0 is the only selected column. The isNull check keeps a SQL NULL from being read
        // as text.
        if (_stmt.step() && !_stmt.isNull(0)) _stmt.getText(0) else null
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns null when no row matches or the column is NULL. Otherwise any nonzero value gives
   * true: a stored 1 gives true and 0 gives false.
   */
  public override fun isNeedSendVitrinaOnChannel(key: Int): Boolean? {
    val _sql: String = "SELECT is_send_to_monitoring FROM ads_channels WHERE ads_channels.`key` = ?"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindLong(1, key.toLong())
        val _result: Boolean?
        if (_stmt.step()) {
          val _tmp: Int? = if (_stmt.isNull(0)) null else _stmt.getLong(0).toInt()
          _result = if (_tmp == null) null else _tmp != 0
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    private const val _SQL1: String = "DELETE FROM ads_channels"

    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
