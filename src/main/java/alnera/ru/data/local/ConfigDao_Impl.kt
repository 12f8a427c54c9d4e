/*
 * Stores and reads the `config` table for ConfigData through Room, and flattens each nested field
 * to a text column on the way in. Writes go through one insert adapter that serialises fields with
 * Converters, and reads parse the same columns back with the matching Converters functions. The
 * adapter and every query share one Converters instance, which is fetched from the database
 * lazily. Reads are offered as RxJava Flowable and Single, coroutine Flow and LiveData, and all of
 * them except getUserMinutes watch `config` and re-run after each write to it. Writes are either
 * deferred Completables or blocking calls, and every one of them runs as a write transaction.
 */
package alnera.ru.data.local

import androidx.lifecycle.LiveData
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RxRoom.Companion.createCompletable
import androidx.room.RxRoom.Companion.createFlowable
import androidx.room.RxRoom.Companion.createSingle
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import kotlinx.coroutines.flow.Flow
import alnera.ru.domain.Converters
import alnera.ru.domain.models.config.AdsBeatData
import alnera.ru.domain.models.config.AdsBeatGlobalData
import alnera.ru.domain.models.config.AdsChannelData
import alnera.ru.domain.models.config.AdsChannelsDefaultsData
import alnera.ru.domain.models.config.AdsGlobalData
import alnera.ru.domain.models.config.AdsMidrollPatternData
import alnera.ru.domain.models.config.ConfigData
import alnera.ru.domain.models.config.RegionData
import alnera.ru.domain.models.config.RegionsData
import alnera.ru.domain.models.config.VpaidData
import kotlin.reflect.KClass

/**
 * Implements ConfigDao against a RoomDatabase that must have a Converters type converter
 * registered. Without one, the first read or write that needs conversion fails in lazyConverters.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class ConfigDao_Impl(
  __db: RoomDatabase,
) : ConfigDao {
  /**
   * The database that supplies connections, transactions, the invalidation tracker and the
   * Converters instance for every method here.
   */
  private val __db: RoomDatabase

  /**
   * Resolved on first use rather than in init, so building the DAO never touches the converter
   * registry. checkNotNull turns a missing Converters registration into an IllegalStateException
   * at that first call, not a null pointer later.
   */
  private val lazyConverters: Lazy<Converters> = lazy {
    checkNotNull(__db.getTypeConverter(Converters::class))
  }

  /**
   * Holds the INSERT statement and its column binding in one place, so insert and insertOne write
   * rows in exactly the same way.
   */
  private val __insertAdapterOfConfigData: EntityInsertAdapter<ConfigData>

  /**
   * Assigns the database before building the adapter, because the adapter's bind reaches
   * Converters through lazyConverters, which reads __db.
   */
  init {
    this.__db = __db
    this.__insertAdapterOfConfigData = object : EntityInsertAdapter<ConfigData>() {
      // INSERT OR REPLACE makes a conflicting row replace the stored one instead of aborting the
      // statement. The 23 column names here must stay in the same order as the bind indexes below.
      public override fun createQuery(): String =
          "INSERT OR REPLACE INTO `config` (`hashSum`,`regions`,`adsGlobal`,`adsBeats`,`adsBeatGlobal`,`rateTimeout`,`vpaid`,`shareText`,`adsChannelsDefaults`,`adsChannels`,`adsMidrollsPattern`,`adsParamsForReplace`,`getEpgCategory`,`region`,`vitrina_request_interval`,`vitrina_cache_time`,`chromecastId`,`yandex_sdk_url`,`user_minutes`,`date_activate_v`,`date_activate_m`,`date_activate_n`,`lime_events_url`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Placeholders are 1-based and follow the column list. For example, index 14 fills `region`
      // and index 23 fills `lime_events_url`. Adding or reordering a column means changing
      // createQuery, these indexes and the read methods together.
      public override fun bind(statement: SQLiteStatement, entity: ConfigData) {
        statement.bindText(1, entity.hashSum)
        // Each nested structure is stored as the text that its Converters `from…` function
        // returns. The read side must use the matching `to…` function on the same column to
        // rebuild it.
        statement.bindText(2, __converters().fromRegionsData(entity.regions))
        statement.bindText(3, __converters().fromAdsGlobalData(entity.adsGlobal))
        statement.bindText(4, __converters().fromAdsBeats(entity.adsBeats))
        statement.bindText(5, __converters().fromAdsBeatGlobal(entity.adsBeatGlobal))
        // Long fields bind directly as SQLite integers with no conversion.
        statement.bindLong(6, entity.rateTimeout)
        statement.bindText(7, __converters().fromVpaidData(entity.vpaid))
        statement.bindText(8, entity.shareText)
        statement.bindText(9, __converters().fromAdsChannelsDefaults(entity.adsChannelsDefaults))
        statement.bindText(10, __converters().fromAdsChannels(entity.adsChannels))
        statement.bindText(11, __converters().fromMidrollPatternChannels(entity.adsMidrollsPattern))
        statement.bindText(12, __converters().fromAdsReplaceParam(entity.adsParamsForReplace))
        statement.bindText(13, __converters().fromEpgCategory(entity.getEpgCategory))
        statement.bindText(14, __converters().fromRegionData(entity.region))
        statement.bindLong(15, entity.vitrinaRequestInterval)
        statement.bindLong(16, entity.vitrinaCacheTime)
        statement.bindText(17, entity.chromecastId)
        // Only two fields are nullable, this one and rumEventsUrl. They take bindNull so the
        // column stores SQL NULL, while every other field is bound as a non-null value.
        val _tmpYandexSdkUrl: String? = entity.yandexSdkUrl
        if (_tmpYandexSdkUrl == null) {
          statement.bindNull(18)
        } else {
          statement.bindText(18, _tmpYandexSdkUrl)
        }
        // userMinutes is an Int, so it is widened to Long for the integer binding. Reads narrow it
        // back with toInt.
        statement.bindLong(19, entity.userMinutes.toLong())
        statement.bindLong(20, entity.dateActivateV)
        statement.bindLong(21, entity.dateActivateM)
        statement.bindLong(22, entity.dateActivateN)
        val _tmpRumEventsUrl: String? = entity.rumEventsUrl
        if (_tmpRumEventsUrl == null) {
          statement.bindNull(23)
        } else {
          statement.bindText(23, _tmpRumEventsUrl)
        }
      }
    }
  }

  /**
   * Every conversion call goes through here, so the lazy lookup happens once and all later calls
   * reuse that instance.
   */
  private fun __converters(): Converters = lazyConverters.value

  /**
   * Builds a Completable that writes the row inside a write transaction when subscribed. If the
   * insert throws, the Completable ends with that error instead of the caller's thread.
   */
  public override fun insert(configData: ConfigData): Completable {
    return createCompletable(__db, false, true) { _connection ->
      __insertAdapterOfConfigData.insert(_connection, configData)
    }
  }

  /**
   * Removes every row in `config`. The statement is closed in finally so it is released even when
   * step throws. Observers of `config` are notified and re-query after the change.
   */
  public override fun delete(): Completable {
    val _sql: String = "DELETE FROM config"
    return createCompletable(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Runs the same full-table delete on the calling thread inside a write transaction, and `use`
   * closes the statement. Unlike delete, it returns only after the rows are gone.
   */
  public override fun deleteAll(): Unit = performBlocking(__db, false, true) { _connection ->
    _connection.prepare("DELETE FROM config").use { _stmt ->
      _stmt.step()
    }
  }

  /**
   * Runs the shared insert adapter synchronously in a write transaction, and has the same
   * replace-on-conflict behaviour as insert.
   */
  public override fun insertOne(configData: ConfigData): Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfConfigData.insert(_connection, configData)
  }

  /**
   * Runs ConfigDao's default replaceAll body inside one write transaction, so everything that body
   * does commits or rolls back as a unit. The connection passed in is not used here.
   */
  public override fun replaceAll(configData: ConfigData): Unit = performBlocking(__db, false, true) { _ ->
    super@ConfigDao_Impl.replaceAll(configData)
  }

  /**
   * Emits the first row of `config` as ConfigData and repeats the read each time the table
   * changes. An empty table gives null, which the Flowable does not emit, so subscribers see
   * nothing until a row exists.
   */
  public override fun getConfig(): Flowable<ConfigData> {
    val _sql: String = "SELECT * FROM config"
    return createFlowable(__db, false, arrayOf("config"), {
      _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Column positions are looked up by name from the prepared SELECT *, so the mapping does
        // not depend on the table's physical column order. A renamed or missing column throws here
        // rather than reading the wrong field.
        val _columnIndexOfHashSum: Int = getColumnIndexOrThrow(_stmt, "hashSum")
        val _columnIndexOfRegions: Int = getColumnIndexOrThrow(_stmt, "regions")
        val _columnIndexOfAdsGlobal: Int = getColumnIndexOrThrow(_stmt, "adsGlobal")
        val _columnIndexOfAdsBeats: Int = getColumnIndexOrThrow(_stmt, "adsBeats")
        val _columnIndexOfAdsBeatGlobal: Int = getColumnIndexOrThrow(_stmt, "adsBeatGlobal")
        val _columnIndexOfRateTimeout: Int = getColumnIndexOrThrow(_stmt, "rateTimeout")
        val _columnIndexOfVpaid: Int = getColumnIndexOrThrow(_stmt, "vpaid")
        val _columnIndexOfShareText: Int = getColumnIndexOrThrow(_stmt, "shareText")
        val _columnIndexOfAdsChannelsDefaults: Int = getColumnIndexOrThrow(_stmt, "adsChannelsDefaults")
        val _columnIndexOfAdsChannels: Int = getColumnIndexOrThrow(_stmt, "adsChannels")
        val _columnIndexOfAdsMidrollsPattern: Int = getColumnIndexOrThrow(_stmt, "adsMidrollsPattern")
        val _columnIndexOfAdsParamsForReplace: Int = getColumnIndexOrThrow(_stmt, "adsParamsForReplace")
        val _columnIndexOfGetEpgCategory: Int = getColumnIndexOrThrow(_stmt, "getEpgCategory")
        val _columnIndexOfRegion: Int = getColumnIndexOrThrow(_stmt, "region")
        val _columnIndexOfVitrinaRequestInterval: Int = getColumnIndexOrThrow(_stmt,
            "vitrina_request_interval")
        val _columnIndexOfVitrinaCacheTime: Int = getColumnIndexOrThrow(_stmt, "vitrina_cache_time")
        val _columnIndexOfChromecastId: Int = getColumnIndexOrThrow(_stmt, "chromecastId")
        val _columnIndexOfYandexSdkUrl: Int = getColumnIndexOrThrow(_stmt, "yandex_sdk_url")
        val _columnIndexOfUserMinutes: Int = getColumnIndexOrThrow(_stmt, "user_minutes")
        val _columnIndexOfDateActivateV: Int = getColumnIndexOrThrow(_stmt, "date_activate_v")
        val _columnIndexOfDateActivateM: Int = getColumnIndexOrThrow(_stmt, "date_activate_m")
        val _columnIndexOfDateActivateN: Int = getColumnIndexOrThrow(_stmt, "date_activate_n")
        val _columnIndexOfRumEventsUrl: Int = getColumnIndexOrThrow(_stmt, "lime_events_url")
        // A single step reads at most one row, so if more rows exist every row after the first is
        // ignored.
        val _result: ConfigData?
        if (_stmt.step()) {
          val _tmpHashSum: String
          _tmpHashSum = _stmt.getText(_columnIndexOfHashSum)
          val _tmpRegions: List<RegionsData>
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfRegions)
          // Each serialised column is read as text and parsed back with the Converters `to…`
          // function that mirrors the `from…` call used in bind.
          _tmpRegions = __converters().toRegionsData(_tmp)
          val _tmpAdsGlobal: AdsGlobalData
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfAdsGlobal)
          _tmpAdsGlobal = __converters().toAdsGlobalData(_tmp_1)
          val _tmpAdsBeats: List<AdsBeatData>
          val _tmp_2: String
          _tmp_2 = _stmt.getText(_columnIndexOfAdsBeats)
          _tmpAdsBeats = __converters().toAdsBeats(_tmp_2)
          val _tmpAdsBeatGlobal: AdsBeatGlobalData
          val _tmp_3: String
          _tmp_3 = _stmt.getText(_columnIndexOfAdsBeatGlobal)
          _tmpAdsBeatGlobal = __converters().toAdsBeatGlobal(_tmp_3)
          val _tmpRateTimeout: Long
          _tmpRateTimeout = _stmt.getLong(_columnIndexOfRateTimeout)
          val _tmpVpaid: VpaidData
          val _tmp_4: String
          _tmp_4 = _stmt.getText(_columnIndexOfVpaid)
          _tmpVpaid = __converters().toVpaidData(_tmp_4)
          val _tmpShareText: String
          _tmpShareText = _stmt.getText(_columnIndexOfShareText)
          val _tmpAdsChannelsDefaults: AdsChannelsDefaultsData
          val _tmp_5: String
          _tmp_5 = _stmt.getText(_columnIndexOfAdsChannelsDefaults)
          _tmpAdsChannelsDefaults = __converters().toAdsChannelsDefaults(_tmp_5)
          val _tmpAdsChannels: Map<String, AdsChannelData>
          val _tmp_6: String
          _tmp_6 = _stmt.getText(_columnIndexOfAdsChannels)
          _tmpAdsChannels = __converters().toAdsChannels(_tmp_6)
          val _tmpAdsMidrollsPattern: Map<String, AdsMidrollPatternData>
          val _tmp_7: String
          _tmp_7 = _stmt.getText(_columnIndexOfAdsMidrollsPattern)
          _tmpAdsMidrollsPattern = __converters().toMidrollPatternChannels(_tmp_7)
          val _tmpAdsParamsForReplace: Map<String, Map<String, String>>
          val _tmp_8: String
          _tmp_8 = _stmt.getText(_columnIndexOfAdsParamsForReplace)
          _tmpAdsParamsForReplace = __converters().toAdsReplaceParam(_tmp_8)
          val _tmpGetEpgCategory: List<Long>
          val _tmp_9: String
          _tmp_9 = _stmt.getText(_columnIndexOfGetEpgCategory)
          _tmpGetEpgCategory = __converters().toEpgCategory(_tmp_9)
          val _tmpRegion: RegionData
          val _tmp_10: String
          _tmp_10 = _stmt.getText(_columnIndexOfRegion)
          _tmpRegion = __converters().toRegionData(_tmp_10)
          val _tmpVitrinaRequestInterval: Long
          _tmpVitrinaRequestInterval = _stmt.getLong(_columnIndexOfVitrinaRequestInterval)
          val _tmpVitrinaCacheTime: Long
          _tmpVitrinaCacheTime = _stmt.getLong(_columnIndexOfVitrinaCacheTime)
          val _tmpChromecastId: String
          _tmpChromecastId = _stmt.getText(_columnIndexOfChromecastId)
          // The two nullable columns are checked with isNull before reading, so a stored SQL NULL
          // becomes Kotlin null instead of being read as text.
          val _tmpYandexSdkUrl: String?
          if (_stmt.isNull(_columnIndexOfYandexSdkUrl)) {
            _tmpYandexSdkUrl = null
          } else {
            _tmpYandexSdkUrl = _stmt.getText(_columnIndexOfYandexSdkUrl)
          }
          val _tmpUserMinutes: Int
          // The column is read as a 64-bit integer and then narrowed. A value beyond the Int range
          // keeps only its low 32 bits. For example, 4294967297 (2^32 + 1) becomes 1.
          _tmpUserMinutes = _stmt.getLong(_columnIndexOfUserMinutes).toInt()
          val _tmpDateActivateV: Long
          _tmpDateActivateV = _stmt.getLong(_columnIndexOfDateActivateV)
          val _tmpDateActivateM: Long
          _tmpDateActivateM = _stmt.getLong(_columnIndexOfDateActivateM)
          val _tmpDateActivateN: Long
          _tmpDateActivateN = _stmt.getLong(_columnIndexOfDateActivateN)
          val _tmpRumEventsUrl: String?
          if (_stmt.isNull(_columnIndexOfRumEventsUrl)) {
            _tmpRumEventsUrl = null
          } else {
            _tmpRumEventsUrl = _stmt.getText(_columnIndexOfRumEventsUrl)
          }
          // The constructor arguments are positional, so their order must match ConfigData's
          // constructor parameters.
          _result =
              ConfigData(_tmpHashSum,_tmpRegions,_tmpAdsGlobal,_tmpAdsBeats,_tmpAdsBeatGlobal,_tmpRateTimeout,_tmpVpaid,_tmpShareText,_tmpAdsChannelsDefaults,_tmpAdsChannels,_tmpAdsMidrollsPattern,_tmpAdsParamsForReplace,_tmpGetEpgCategory,_tmpRegion,_tmpVitrinaRequestInterval,_tmpVitrinaCacheTime,_tmpChromecastId,_tmpYandexSdkUrl,_tmpUserMinutes,_tmpDateActivateV,_tmpDateActivateM,_tmpDateActivateN,_tmpRumEventsUrl)
        } else {
          // Reached when the table has no rows, and the Flowable skips this null result.
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    })
  }

  /**
   * Has the same query, mapping and emission rules as getConfig: it emits the first row, re-reads
   * on every `config` change, and emits nothing while the table is empty.
   */
  public override fun getConfigFlowable(): Flowable<ConfigData> {
    val _sql: String = "SELECT * FROM config"
    return createFlowable(__db, false, arrayOf("config"), {
      _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfHashSum: Int = getColumnIndexOrThrow(_stmt, "hashSum")
        val _columnIndexOfRegions: Int = getColumnIndexOrThrow(_stmt, "regions")
        val _columnIndexOfAdsGlobal: Int = getColumnIndexOrThrow(_stmt, "adsGlobal")
        val _columnIndexOfAdsBeats: Int = getColumnIndexOrThrow(_stmt, "adsBeats")
        val _columnIndexOfAdsBeatGlobal: Int = getColumnIndexOrThrow(_stmt, "adsBeatGlobal")
        val _columnIndexOfRateTimeout: Int = getColumnIndexOrThrow(_stmt, "rateTimeout")
        val _columnIndexOfVpaid: Int = getColumnIndexOrThrow(_stmt, "vpaid")
        val _columnIndexOfShareText: Int = getColumnIndexOrThrow(_stmt, "shareText")
        val _columnIndexOfAdsChannelsDefaults: Int = getColumnIndexOrThrow(_stmt, "adsChannelsDefaults")
        val _columnIndexOfAdsChannels: Int = getColumnIndexOrThrow(_stmt, "adsChannels")
        val _columnIndexOfAdsMidrollsPattern: Int = getColumnIndexOrThrow(_stmt, "adsMidrollsPattern")
        val _columnIndexOfAdsParamsForReplace: Int = getColumnIndexOrThrow(_stmt, "adsParamsForReplace")
        val _columnIndexOfGetEpgCategory: Int = getColumnIndexOrThrow(_stmt, "getEpgCategory")
        val _columnIndexOfRegion: Int = getColumnIndexOrThrow(_stmt, "region")
        val _columnIndexOfVitrinaRequestInterval: Int = getColumnIndexOrThrow(_stmt,
            "vitrina_request_interval")
        val _columnIndexOfVitrinaCacheTime: Int = getColumnIndexOrThrow(_stmt, "vitrina_cache_time")
        val _columnIndexOfChromecastId: Int = getColumnIndexOrThrow(_stmt, "chromecastId")
        val _columnIndexOfYandexSdkUrl: Int = getColumnIndexOrThrow(_stmt, "yandex_sdk_url")
        val _columnIndexOfUserMinutes: Int = getColumnIndexOrThrow(_stmt, "user_minutes")
        val _columnIndexOfDateActivateV: Int = getColumnIndexOrThrow(_stmt, "date_activate_v")
        val _columnIndexOfDateActivateM: Int = getColumnIndexOrThrow(_stmt, "date_activate_m")
        val _columnIndexOfDateActivateN: Int = getColumnIndexOrThrow(_stmt, "date_activate_n")
        val _columnIndexOfRumEventsUrl: Int = getColumnIndexOrThrow(_stmt, "lime_events_url")
        val _result: ConfigData?
        if (_stmt.step()) {
          val _tmpHashSum: String
          _tmpHashSum = _stmt.getText(_columnIndexOfHashSum)
          val _tmpRegions: List<RegionsData>
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfRegions)
          _tmpRegions = __converters().toRegionsData(_tmp)
          val _tmpAdsGlobal: AdsGlobalData
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfAdsGlobal)
          _tmpAdsGlobal = __converters().toAdsGlobalData(_tmp_1)
          val _tmpAdsBeats: List<AdsBeatData>
          val _tmp_2: String
          _tmp_2 = _stmt.getText(_columnIndexOfAdsBeats)
          _tmpAdsBeats = __converters().toAdsBeats(_tmp_2)
          val _tmpAdsBeatGlobal: AdsBeatGlobalData
          val _tmp_3: String
          _tmp_3 = _stmt.getText(_columnIndexOfAdsBeatGlobal)
          _tmpAdsBeatGlobal = __converters().toAdsBeatGlobal(_tmp_3)
          val _tmpRateTimeout: Long
          _tmpRateTimeout = _stmt.getLong(_columnIndexOfRateTimeout)
          val _tmpVpaid: VpaidData
          val _tmp_4: String
          _tmp_4 = _stmt.getText(_columnIndexOfVpaid)
          _tmpVpaid = __converters().toVpaidData(_tmp_4)
          val _tmpShareText: String
          _tmpShareText = _stmt.getText(_columnIndexOfShareText)
          val _tmpAdsChannelsDefaults: AdsChannelsDefaultsData
          val _tmp_5: String
          _tmp_5 = _stmt.getText(_columnIndexOfAdsChannelsDefaults)
          _tmpAdsChannelsDefaults = __converters().toAdsChannelsDefaults(_tmp_5)
          val _tmpAdsChannels: Map<String, AdsChannelData>
          val _tmp_6: String
          _tmp_6 = _stmt.getText(_columnIndexOfAdsChannels)
          _tmpAdsChannels = __converters().toAdsChannels(_tmp_6)
          val _tmpAdsMidrollsPattern: Map<String, AdsMidrollPatternData>
          val _tmp_7: String
          _tmp_7 = _stmt.getText(_columnIndexOfAdsMidrollsPattern)
          _tmpAdsMidrollsPattern = __converters().toMidrollPatternChannels(_tmp_7)
          val _tmpAdsParamsForReplace: Map<String, Map<String, String>>
          val _tmp_8: String
          _tmp_8 = _stmt.getText(_columnIndexOfAdsParamsForReplace)
          _tmpAdsParamsForReplace = __converters().toAdsReplaceParam(_tmp_8)
          val _tmpGetEpgCategory: List<Long>
          val _tmp_9: String
          _tmp_9 = _stmt.getText(_columnIndexOfGetEpgCategory)
          _tmpGetEpgCategory = __converters().toEpgCategory(_tmp_9)
          val _tmpRegion: RegionData
          val _tmp_10: String
          _tmp_10 = _stmt.getText(_columnIndexOfRegion)
          _tmpRegion = __converters().toRegionData(_tmp_10)
          val _tmpVitrinaRequestInterval: Long
          _tmpVitrinaRequestInterval = _stmt.getLong(_columnIndexOfVitrinaRequestInterval)
          val _tmpVitrinaCacheTime: Long
          _tmpVitrinaCacheTime = _stmt.getLong(_columnIndexOfVitrinaCacheTime)
          val _tmpChromecastId: String
          _tmpChromecastId = _stmt.getText(_columnIndexOfChromecastId)
          val _tmpYandexSdkUrl: String?
          if (_stmt.isNull(_columnIndexOfYandexSdkUrl)) {
            _tmpYandexSdkUrl = null
          } else {
            _tmpYandexSdkUrl = _stmt.getText(_columnIndexOfYandexSdkUrl)
          }
          val _tmpUserMinutes: Int
          _tmpUserMinutes = _stmt.getLong(_columnIndexOfUserMinutes).toInt()
          val _tmpDateActivateV: Long
          _tmpDateActivateV = _stmt.getLong(_columnIndexOfDateActivateV)
          val _tmpDateActivateM: Long
          _tmpDateActivateM = _stmt.getLong(_columnIndexOfDateActivateM)
          val _tmpDateActivateN: Long
          _tmpDateActivateN = _stmt.getLong(_columnIndexOfDateActivateN)
          val _tmpRumEventsUrl: String?
          if (_stmt.isNull(_columnIndexOfRumEventsUrl)) {
            _tmpRumEventsUrl = null
          } else {
            _tmpRumEventsUrl = _stmt.getText(_columnIndexOfRumEventsUrl)
          }
          _result =
              ConfigData(_tmpHashSum,_tmpRegions,_tmpAdsGlobal,_tmpAdsBeats,_tmpAdsBeatGlobal,_tmpRateTimeout,_tmpVpaid,_tmpShareText,_tmpAdsChannelsDefaults,_tmpAdsChannels,_tmpAdsMidrollsPattern,_tmpAdsParamsForReplace,_tmpGetEpgCategory,_tmpRegion,_tmpVitrinaRequestInterval,_tmpVitrinaCacheTime,_tmpChromecastId,_tmpYandexSdkUrl,_tmpUserMinutes,_tmpDateActivateV,_tmpDateActivateM,_tmpDateActivateN,_tmpRumEventsUrl)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    })
  }

  /**
   * Re-reads every row of `config` on each change. Because the result is a list and never null, an
   * empty table still emits an empty list.
   */
  public override fun getConfigFlowableAsList(): Flowable<List<ConfigData>> {
    val _sql: String = "SELECT * FROM config"
    return createFlowable(__db, false, arrayOf("config"), {
      _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfHashSum: Int = getColumnIndexOrThrow(_stmt, "hashSum")
        val _columnIndexOfRegions: Int = getColumnIndexOrThrow(_stmt, "regions")
        val _columnIndexOfAdsGlobal: Int = getColumnIndexOrThrow(_stmt, "adsGlobal")
        val _columnIndexOfAdsBeats: Int = getColumnIndexOrThrow(_stmt, "adsBeats")
        val _columnIndexOfAdsBeatGlobal: Int = getColumnIndexOrThrow(_stmt, "adsBeatGlobal")
        val _columnIndexOfRateTimeout: Int = getColumnIndexOrThrow(_stmt, "rateTimeout")
        val _columnIndexOfVpaid: Int = getColumnIndexOrThrow(_stmt, "vpaid")
        val _columnIndexOfShareText: Int = getColumnIndexOrThrow(_stmt, "shareText")
        val _columnIndexOfAdsChannelsDefaults: Int = getColumnIndexOrThrow(_stmt, "adsChannelsDefaults")
        val _columnIndexOfAdsChannels: Int = getColumnIndexOrThrow(_stmt, "adsChannels")
        val _columnIndexOfAdsMidrollsPattern: Int = getColumnIndexOrThrow(_stmt, "adsMidrollsPattern")
        val _columnIndexOfAdsParamsForReplace: Int = getColumnIndexOrThrow(_stmt, "adsParamsForReplace")
        val _columnIndexOfGetEpgCategory: Int = getColumnIndexOrThrow(_stmt, "getEpgCategory")
        val _columnIndexOfRegion: Int = getColumnIndexOrThrow(_stmt, "region")
        val _columnIndexOfVitrinaRequestInterval: Int = getColumnIndexOrThrow(_stmt,
            "vitrina_request_interval")
        val _columnIndexOfVitrinaCacheTime: Int = getColumnIndexOrThrow(_stmt, "vitrina_cache_time")
        val _columnIndexOfChromecastId: Int = getColumnIndexOrThrow(_stmt, "chromecastId")
        val _columnIndexOfYandexSdkUrl: Int = getColumnIndexOrThrow(_stmt, "yandex_sdk_url")
        val _columnIndexOfUserMinutes: Int = getColumnIndexOrThrow(_stmt, "user_minutes")
        val _columnIndexOfDateActivateV: Int = getColumnIndexOrThrow(_stmt, "date_activate_v")
        val _columnIndexOfDateActivateM: Int = getColumnIndexOrThrow(_stmt, "date_activate_m")
        val _columnIndexOfDateActivateN: Int = getColumnIndexOrThrow(_stmt, "date_activate_n")
        val _columnIndexOfRumEventsUrl: Int = getColumnIndexOrThrow(_stmt, "lime_events_url")
        // Holds one ConfigData per row in cursor order, and each row goes through the same
        // field-by-field mapping as getConfig.
        val _result: MutableList<ConfigData> = mutableListOf()
        while (_stmt.step()) {
          val _item: ConfigData
          val _tmpHashSum: String
          _tmpHashSum = _stmt.getText(_columnIndexOfHashSum)
          val _tmpRegions: List<RegionsData>
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfRegions)
          _tmpRegions = __converters().toRegionsData(_tmp)
          val _tmpAdsGlobal: AdsGlobalData
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfAdsGlobal)
          _tmpAdsGlobal = __converters().toAdsGlobalData(_tmp_1)
          val _tmpAdsBeats: List<AdsBeatData>
          val _tmp_2: String
          _tmp_2 = _stmt.getText(_columnIndexOfAdsBeats)
          _tmpAdsBeats = __converters().toAdsBeats(_tmp_2)
          val _tmpAdsBeatGlobal: AdsBeatGlobalData
          val _tmp_3: String
          _tmp_3 = _stmt.getText(_columnIndexOfAdsBeatGlobal)
          _tmpAdsBeatGlobal = __converters().toAdsBeatGlobal(_tmp_3)
          val _tmpRateTimeout: Long
          _tmpRateTimeout = _stmt.getLong(_columnIndexOfRateTimeout)
          val _tmpVpaid: VpaidData
          val _tmp_4: String
          _tmp_4 = _stmt.getText(_columnIndexOfVpaid)
          _tmpVpaid = __converters().toVpaidData(_tmp_4)
          val _tmpShareText: String
          _tmpShareText = _stmt.getText(_columnIndexOfShareText)
          val _tmpAdsChannelsDefaults: AdsChannelsDefaultsData
          val _tmp_5: String
          _tmp_5 = _stmt.getText(_columnIndexOfAdsChannelsDefaults)
          _tmpAdsChannelsDefaults = __converters().toAdsChannelsDefaults(_tmp_5)
          val _tmpAdsChannels: Map<String, AdsChannelData>
          val _tmp_6: String
          _tmp_6 = _stmt.getText(_columnIndexOfAdsChannels)
          _tmpAdsChannels = __converters().toAdsChannels(_tmp_6)
          val _tmpAdsMidrollsPattern: Map<String, AdsMidrollPatternData>
          val _tmp_7: String
          _tmp_7 = _stmt.getText(_columnIndexOfAdsMidrollsPattern)
          _tmpAdsMidrollsPattern = __converters().toMidrollPatternChannels(_tmp_7)
          val _tmpAdsParamsForReplace: Map<String, Map<String, String>>
          val _tmp_8: String
          _tmp_8 = _stmt.getText(_columnIndexOfAdsParamsForReplace)
          _tmpAdsParamsForReplace = __converters().toAdsReplaceParam(_tmp_8)
          val _tmpGetEpgCategory: List<Long>
          val _tmp_9: String
          _tmp_9 = _stmt.getText(_columnIndexOfGetEpgCategory)
          _tmpGetEpgCategory = __converters().toEpgCategory(_tmp_9)
          val _tmpRegion: RegionData
          val _tmp_10: String
          _tmp_10 = _stmt.getText(_columnIndexOfRegion)
          _tmpRegion = __converters().toRegionData(_tmp_10)
          val _tmpVitrinaRequestInterval: Long
          _tmpVitrinaRequestInterval = _stmt.getLong(_columnIndexOfVitrinaRequestInterval)
          val _tmpVitrinaCacheTime: Long
          _tmpVitrinaCacheTime = _stmt.getLong(_columnIndexOfVitrinaCacheTime)
          val _tmpChromecastId: String
          _tmpChromecastId = _stmt.getText(_columnIndexOfChromecastId)
          val _tmpYandexSdkUrl: String?
          if (_stmt.isNull(_columnIndexOfYandexSdkUrl)) {
            _tmpYandexSdkUrl = null
          } else {
            _tmpYandexSdkUrl = _stmt.getText(_columnIndexOfYandexSdkUrl)
          }
          val _tmpUserMinutes: Int
          _tmpUserMinutes = _stmt.getLong(_columnIndexOfUserMinutes).toInt()
          val _tmpDateActivateV: Long
          _tmpDateActivateV = _stmt.getLong(_columnIndexOfDateActivateV)
          val _tmpDateActivateM: Long
          _tmpDateActivateM = _stmt.getLong(_columnIndexOfDateActivateM)
          val _tmpDateActivateN: Long
          _tmpDateActivateN = _stmt.getLong(_columnIndexOfDateActivateN)
          val _tmpRumEventsUrl: String?
          if (_stmt.isNull(_columnIndexOfRumEventsUrl)) {
            _tmpRumEventsUrl = null
          } else {
            _tmpRumEventsUrl = _stmt.getText(_columnIndexOfRumEventsUrl)
          }
          _item =
              ConfigData(_tmpHashSum,_tmpRegions,_tmpAdsGlobal,_tmpAdsBeats,_tmpAdsBeatGlobal,_tmpRateTimeout,_tmpVpaid,_tmpShareText,_tmpAdsChannelsDefaults,_tmpAdsChannels,_tmpAdsMidrollsPattern,_tmpAdsParamsForReplace,_tmpGetEpgCategory,_tmpRegion,_tmpVitrinaRequestInterval,_tmpVitrinaCacheTime,_tmpChromecastId,_tmpYandexSdkUrl,_tmpUserMinutes,_tmpDateActivateV,_tmpDateActivateM,_tmpDateActivateN,_tmpRumEventsUrl)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    })
  }

  /**
   * Selects one column, so the value is always at index 0. Only the first row is used, and an
   * empty table or a NULL column both produce no emission.
   */
  public override fun getDefaultChannelsPattern(): Flowable<AdsChannelsDefaultsData> {
    val _sql: String = "SELECT adsChannelsDefaults FROM config"
    return createFlowable(__db, false, arrayOf("config"), {
      _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: AdsChannelsDefaultsData?
        if (_stmt.step()) {
          val _tmp: String?
          if (_stmt.isNull(0)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(0)
          }
          // The converter runs only for non-null text. If the value is null, the result stays null
          // and nothing is emitted.
          _result = _tmp?.let { __converters().toAdsChannelsDefaults(it) }
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    })
  }

  /**
   * Emits the stored `getEpgCategory` text of every row as it is, with no call to toEpgCategory. A
   * caller therefore receives the serialised form, one string per row, and not the List<Long> that
   * ConfigData carries.
   */
  public override fun getEpgCategoryFlowable(): Flowable<List<String>> {
    val _sql: String = "SELECT getEpgCategory FROM config"
    return createFlowable(__db, false, arrayOf("config"), {
      _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: MutableList<String> = mutableListOf()
        while (_stmt.step()) {
          val _item: String
          // This column is read with getText and no NULL check.
          _item = _stmt.getText(0)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    })
  }

  /**
   * A coroutine Flow re-runs this read on each `config` change. Unlike the Flowable methods, it
   * does emit null, both when the table is empty and when the column is NULL.
   */
  public override fun getLiveEventsUrl(): Flow<String?> {
    val _sql: String = "SELECT lime_events_url FROM config"
    return createFlow(__db, false, arrayOf("config")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: String?
        if (_stmt.step()) {
          val _tmp: String?
          if (_stmt.isNull(0)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(0)
          }
          // Has no conversion step, so the nullable text passes straight through as the result.
          _result = _tmp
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
   * Emits the `date_activate_m` value of the first row. Because the Flowable type is non-null, an
   * empty table or a NULL value produces no emission for that change.
   */
  public override fun getMediascopeActivate(): Flowable<Long> {
    val _sql: String = "SELECT date_activate_m FROM config"
    return createFlowable(__db, false, arrayOf("config"), {
      _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Long?
        if (_stmt.step()) {
          val _tmp: Long?
          if (_stmt.isNull(0)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(0)
          }
          _result = _tmp
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    })
  }

  /**
   * Works like getMediascopeActivate but reads `date_activate_n`. A missing row or a NULL value is
   * skipped, not emitted.
   */
  public override fun getNskActivate(): Flowable<Long> {
    val _sql: String = "SELECT date_activate_n FROM config"
    return createFlowable(__db, false, arrayOf("config"), {
      _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Long?
        if (_stmt.step()) {
          val _tmp: Long?
          if (_stmt.isNull(0)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(0)
          }
          _result = _tmp
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    })
  }

  /**
   * Reads `user_minutes` as a full Long without the toInt narrowing used by getUserMinutes. It is
   * a Flow, so null is emitted when the table is empty or the value is NULL.
   */
  public override fun getTimeDiff(): Flow<Long?> {
    val _sql: String = "SELECT user_minutes FROM config"
    return createFlow(__db, false, arrayOf("config")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Long?
        if (_stmt.step()) {
          val _tmp: Long?
          if (_stmt.isNull(0)) {
            _tmp = null
          } else {
            // The value stays a Long here, so a stored value outside the Int range arrives
            // unchanged.
            _tmp = _stmt.getLong(0)
          }
          _result = _tmp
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
   * Returns a one-shot read of `user_minutes` for every row. It does not track the table, so later
   * changes are not delivered.
   */
  public override fun getUserMinutes(): Single<List<Int>> {
    val _sql: String = "SELECT user_minutes FROM config"
    // The true argument marks this as a read-only query, and false means no transaction is opened
    // around it.
    return createSingle(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: MutableList<Int> = mutableListOf()
        while (_stmt.step()) {
          val _item: Int
          _item = _stmt.getLong(0).toInt()
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the same list of narrowed `user_minutes` values as getUserMinutes, but it re-queries
   * and emits after every `config` change. When the table is empty it emits an empty list.
   */
  public override fun getUserMinutesFlowable(): Flowable<List<Int>> {
    val _sql: String = "SELECT user_minutes FROM config"
    return createFlowable(__db, false, arrayOf("config"), {
      _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: MutableList<Int> = mutableListOf()
        while (_stmt.step()) {
          val _item: Int
          _item = _stmt.getLong(0).toInt()
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    })
  }

  /**
   * Emits the first row's `date_activate_v` and re-reads on each change. An empty table or a NULL
   * value produces no emission.
   */
  public override fun getVitrinaActivate(): Flowable<Long> {
    val _sql: String = "SELECT date_activate_v FROM config"
    return createFlowable(__db, false, arrayOf("config"), {
      _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Long?
        if (_stmt.step()) {
          val _tmp: Long?
          if (_stmt.isNull(0)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(0)
          }
          _result = _tmp
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    })
  }

  /**
   * Emits the first row's `vitrina_cache_time` and re-reads on each `config` change. As with the
   * other single-Long Flowables here, a missing row or a NULL value is not emitted.
   */
  public override fun getVitrinaCacheTime(): Flowable<Long> {
    val _sql: String = "SELECT vitrina_cache_time FROM config"
    return createFlowable(__db, false, arrayOf("config"), {
      _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Long?
        if (_stmt.step()) {
          val _tmp: Long?
          if (_stmt.isNull(0)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(0)
          }
          _result = _tmp
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    })
  }

  /**
   * Emits the first row's `vitrina_request_interval` under the same rules: it re-reads on each
   * change and skips a missing row or a NULL value.
   */
  public override fun getVitrinaIntervalRequestInterval(): Flowable<Long> {
    val _sql: String = "SELECT vitrina_request_interval FROM config"
    return createFlowable(__db, false, arrayOf("config"), {
      _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Long?
        if (_stmt.step()) {
          val _tmp: Long?
          if (_stmt.isNull(0)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(0)
          }
          _result = _tmp
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    })
  }

  /**
   * Exposes the nullable URL column as LiveData. Observers receive null when the table is empty or
   * the column is NULL.
   */
  public override fun getYandexSdkUrl(): LiveData<String?> {
    val _sql: String = "SELECT yandex_sdk_url FROM config"
    // The invalidation tracker re-runs this block while the LiveData is active and `config`
    // changes. The false argument means the query runs without a transaction.
    return __db.invalidationTracker.createLiveData(arrayOf("config"), false, {
      _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: String?
        if (_stmt.step()) {
          val _tmp: String?
          if (_stmt.isNull(0)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(0)
          }
          _result = _tmp
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    })
  }

  /**
   * Lists the type converters that the database must provide for this DAO to work. Here that is
   * only Converters, which lazyConverters looks up.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = listOf(Converters::class)
  }
}
