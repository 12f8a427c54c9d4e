/*
 * Connects the abstract AdsDatabase to Room and SQLite at schema version 8. It supplies the DDL
 * for eighteen ad-configuration tables and a schema check that compares each table on disk with
 * the layout its entity expects. It also lists the automatic migration chain up from version 1 and
 * holds eighteen DAO implementations, each built on first use. Room drives the order of calls:
 * while building the database it calls createInvalidationTracker and createOpenDelegate, then runs
 * createAllTables on a fresh file or the migrations on an older one, then onValidateSchema, and
 * onOpen on each open. The table names in the tracker, createAllTables, dropAllTables,
 * clearAllTables and onValidateSchema must stay in step, and the identity hash given to the open
 * delegate must equal the one written into room_master_table.
 */
package ru.alnera.ads.api.data.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import kotlin.reflect.KClass
import ru.alnera.ads.api.data.database.dao.AdsBannersDao
import ru.alnera.ads.api.data.database.dao.AdsBannersDao_Impl
import ru.alnera.ads.api.data.database.dao.AdsBeatDao
import ru.alnera.ads.api.data.database.dao.AdsBeatDao_Impl
import ru.alnera.ads.api.data.database.dao.AdsBeatGlobalDao
import ru.alnera.ads.api.data.database.dao.AdsBeatGlobalDao_Impl
import ru.alnera.ads.api.data.database.dao.AdsBodyPrimitivesDao
import ru.alnera.ads.api.data.database.dao.AdsBodyPrimitivesDao_Impl
import ru.alnera.ads.api.data.database.dao.AdsChannelsDao
import ru.alnera.ads.api.data.database.dao.AdsChannelsDao_Impl
import ru.alnera.ads.api.data.database.dao.AdsChannelsDefaultsDao
import ru.alnera.ads.api.data.database.dao.AdsChannelsDefaultsDao_Impl
import ru.alnera.ads.api.data.database.dao.AdsFastMidrollTimeoutsDao
import ru.alnera.ads.api.data.database.dao.AdsFastMidrollTimeoutsDao_Impl
import ru.alnera.ads.api.data.database.dao.AdsGlobalDao
import ru.alnera.ads.api.data.database.dao.AdsGlobalDao_Impl
import ru.alnera.ads.api.data.database.dao.AdsMidrollChannelsDao
import ru.alnera.ads.api.data.database.dao.AdsMidrollChannelsDao_Impl
import ru.alnera.ads.api.data.database.dao.AdsMidrollsPatternDao
import ru.alnera.ads.api.data.database.dao.AdsMidrollsPatternDao_Impl
import ru.alnera.ads.api.data.database.dao.AdsReplaceParamDao
import ru.alnera.ads.api.data.database.dao.AdsReplaceParamDao_Impl
import ru.alnera.ads.api.data.database.dao.AdsVpaidDao
import ru.alnera.ads.api.data.database.dao.AdsVpaidDao_Impl
import ru.alnera.ads.api.data.database.dao.ads.AdsDao
import ru.alnera.ads.api.data.database.dao.ads.AdsDao_Impl
import ru.alnera.ads.api.data.database.dao.ads.AdsTargetDao
import ru.alnera.ads.api.data.database.dao.ads.AdsTargetDao_Impl
import ru.alnera.ads.api.data.database.dao.socDem.SocDemDao
import ru.alnera.ads.api.data.database.dao.socDem.SocDemDao_Impl
import ru.alnera.ads.api.data.database.dao.socDem.SocioDemographicsDao
import ru.alnera.ads.api.data.database.dao.socDem.SocioDemographicsDao_Impl
import ru.alnera.ads.api.data.database.dao.teletarget.AdsTeletargetDao
import ru.alnera.ads.api.data.database.dao.teletarget.AdsTeletargetDao_Impl
import ru.alnera.ads.api.data.database.dao.teletarget.TeletargetTzDao
import ru.alnera.ads.api.data.database.dao.teletarget.TeletargetTzDao_Impl

/**
 * The class holds no mutable state of its own apart from the lazy DAO holders. Everything it
 * reports to Room is fixed: table names, DDL, expected columns, migrations and converter needs. A
 * schema change therefore means editing every one of those places together, along with the version
 * and hashes in createOpenDelegate.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION", "ktlint")
public class AdsDatabase_Impl : AdsDatabase() {
  /**
   * Each DAO holder uses Kotlin's default lazy, which is synchronized. The first call to the
   * matching accessor builds the implementation once per database instance, even when two threads
   * race, and later calls reuse it. Every implementation receives this database instance as its
   * only constructor argument.
   */
  private val _adsDao: Lazy<AdsDao> = lazy {
    AdsDao_Impl(this)
  }

  private val _adsTargetDao: Lazy<AdsTargetDao> = lazy {
    AdsTargetDao_Impl(this)
  }

  private val _adsGlobalDao: Lazy<AdsGlobalDao> = lazy {
    AdsGlobalDao_Impl(this)
  }

  private val _adsBannersDao: Lazy<AdsBannersDao> = lazy {
    AdsBannersDao_Impl(this)
  }

  private val _adsBeatDao: Lazy<AdsBeatDao> = lazy {
    AdsBeatDao_Impl(this)
  }

  private val _adsBeatGlobalDao: Lazy<AdsBeatGlobalDao> = lazy {
    AdsBeatGlobalDao_Impl(this)
  }

  private val _adsTeletargetDao: Lazy<AdsTeletargetDao> = lazy {
    AdsTeletargetDao_Impl(this)
  }

  private val _teletargetTzDao: Lazy<TeletargetTzDao> = lazy {
    TeletargetTzDao_Impl(this)
  }

  private val _adsMidrollChannelsDao: Lazy<AdsMidrollChannelsDao> = lazy {
    AdsMidrollChannelsDao_Impl(this)
  }

  private val _adsVpaidDao: Lazy<AdsVpaidDao> = lazy {
    AdsVpaidDao_Impl(this)
  }

  private val _adsChannelsDefaultsDao: Lazy<AdsChannelsDefaultsDao> = lazy {
    AdsChannelsDefaultsDao_Impl(this)
  }

  private val _adsMidrollsPatternDao: Lazy<AdsMidrollsPatternDao> = lazy {
    AdsMidrollsPatternDao_Impl(this)
  }

  private val _adsChannelsDao: Lazy<AdsChannelsDao> = lazy {
    AdsChannelsDao_Impl(this)
  }

  private val _adsReplaceParamDao: Lazy<AdsReplaceParamDao> = lazy {
    AdsReplaceParamDao_Impl(this)
  }

  private val _adsFastMidrollTimeoutsDao: Lazy<AdsFastMidrollTimeoutsDao> = lazy {
    AdsFastMidrollTimeoutsDao_Impl(this)
  }

  private val _adsBodyPrimitivesDao: Lazy<AdsBodyPrimitivesDao> = lazy {
    AdsBodyPrimitivesDao_Impl(this)
  }

  private val _socDemDao: Lazy<SocDemDao> = lazy {
    SocDemDao_Impl(this)
  }

  /**
   * This is the last of eighteen holders. They match, one for one, the accessors at the end of the
   * class and the DAO keys in getRequiredTypeConverterClasses, so adding a DAO means touching all
   * three places.
   */
  private val _socioDemographicsDao: Lazy<SocioDemographicsDao> = lazy {
    SocioDemographicsDao_Impl(this)
  }

  /**
   * Room calls this while building the database. The returned tracker watches the eighteen listed
   * tables, and observers of those tables are told when a write changes them. A table left off
   * this list would still accept reads and writes, but its changes would not reach observers.
   */
  override fun createInvalidationTracker(): InvalidationTracker {
    // This map stays empty, so no listed table is tied to another table for invalidation, and each
    // table's changes are reported under its own name only.
    val shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    // No database views are declared, so there are no view names to expand into the tables they
    // read from.
    val viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // These names must be spelled exactly as in the CREATE TABLE statements. room_master_table is
    // left out, so writes to Room's bookkeeping row never notify observers.
    return InvalidationTracker(this, shadowTablesMap, viewTables, "ads_entity", "ads_target",
        "ads_global", "ads_banners", "ads_beat", "ads_beat_global", "ads_teletarget",
        "teletarget_tz", "ads_midroll_channels", "vpaid", "ads_channels_defaults",
        "ads_midrolls_pattern", "ads_channels", "ads_replace_param", "fast_midroll_timeouts",
        "ads_body_primitives", "soc_dem", "socio_demographics")
  }

  /**
   * Builds the delegate Room uses to create, migrate, validate and open the file at schema version
   * 8. The anonymous object below handles each stage: createAllTables for an empty file,
   * onPreMigrate and onPostMigrate around migrations, onValidateSchema after creation or
   * migration, and onOpen whenever the database is opened.
   */
  public override fun createOpenDelegate(): RoomOpenDelegate {
    // Version 8 is the schema this code targets and matches the end of the last auto-migration, 7
    // to 8. The first hash must equal the value inserted into room_master_table in
    // createAllTables. On open, Room compares the stored hash with both strings and refuses a file
    // that matches neither, so any schema edit needs the hash kept in step.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(8,
        "a9afe8cd973ab7b61cff392f82600389", "02be65e3ff902e7309c36b193c426697") {
      // Runs when Room finds no schema in the file. IF NOT EXISTS lets each statement pass over a
      // table that is already present. However, such a table keeps whatever layout it has, and
      // only onValidateSchema will notice if that layout differs.
      public override fun createAllTables(connection: SQLiteConnection) {
        // ads_entity is keyed on the pair (id, slot_type), so one id may appear once for each slot
        // type. Rows with id 5 under slot types A and B can coexist, while a second row with id 5
        // and slot type A breaks the key. All twenty-one columns are NOT NULL, so every insert
        // must supply each value.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `ads_entity` (`id` INTEGER NOT NULL, `url` TEXT NOT NULL, `federal` INTEGER NOT NULL, `regional` INTEGER NOT NULL, `is_onl` INTEGER NOT NULL, `is_arh` INTEGER NOT NULL, `type_sdk` TEXT NOT NULL, `type_identity` TEXT NOT NULL, `type_block` INTEGER NOT NULL, `type_device` INTEGER NOT NULL, `orientation` INTEGER NOT NULL, `code` TEXT NOT NULL, `enable_cache` INTEGER NOT NULL, `window` INTEGER NOT NULL, `sort` INTEGER NOT NULL, `is_lime_type` INTEGER NOT NULL, `pack_id` TEXT NOT NULL, `button_text` TEXT NOT NULL, `is_send_to_monitoring` INTEGER NOT NULL, `volume_level` INTEGER NOT NULL, `slot_type` TEXT NOT NULL, PRIMARY KEY(`id`, `slot_type`))")
        // One row per (ads_id, channel_id) pair, with no foreign key. SQLite does not check that
        // ads_id exists in ads_entity, and deleting an ad leaves its target rows in place.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `ads_target` (`ads_id` INTEGER NOT NULL, `channel_id` INTEGER NOT NULL, PRIMARY KEY(`ads_id`, `channel_id`))")
        // preroll_counter_timer defaults to 0, so an insert that omits it stores 0 instead of
        // failing the NOT NULL rule. epg_timer is itself the primary key, so two rows can never
        // share an epg_timer value.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `ads_global` (`epg_timer` INTEGER NOT NULL, `preroll_counter_timer` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`epg_timer`))")
        // width_percent and max_width_percent are REAL, so fractional values such as 37.5 are kept
        // as they are. The other numeric columns are INTEGER, and the whole table is keyed on id
        // alone.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `ads_banners` (`id` INTEGER NOT NULL, `url` TEXT NOT NULL, `is_onl` INTEGER NOT NULL, `is_arh` INTEGER NOT NULL, `type_sdk` TEXT NOT NULL, `type_identity` TEXT NOT NULL, `type_block` INTEGER NOT NULL, `type_device` INTEGER NOT NULL, `orientation` INTEGER NOT NULL, `width_percent` REAL NOT NULL, `max_width_percent` REAL NOT NULL, `code` TEXT NOT NULL, `enable_cache` INTEGER NOT NULL, `window` INTEGER NOT NULL, `sort` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `ads_beat` (`id` INTEGER NOT NULL, `enabled` INTEGER NOT NULL, `link` TEXT NOT NULL, `link_sound` TEXT NOT NULL, `delay` TEXT NOT NULL, `delay_old` TEXT NOT NULL, `text` TEXT NOT NULL, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `ads_beat_global` (`key` INTEGER NOT NULL, `enabled` INTEGER NOT NULL, `link` TEXT NOT NULL, `link_sound` TEXT NOT NULL, PRIMARY KEY(`key`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `ads_teletarget` (`channel_id` INTEGER NOT NULL, `url` TEXT NOT NULL, PRIMARY KEY(`channel_id`))")
        // The composite key lets one channel hold several tz values, each pair once. For example,
        // channel 10 may have tz 3 and tz 5, but not tz 3 twice.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `teletarget_tz` (`channel_id` INTEGER NOT NULL, `tz` INTEGER NOT NULL, PRIMARY KEY(`channel_id`, `tz`))")
        // The single column is the whole key, so the table is a set of distinct integers.
        // Inserting a value that is already present is a key conflict.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `ads_midroll_channels` (`value` INTEGER NOT NULL, PRIMARY KEY(`value`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `vpaid` (`id` INTEGER NOT NULL, `default_page_url` TEXT NOT NULL, `key` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`id`))")
        // Only the last five columns carry defaults, so inserts may omit just those.
        // onValidateSchema expects each default text exactly as written here, the bare false and
        // the numbers 30000 and 1 included, so the DDL and the expected columns must change
        // together.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `ads_channels_defaults` (`id` INTEGER NOT NULL, `allow_first_start` INTEGER NOT NULL, `ads_count` INTEGER NOT NULL, `allow_not_target_ads` INTEGER NOT NULL, `type_finish` INTEGER NOT NULL, `type_start` INTEGER NOT NULL, `beat_before_start` INTEGER NOT NULL, `confirm_go_to_site` INTEGER NOT NULL, `return_to_channel_if_noads` INTEGER NOT NULL, `show_button_and_text` INTEGER NOT NULL, `show_interstitial_target` INTEGER NOT NULL, `ads_lg_type` INTEGER NOT NULL, `ads_amount_pre` INTEGER NOT NULL, `ads_sequence_pre` TEXT NOT NULL, `request_vitrina_pre` TEXT NOT NULL, `request_vitrina_mid` TEXT NOT NULL, `ads_wait_type` INTEGER NOT NULL, `exit_fs_enabled` INTEGER NOT NULL, `pause_roll_enabled` INTEGER NOT NULL, `post_roll_enabled` INTEGER NOT NULL, `mid_to_end_scte` INTEGER NOT NULL, `ads_sdk_list` TEXT NOT NULL DEFAULT '', `is_send_to_monitoring` INTEGER NOT NULL DEFAULT false, `video_ad_timeout_mill` INTEGER NOT NULL DEFAULT 30000, `slot_number_to_start_interstitial` INTEGER NOT NULL DEFAULT 1, `slot_number_to_start_instream` INTEGER NOT NULL DEFAULT 1, PRIMARY KEY(`id`))")
        // Keyed by a text key rather than an integer id. ads_sequence_mid is the only column with
        // a default, the SQL literal '', which the matching expected column repeats with its
        // quotes.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `ads_midrolls_pattern` (`key` TEXT NOT NULL, `type_finish` INTEGER NOT NULL, `type_start` INTEGER NOT NULL, `beat_before_start` INTEGER NOT NULL, `confirm_go_to_site` INTEGER NOT NULL, `return_to_channel_if_noads` INTEGER NOT NULL, `ads_lg_type` INTEGER NOT NULL, `mid_to_end_scte` INTEGER NOT NULL, `delay` TEXT NOT NULL, `ads_after_vitrina` INTEGER NOT NULL, `ads_sequence_mid` TEXT NOT NULL DEFAULT '', PRIMARY KEY(`key`))")
        // ads_channels shares most of its columns with ads_channels_defaults but is keyed by a
        // text key rather than an integer id. It omits type_finish, type_start, beat_before_start,
        // confirm_go_to_site, return_to_channel_if_noads, the two request_vitrina columns and
        // mid_to_end_scte. Its five defaulted columns have the same defaults as the other table.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `ads_channels` (`key` TEXT NOT NULL, `allow_first_start` INTEGER NOT NULL, `ads_count` INTEGER NOT NULL, `allow_not_target_ads` INTEGER NOT NULL, `show_button_and_text` INTEGER NOT NULL, `show_interstitial_target` INTEGER NOT NULL, `ads_lg_type` INTEGER NOT NULL, `ads_amount_pre` INTEGER NOT NULL, `ads_sequence_pre` TEXT NOT NULL, `ads_wait_type` INTEGER NOT NULL, `exit_fs_enabled` INTEGER NOT NULL, `pause_roll_enabled` INTEGER NOT NULL, `post_roll_enabled` INTEGER NOT NULL, `ads_sdk_list` TEXT NOT NULL DEFAULT '', `is_send_to_monitoring` INTEGER NOT NULL DEFAULT false, `video_ad_timeout_mill` INTEGER NOT NULL DEFAULT 30000, `slot_number_to_start_interstitial` INTEGER NOT NULL DEFAULT 1, `slot_number_to_start_instream` INTEGER NOT NULL DEFAULT 1, PRIMARY KEY(`key`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `ads_replace_param` (`key` TEXT NOT NULL, `ad_channel_id_sbsell` TEXT NOT NULL, `ad_channel_theme` TEXT NOT NULL, `ad_channel_category` TEXT NOT NULL, PRIMARY KEY(`key`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `fast_midroll_timeouts` (`key` TEXT NOT NULL, `value` INTEGER NOT NULL, PRIMARY KEY(`key`))")
        // interval_request_v and cache_ttl_v default to 27 and 55, and applovin_sdk_key defaults
        // to the literal ''. The expected columns in onValidateSchema carry the same three default
        // texts.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `ads_body_primitives` (`id` INTEGER NOT NULL, `yandex_sdk_url` TEXT NOT NULL, `interval_request_v` INTEGER NOT NULL DEFAULT 27, `cache_ttl_v` INTEGER NOT NULL DEFAULT 55, `applovin_sdk_key` TEXT NOT NULL DEFAULT '', PRIMARY KEY(`id`))")
        // One row per channel_id. expiry_date is stored as an INTEGER with no default, so every
        // insert must give it.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `soc_dem` (`channel_id` INTEGER NOT NULL, `mh_vtr_id` TEXT NOT NULL, `recheck_on_channel_change` INTEGER NOT NULL, `expiry_date` INTEGER NOT NULL, PRIMARY KEY(`channel_id`))")
        // Key/value pairs grouped by channel. The key is unique within a channel but may repeat
        // across channels, e.g. (1, k) and (2, k) both fit.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `socio_demographics` (`channel_id` INTEGER NOT NULL, `key` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`channel_id`, `key`))")
        // Room's bookkeeping table. It is not in the tracker list, dropAllTables or
        // clearAllTables, so resets and clears leave it in place.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // The fixed row id makes INSERT OR REPLACE overwrite the single bookkeeping row instead of
        // adding a second one. The hash text must stay identical to the first hash passed to
        // RoomOpenDelegate above.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a9afe8cd973ab7b61cff392f82600389')")
      }

      // Drops the eighteen entity tables in creation order when Room discards the old schema
      // instead of migrating it. Room then rebuilds them with createAllTables, so the list here
      // must cover every table that method creates.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `ads_entity`")
        connection.execSQL("DROP TABLE IF EXISTS `ads_target`")
        connection.execSQL("DROP TABLE IF EXISTS `ads_global`")
        connection.execSQL("DROP TABLE IF EXISTS `ads_banners`")
        connection.execSQL("DROP TABLE IF EXISTS `ads_beat`")
        connection.execSQL("DROP TABLE IF EXISTS `ads_beat_global`")
        connection.execSQL("DROP TABLE IF EXISTS `ads_teletarget`")
        connection.execSQL("DROP TABLE IF EXISTS `teletarget_tz`")
        connection.execSQL("DROP TABLE IF EXISTS `ads_midroll_channels`")
        connection.execSQL("DROP TABLE IF EXISTS `vpaid`")
        connection.execSQL("DROP TABLE IF EXISTS `ads_channels_defaults`")
        connection.execSQL("DROP TABLE IF EXISTS `ads_midrolls_pattern`")
        connection.execSQL("DROP TABLE IF EXISTS `ads_channels`")
        connection.execSQL("DROP TABLE IF EXISTS `ads_replace_param`")
        connection.execSQL("DROP TABLE IF EXISTS `fast_midroll_timeouts`")
        connection.execSQL("DROP TABLE IF EXISTS `ads_body_primitives`")
        connection.execSQL("DROP TABLE IF EXISTS `soc_dem`")
        connection.execSQL("DROP TABLE IF EXISTS `socio_demographics`")
      }

      // No rows are seeded when the file is first created, so every table starts empty.
      public override fun onCreate(connection: SQLiteConnection) {
      }

      // Runs on each open, after creation or migration has finished. It connects the invalidation
      // tracker from createInvalidationTracker to this connection; without that step, writes to
      // the tracked tables would not notify observers.
      public override fun onOpen(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
      }

      // Before any migration step runs, removes the triggers Room keeps for syncing full-text
      // tables with their content tables, so schema changes do not collide with them. When no such
      // triggers exist, nothing is dropped.
      public override fun onPreMigrate(connection: SQLiteConnection): Unit {
        dropFtsSyncTriggers(connection)
      }

      // Nothing runs after migrating. The migrated schema is then judged only by onValidateSchema.
      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Checks the eighteen tables one by one, in creation order, and returns at the first
      // mismatch. A failure message therefore names only one table, and the tables after it go
      // unchecked. Every block repeats the same steps: describe the expected columns, read the
      // live table, compare the two, and on a difference return an invalid result describing both
      // sides.
      public override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        // Keyed by column name, so the order of the puts below does not matter; only each column's
        // declared attributes count.
        val _columnsAdsEntity: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // The TableInfo.Column arguments are name, type affinity, not-null flag, primary-key
        // position, default text and origin. Position 1 marks id as the first key column, while 0
        // on the other columns means they are outside the key.
        _columnsAdsEntity.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsAdsEntity.put("url", TableInfo.Column("url", "TEXT", true, 0, null, 1))
        _columnsAdsEntity.put("federal", TableInfo.Column("federal", "INTEGER", true, 0, null, 1))
        _columnsAdsEntity.put("regional", TableInfo.Column("regional", "INTEGER", true, 0, null, 1))
        _columnsAdsEntity.put("is_onl", TableInfo.Column("is_onl", "INTEGER", true, 0, null, 1))
        _columnsAdsEntity.put("is_arh", TableInfo.Column("is_arh", "INTEGER", true, 0, null, 1))
        _columnsAdsEntity.put("type_sdk", TableInfo.Column("type_sdk", "TEXT", true, 0, null, 1))
        _columnsAdsEntity.put("type_identity", TableInfo.Column("type_identity", "TEXT", true, 0,
            null, 1))
        _columnsAdsEntity.put("type_block", TableInfo.Column("type_block", "INTEGER", true, 0, null,
            1))
        _columnsAdsEntity.put("type_device", TableInfo.Column("type_device", "INTEGER", true, 0,
            null, 1))
        _columnsAdsEntity.put("orientation", TableInfo.Column("orientation", "INTEGER", true, 0,
            null, 1))
        _columnsAdsEntity.put("code", TableInfo.Column("code", "TEXT", true, 0, null, 1))
        _columnsAdsEntity.put("enable_cache", TableInfo.Column("enable_cache", "INTEGER", true, 0,
            null, 1))
        _columnsAdsEntity.put("window", TableInfo.Column("window", "INTEGER", true, 0, null, 1))
        _columnsAdsEntity.put("sort", TableInfo.Column("sort", "INTEGER", true, 0, null, 1))
        _columnsAdsEntity.put("is_lime_type", TableInfo.Column("is_lime_type", "INTEGER", true, 0,
            null, 1))
        _columnsAdsEntity.put("pack_id", TableInfo.Column("pack_id", "TEXT", true, 0, null, 1))
        _columnsAdsEntity.put("button_text", TableInfo.Column("button_text", "TEXT", true, 0, null,
            1))
        _columnsAdsEntity.put("is_send_to_monitoring", TableInfo.Column("is_send_to_monitoring",
            "INTEGER", true, 0, null, 1))
        _columnsAdsEntity.put("volume_level", TableInfo.Column("volume_level", "INTEGER", true, 0,
            null, 1))
        // Position 2 makes slot_type the second key column, mirroring PRIMARY KEY(id, slot_type).
        // If the live table were keyed on id alone, slot_type would read back with position 0 and
        // the comparison would fail.
        _columnsAdsEntity.put("slot_type", TableInfo.Column("slot_type", "TEXT", true, 2, null, 1))
        // No foreign keys are expected. A live table that has gained one therefore no longer
        // compares equal.
        val _foreignKeysAdsEntity: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesAdsEntity: MutableSet<TableInfo.Index> = mutableSetOf()
        // The expected definition bundles the table name with the column map and the two empty
        // sets. It is also what the failure message prints after Expected.
        val _infoAdsEntity: TableInfo = TableInfo("ads_entity", _columnsAdsEntity,
            _foreignKeysAdsEntity, _indicesAdsEntity)
        // Reads the table as it exists on this connection. A table that does not exist reads back
        // with no columns, which then fails the comparison below.
        val _existingAdsEntity: TableInfo = read(connection, "ads_entity")
        // Equality compares the names, columns and foreign keys of both sides. Any drift in a
        // column's type affinity, nullability or key position, or in a default where Room compares
        // defaults, makes this check fail.
        if (!_infoAdsEntity.equals(_existingAdsEntity)) {
          // The message names the table and its entity class, then prints the expected and found
          // definitions. trimMargin strips each line up to its leading bar, so the text reads as
          // the table name and class, then Expected: and the definition, then a blank line, Found:
          // and the live definition. Room reports this text when it rejects the schema.
          return ValidationResult(false, """
              |ads_entity(ru.alnera.ads.api.data.models.entities.ads.AdsEntity).
              | Expected:
              |""".trimMargin() + _infoAdsEntity + """
              |
              | Found:
              |""".trimMargin() + _existingAdsEntity)
        }
        // ads_target's two columns take key positions 1 and 2, matching PRIMARY KEY(ads_id,
        // channel_id). Swapping the positions would describe a different key order and fail
        // against a table built by createAllTables.
        val _columnsAdsTarget: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsAdsTarget.put("ads_id", TableInfo.Column("ads_id", "INTEGER", true, 1, null, 1))
        _columnsAdsTarget.put("channel_id", TableInfo.Column("channel_id", "INTEGER", true, 2, null,
            1))
        val _foreignKeysAdsTarget: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesAdsTarget: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoAdsTarget: TableInfo = TableInfo("ads_target", _columnsAdsTarget,
            _foreignKeysAdsTarget, _indicesAdsTarget)
        val _existingAdsTarget: TableInfo = read(connection, "ads_target")
        if (!_infoAdsTarget.equals(_existingAdsTarget)) {
          return ValidationResult(false, """
              |ads_target(ru.alnera.ads.api.data.models.entities.ads.AdsTargetEntity).
              | Expected:
              |""".trimMargin() + _infoAdsTarget + """
              |
              | Found:
              |""".trimMargin() + _existingAdsTarget)
        }
        // ads_global has just two columns, and epg_timer alone is the primary key.
        val _columnsAdsGlobal: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsAdsGlobal.put("epg_timer", TableInfo.Column("epg_timer", "INTEGER", true, 1, null,
            1))
        // The expected default text "0" matches DEFAULT 0 in createAllTables. A live table whose
        // column lacks that default would read back a different default and could fail here.
        _columnsAdsGlobal.put("preroll_counter_timer", TableInfo.Column("preroll_counter_timer",
            "INTEGER", true, 0, "0", 1))
        val _foreignKeysAdsGlobal: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesAdsGlobal: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoAdsGlobal: TableInfo = TableInfo("ads_global", _columnsAdsGlobal,
            _foreignKeysAdsGlobal, _indicesAdsGlobal)
        val _existingAdsGlobal: TableInfo = read(connection, "ads_global")
        if (!_infoAdsGlobal.equals(_existingAdsGlobal)) {
          return ValidationResult(false, """
              |ads_global(ru.alnera.ads.api.data.models.entities.AdsGlobalEntity).
              | Expected:
              |""".trimMargin() + _infoAdsGlobal + """
              |
              | Found:
              |""".trimMargin() + _existingAdsGlobal)
        }
        // Fifteen banner columns, with id as the sole key. Unlike ads_entity, there is no
        // slot_type column, so each id appears at most once.
        val _columnsAdsBanners: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsAdsBanners.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsAdsBanners.put("url", TableInfo.Column("url", "TEXT", true, 0, null, 1))
        _columnsAdsBanners.put("is_onl", TableInfo.Column("is_onl", "INTEGER", true, 0, null, 1))
        _columnsAdsBanners.put("is_arh", TableInfo.Column("is_arh", "INTEGER", true, 0, null, 1))
        _columnsAdsBanners.put("type_sdk", TableInfo.Column("type_sdk", "TEXT", true, 0, null, 1))
        _columnsAdsBanners.put("type_identity", TableInfo.Column("type_identity", "TEXT", true, 0,
            null, 1))
        _columnsAdsBanners.put("type_block", TableInfo.Column("type_block", "INTEGER", true, 0, null,
            1))
        _columnsAdsBanners.put("type_device", TableInfo.Column("type_device", "INTEGER", true, 0,
            null, 1))
        _columnsAdsBanners.put("orientation", TableInfo.Column("orientation", "INTEGER", true, 0,
            null, 1))
        // REAL affinity is expected for both width columns. A live column created as INTEGER would
        // fail the comparison even though SQLite would still store the values.
        _columnsAdsBanners.put("width_percent", TableInfo.Column("width_percent", "REAL", true, 0,
            null, 1))
        _columnsAdsBanners.put("max_width_percent", TableInfo.Column("max_width_percent", "REAL",
            true, 0, null, 1))
        _columnsAdsBanners.put("code", TableInfo.Column("code", "TEXT", true, 0, null, 1))
        _columnsAdsBanners.put("enable_cache", TableInfo.Column("enable_cache", "INTEGER", true, 0,
            null, 1))
        _columnsAdsBanners.put("window", TableInfo.Column("window", "INTEGER", true, 0, null, 1))
        _columnsAdsBanners.put("sort", TableInfo.Column("sort", "INTEGER", true, 0, null, 1))
        val _foreignKeysAdsBanners: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesAdsBanners: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoAdsBanners: TableInfo = TableInfo("ads_banners", _columnsAdsBanners,
            _foreignKeysAdsBanners, _indicesAdsBanners)
        val _existingAdsBanners: TableInfo = read(connection, "ads_banners")
        if (!_infoAdsBanners.equals(_existingAdsBanners)) {
          return ValidationResult(false, """
              |ads_banners(ru.alnera.ads.api.data.models.entities.AdsBannersEntity).
              | Expected:
              |""".trimMargin() + _infoAdsBanners + """
              |
              | Found:
              |""".trimMargin() + _existingAdsBanners)
        }
        // All seven ads_beat columns are NOT NULL. delay and delay_old are expected as TEXT, so
        // they are compared as text columns, not numeric ones.
        val _columnsAdsBeat: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsAdsBeat.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsAdsBeat.put("enabled", TableInfo.Column("enabled", "INTEGER", true, 0, null, 1))
        _columnsAdsBeat.put("link", TableInfo.Column("link", "TEXT", true, 0, null, 1))
        _columnsAdsBeat.put("link_sound", TableInfo.Column("link_sound", "TEXT", true, 0, null, 1))
        _columnsAdsBeat.put("delay", TableInfo.Column("delay", "TEXT", true, 0, null, 1))
        _columnsAdsBeat.put("delay_old", TableInfo.Column("delay_old", "TEXT", true, 0, null, 1))
        _columnsAdsBeat.put("text", TableInfo.Column("text", "TEXT", true, 0, null, 1))
        val _foreignKeysAdsBeat: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesAdsBeat: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoAdsBeat: TableInfo = TableInfo("ads_beat", _columnsAdsBeat, _foreignKeysAdsBeat,
            _indicesAdsBeat)
        val _existingAdsBeat: TableInfo = read(connection, "ads_beat")
        if (!_infoAdsBeat.equals(_existingAdsBeat)) {
          return ValidationResult(false, """
              |ads_beat(ru.alnera.ads.api.data.models.entities.AdsBeatEntity).
              | Expected:
              |""".trimMargin() + _infoAdsBeat + """
              |
              | Found:
              |""".trimMargin() + _existingAdsBeat)
        }
        // Here the integer primary key is named key rather than id. The comparison goes by column
        // name, so renaming it on either side breaks the match.
        val _columnsAdsBeatGlobal: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsAdsBeatGlobal.put("key", TableInfo.Column("key", "INTEGER", true, 1, null, 1))
        _columnsAdsBeatGlobal.put("enabled", TableInfo.Column("enabled", "INTEGER", true, 0, null,
            1))
        _columnsAdsBeatGlobal.put("link", TableInfo.Column("link", "TEXT", true, 0, null, 1))
        _columnsAdsBeatGlobal.put("link_sound", TableInfo.Column("link_sound", "TEXT", true, 0, null,
            1))
        val _foreignKeysAdsBeatGlobal: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesAdsBeatGlobal: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoAdsBeatGlobal: TableInfo = TableInfo("ads_beat_global", _columnsAdsBeatGlobal,
            _foreignKeysAdsBeatGlobal, _indicesAdsBeatGlobal)
        val _existingAdsBeatGlobal: TableInfo = read(connection, "ads_beat_global")
        if (!_infoAdsBeatGlobal.equals(_existingAdsBeatGlobal)) {
          return ValidationResult(false, """
              |ads_beat_global(ru.alnera.ads.api.data.models.entities.AdsBeatGlobalEntity).
              | Expected:
              |""".trimMargin() + _infoAdsBeatGlobal + """
              |
              | Found:
              |""".trimMargin() + _existingAdsBeatGlobal)
        }
        // Keyed on channel_id alone, so each channel holds at most one url. teletarget_tz below
        // keys on the pair instead.
        val _columnsAdsTeletarget: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsAdsTeletarget.put("channel_id", TableInfo.Column("channel_id", "INTEGER", true, 1,
            null, 1))
        _columnsAdsTeletarget.put("url", TableInfo.Column("url", "TEXT", true, 0, null, 1))
        val _foreignKeysAdsTeletarget: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesAdsTeletarget: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoAdsTeletarget: TableInfo = TableInfo("ads_teletarget", _columnsAdsTeletarget,
            _foreignKeysAdsTeletarget, _indicesAdsTeletarget)
        val _existingAdsTeletarget: TableInfo = read(connection, "ads_teletarget")
        if (!_infoAdsTeletarget.equals(_existingAdsTeletarget)) {
          return ValidationResult(false, """
              |ads_teletarget(ru.alnera.ads.api.data.models.entities.teletarget.AdsTeletargetEntity).
              | Expected:
              |""".trimMargin() + _infoAdsTeletarget + """
              |
              | Found:
              |""".trimMargin() + _existingAdsTeletarget)
        }
        val _columnsTeletargetTz: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsTeletargetTz.put("channel_id", TableInfo.Column("channel_id", "INTEGER", true, 1,
            null, 1))
        // Position 2 places tz after channel_id in the composite key, as in the CREATE statement.
        _columnsTeletargetTz.put("tz", TableInfo.Column("tz", "INTEGER", true, 2, null, 1))
        val _foreignKeysTeletargetTz: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesTeletargetTz: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoTeletargetTz: TableInfo = TableInfo("teletarget_tz", _columnsTeletargetTz,
            _foreignKeysTeletargetTz, _indicesTeletargetTz)
        val _existingTeletargetTz: TableInfo = read(connection, "teletarget_tz")
        if (!_infoTeletargetTz.equals(_existingTeletargetTz)) {
          return ValidationResult(false, """
              |teletarget_tz(ru.alnera.ads.api.data.models.entities.teletarget.TeletargetTz).
              | Expected:
              |""".trimMargin() + _infoTeletargetTz + """
              |
              | Found:
              |""".trimMargin() + _existingTeletargetTz)
        }
        // The only column is also the key, so the expected table has nothing else to compare.
        val _columnsAdsMidrollChannels: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsAdsMidrollChannels.put("value", TableInfo.Column("value", "INTEGER", true, 1, null,
            1))
        val _foreignKeysAdsMidrollChannels: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesAdsMidrollChannels: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoAdsMidrollChannels: TableInfo = TableInfo("ads_midroll_channels",
            _columnsAdsMidrollChannels, _foreignKeysAdsMidrollChannels, _indicesAdsMidrollChannels)
        val _existingAdsMidrollChannels: TableInfo = read(connection, "ads_midroll_channels")
        if (!_infoAdsMidrollChannels.equals(_existingAdsMidrollChannels)) {
          return ValidationResult(false, """
              |ads_midroll_channels(ru.alnera.ads.api.data.models.entities.AdsMidrollChannelsEntity).
              | Expected:
              |""".trimMargin() + _infoAdsMidrollChannels + """
              |
              | Found:
              |""".trimMargin() + _existingAdsMidrollChannels)
        }
        // vpaid is keyed on id alone. Its key and value columns are ordinary text columns, so the
        // same key text may appear under different ids.
        val _columnsVpaid: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsVpaid.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsVpaid.put("default_page_url", TableInfo.Column("default_page_url", "TEXT", true, 0,
            null, 1))
        _columnsVpaid.put("key", TableInfo.Column("key", "TEXT", true, 0, null, 1))
        _columnsVpaid.put("value", TableInfo.Column("value", "TEXT", true, 0, null, 1))
        val _foreignKeysVpaid: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesVpaid: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoVpaid: TableInfo = TableInfo("vpaid", _columnsVpaid, _foreignKeysVpaid,
            _indicesVpaid)
        val _existingVpaid: TableInfo = read(connection, "vpaid")
        if (!_infoVpaid.equals(_existingVpaid)) {
          return ValidationResult(false, """
              |vpaid(ru.alnera.ads.api.data.models.entities.AdsVpaidEntity).
              | Expected:
              |""".trimMargin() + _infoVpaid + """
              |
              | Found:
              |""".trimMargin() + _existingVpaid)
        }
        // Twenty-six expected columns for ads_channels_defaults. id is the key, and only the last
        // five columns carry defaults.
        val _columnsAdsChannelsDefaults: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsAdsChannelsDefaults.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsAdsChannelsDefaults.put("allow_first_start", TableInfo.Column("allow_first_start",
            "INTEGER", true, 0, null, 1))
        _columnsAdsChannelsDefaults.put("ads_count", TableInfo.Column("ads_count", "INTEGER", true,
            0, null, 1))
        _columnsAdsChannelsDefaults.put("allow_not_target_ads", TableInfo.Column("allow_not_target_ads",
            "INTEGER", true, 0, null, 1))
        _columnsAdsChannelsDefaults.put("type_finish", TableInfo.Column("type_finish", "INTEGER",
            true, 0, null, 1))
        _columnsAdsChannelsDefaults.put("type_start", TableInfo.Column("type_start", "INTEGER",
            true, 0, null, 1))
        _columnsAdsChannelsDefaults.put("beat_before_start", TableInfo.Column("beat_before_start",
            "INTEGER", true, 0, null, 1))
        _columnsAdsChannelsDefaults.put("confirm_go_to_site", TableInfo.Column("confirm_go_to_site",
            "INTEGER", true, 0, null, 1))
        _columnsAdsChannelsDefaults.put("return_to_channel_if_noads",
            TableInfo.Column("return_to_channel_if_noads", "INTEGER", true, 0, null, 1))
        _columnsAdsChannelsDefaults.put("show_button_and_text",
            TableInfo.Column("show_button_and_text", "INTEGER", true, 0, null, 1))
        _columnsAdsChannelsDefaults.put("show_interstitial_target",
            TableInfo.Column("show_interstitial_target", "INTEGER", true, 0, null, 1))
        _columnsAdsChannelsDefaults.put("ads_lg_type", TableInfo.Column("ads_lg_type", "INTEGER",
            true, 0, null, 1))
        _columnsAdsChannelsDefaults.put("ads_amount_pre", TableInfo.Column("ads_amount_pre",
            "INTEGER", true, 0, null, 1))
        _columnsAdsChannelsDefaults.put("ads_sequence_pre", TableInfo.Column("ads_sequence_pre",
            "TEXT", true, 0, null, 1))
        _columnsAdsChannelsDefaults.put("request_vitrina_pre", TableInfo.Column("request_vitrina_pre",
            "TEXT", true, 0, null, 1))
        _columnsAdsChannelsDefaults.put("request_vitrina_mid", TableInfo.Column("request_vitrina_mid",
            "TEXT", true, 0, null, 1))
        _columnsAdsChannelsDefaults.put("ads_wait_type", TableInfo.Column("ads_wait_type", "INTEGER",
            true, 0, null, 1))
        _columnsAdsChannelsDefaults.put("exit_fs_enabled", TableInfo.Column("exit_fs_enabled",
            "INTEGER", true, 0, null, 1))
        _columnsAdsChannelsDefaults.put("pause_roll_enabled", TableInfo.Column("pause_roll_enabled",
            "INTEGER", true, 0, null, 1))
        _columnsAdsChannelsDefaults.put("post_roll_enabled", TableInfo.Column("post_roll_enabled",
            "INTEGER", true, 0, null, 1))
        _columnsAdsChannelsDefaults.put("mid_to_end_scte", TableInfo.Column("mid_to_end_scte",
            "INTEGER", true, 0, null, 1))
        // The default is the SQL literal exactly as it appears in the CREATE statement, quotes
        // included.
        _columnsAdsChannelsDefaults.put("ads_sdk_list", TableInfo.Column("ads_sdk_list", "TEXT", true,
            0, "''", 1))
        // The expected default is the word false as written in the DDL, not a numeric 0, so the
        // two texts must stay identical.
        _columnsAdsChannelsDefaults.put("is_send_to_monitoring",
            TableInfo.Column("is_send_to_monitoring", "INTEGER", true, 0, "false", 1))
        // The 30000 and the two later 1 defaults repeat the DEFAULT clauses of the CREATE
        // statement character for character.
        _columnsAdsChannelsDefaults.put("video_ad_timeout_mill",
            TableInfo.Column("video_ad_timeout_mill", "INTEGER", true, 0, "30000", 1))
        _columnsAdsChannelsDefaults.put("slot_number_to_start_interstitial",
            TableInfo.Column("slot_number_to_start_interstitial", "INTEGER", true, 0, "1", 1))
        _columnsAdsChannelsDefaults.put("slot_number_to_start_instream",
            TableInfo.Column("slot_number_to_start_instream", "INTEGER", true, 0, "1", 1))
        val _foreignKeysAdsChannelsDefaults: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesAdsChannelsDefaults: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoAdsChannelsDefaults: TableInfo = TableInfo("ads_channels_defaults",
            _columnsAdsChannelsDefaults, _foreignKeysAdsChannelsDefaults,
            _indicesAdsChannelsDefaults)
        val _existingAdsChannelsDefaults: TableInfo = read(connection, "ads_channels_defaults")
        if (!_infoAdsChannelsDefaults.equals(_existingAdsChannelsDefaults)) {
          return ValidationResult(false, """
              |ads_channels_defaults(ru.alnera.ads.api.data.models.entities.AdsChannelsDefaultsEntity).
              | Expected:
              |""".trimMargin() + _infoAdsChannelsDefaults + """
              |
              | Found:
              |""".trimMargin() + _existingAdsChannelsDefaults)
        }
        // ads_midrolls_pattern is keyed by a TEXT key column. Of its eleven columns, only
        // ads_sequence_mid has a default.
        val _columnsAdsMidrollsPattern: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsAdsMidrollsPattern.put("key", TableInfo.Column("key", "TEXT", true, 1, null, 1))
        _columnsAdsMidrollsPattern.put("type_finish", TableInfo.Column("type_finish", "INTEGER", true,
            0, null, 1))
        _columnsAdsMidrollsPattern.put("type_start", TableInfo.Column("type_start", "INTEGER", true,
            0, null, 1))
        _columnsAdsMidrollsPattern.put("beat_before_start", TableInfo.Column("beat_before_start",
            "INTEGER", true, 0, null, 1))
        _columnsAdsMidrollsPattern.put("confirm_go_to_site", TableInfo.Column("confirm_go_to_site",
            "INTEGER", true, 0, null, 1))
        _columnsAdsMidrollsPattern.put("return_to_channel_if_noads",
            TableInfo.Column("return_to_channel_if_noads", "INTEGER", true, 0, null, 1))
        _columnsAdsMidrollsPattern.put("ads_lg_type", TableInfo.Column("ads_lg_type", "INTEGER", true,
            0, null, 1))
        _columnsAdsMidrollsPattern.put("mid_to_end_scte", TableInfo.Column("mid_to_end_scte",
            "INTEGER", true, 0, null, 1))
        _columnsAdsMidrollsPattern.put("delay", TableInfo.Column("delay", "TEXT", true, 0, null, 1))
        _columnsAdsMidrollsPattern.put("ads_after_vitrina", TableInfo.Column("ads_after_vitrina",
            "INTEGER", true, 0, null, 1))
        // This default matches the DEFAULT '' of the CREATE statement, so rows inserted without
        // this column still pass the NOT NULL rule.
        _columnsAdsMidrollsPattern.put("ads_sequence_mid", TableInfo.Column("ads_sequence_mid",
            "TEXT", true, 0, "''", 1))
        val _foreignKeysAdsMidrollsPattern: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesAdsMidrollsPattern: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoAdsMidrollsPattern: TableInfo = TableInfo("ads_midrolls_pattern",
            _columnsAdsMidrollsPattern, _foreignKeysAdsMidrollsPattern, _indicesAdsMidrollsPattern)
        val _existingAdsMidrollsPattern: TableInfo = read(connection, "ads_midrolls_pattern")
        if (!_infoAdsMidrollsPattern.equals(_existingAdsMidrollsPattern)) {
          return ValidationResult(false, """
              |ads_midrolls_pattern(ru.alnera.ads.api.data.models.entities.AdsMidrollsPatternEntity).
              | Expected:
              |""".trimMargin() + _infoAdsMidrollsPattern + """
              |
              | Found:
              |""".trimMargin() + _existingAdsMidrollsPattern)
        }
        // Eighteen expected columns for ads_channels, keyed by the text key column. The table is
        // validated separately from ads_channels_defaults even though the two share many column
        // names.
        val _columnsAdsChannels: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsAdsChannels.put("key", TableInfo.Column("key", "TEXT", true, 1, null, 1))
        _columnsAdsChannels.put("allow_first_start", TableInfo.Column("allow_first_start", "INTEGER",
            true, 0, null, 1))
        _columnsAdsChannels.put("ads_count", TableInfo.Column("ads_count", "INTEGER", true, 0, null,
            1))
        _columnsAdsChannels.put("allow_not_target_ads", TableInfo.Column("allow_not_target_ads",
            "INTEGER", true, 0, null, 1))
        _columnsAdsChannels.put("show_button_and_text", TableInfo.Column("show_button_and_text",
            "INTEGER", true, 0, null, 1))
        _columnsAdsChannels.put("show_interstitial_target",
            TableInfo.Column("show_interstitial_target", "INTEGER", true, 0, null, 1))
        _columnsAdsChannels.put("ads_lg_type", TableInfo.Column("ads_lg_type", "INTEGER", true, 0,
            null, 1))
        _columnsAdsChannels.put("ads_amount_pre", TableInfo.Column("ads_amount_pre", "INTEGER", true,
            0, null, 1))
        _columnsAdsChannels.put("ads_sequence_pre", TableInfo.Column("ads_sequence_pre", "TEXT", true,
            0, null, 1))
        _columnsAdsChannels.put("ads_wait_type", TableInfo.Column("ads_wait_type", "INTEGER", true, 0,
            null, 1))
        _columnsAdsChannels.put("exit_fs_enabled", TableInfo.Column("exit_fs_enabled", "INTEGER",
            true, 0, null, 1))
        _columnsAdsChannels.put("pause_roll_enabled", TableInfo.Column("pause_roll_enabled",
            "INTEGER", true, 0, null, 1))
        _columnsAdsChannels.put("post_roll_enabled", TableInfo.Column("post_roll_enabled", "INTEGER",
            true, 0, null, 1))
        // These five defaults match those in ads_channels_defaults. Each table is compared only
        // with its own DDL, so changing one table's defaults means editing its CREATE statement
        // and these expectations together.
        _columnsAdsChannels.put("ads_sdk_list", TableInfo.Column("ads_sdk_list", "TEXT", true, 0,
            "''", 1))
        _columnsAdsChannels.put("is_send_to_monitoring", TableInfo.Column("is_send_to_monitoring",
            "INTEGER", true, 0, "false", 1))
        _columnsAdsChannels.put("video_ad_timeout_mill", TableInfo.Column("video_ad_timeout_mill",
            "INTEGER", true, 0, "30000", 1))
        _columnsAdsChannels.put("slot_number_to_start_interstitial",
            TableInfo.Column("slot_number_to_start_interstitial", "INTEGER", true, 0, "1", 1))
        _columnsAdsChannels.put("slot_number_to_start_instream",
            TableInfo.Column("slot_number_to_start_instream", "INTEGER", true, 0, "1", 1))
        val _foreignKeysAdsChannels: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesAdsChannels: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoAdsChannels: TableInfo = TableInfo("ads_channels", _columnsAdsChannels,
            _foreignKeysAdsChannels, _indicesAdsChannels)
        val _existingAdsChannels: TableInfo = read(connection, "ads_channels")
        if (!_infoAdsChannels.equals(_existingAdsChannels)) {
          return ValidationResult(false, """
              |ads_channels(ru.alnera.ads.api.data.models.entities.AdsChannelsEntity).
              | Expected:
              |""".trimMargin() + _infoAdsChannels + """
              |
              | Found:
              |""".trimMargin() + _existingAdsChannels)
        }
        // ads_replace_param has a text key and three text columns, none with a default, so every
        // insert must supply all four.
        val _columnsAdsReplaceParam: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsAdsReplaceParam.put("key", TableInfo.Column("key", "TEXT", true, 1, null, 1))
        _columnsAdsReplaceParam.put("ad_channel_id_sbsell", TableInfo.Column("ad_channel_id_sbsell",
            "TEXT", true, 0, null, 1))
        _columnsAdsReplaceParam.put("ad_channel_theme", TableInfo.Column("ad_channel_theme", "TEXT",
            true, 0, null, 1))
        _columnsAdsReplaceParam.put("ad_channel_category",
            TableInfo.Column("ad_channel_category", "TEXT", true, 0, null, 1))
        val _foreignKeysAdsReplaceParam: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesAdsReplaceParam: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoAdsReplaceParam: TableInfo = TableInfo("ads_replace_param", _columnsAdsReplaceParam,
            _foreignKeysAdsReplaceParam, _indicesAdsReplaceParam)
        val _existingAdsReplaceParam: TableInfo = read(connection, "ads_replace_param")
        if (!_infoAdsReplaceParam.equals(_existingAdsReplaceParam)) {
          return ValidationResult(false, """
              |ads_replace_param(ru.alnera.ads.api.data.models.entities.AdsReplaceParamEntity).
              | Expected:
              |""".trimMargin() + _infoAdsReplaceParam + """
              |
              | Found:
              |""".trimMargin() + _existingAdsReplaceParam)
        }
        // A text key mapped to one integer value, so each key holds exactly one timeout value.
        val _columnsFastMidrollTimeouts: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsFastMidrollTimeouts.put("key", TableInfo.Column("key", "TEXT", true, 1, null, 1))
        _columnsFastMidrollTimeouts.put("value", TableInfo.Column("value", "INTEGER", true, 0, null,
            1))
        val _foreignKeysFastMidrollTimeouts: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesFastMidrollTimeouts: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoFastMidrollTimeouts: TableInfo = TableInfo("fast_midroll_timeouts",
            _columnsFastMidrollTimeouts, _foreignKeysFastMidrollTimeouts, _indicesFastMidrollTimeouts)
        val _existingFastMidrollTimeouts: TableInfo = read(connection, "fast_midroll_timeouts")
        if (!_infoFastMidrollTimeouts.equals(_existingFastMidrollTimeouts)) {
          return ValidationResult(false, """
              |fast_midroll_timeouts(ru.alnera.ads.api.data.models.entities.AdsFastMidrollTimeoutsEntity).
              | Expected:
              |""".trimMargin() + _infoFastMidrollTimeouts + """
              |
              | Found:
              |""".trimMargin() + _existingFastMidrollTimeouts)
        }
        val _columnsAdsBodyPrimitives: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsAdsBodyPrimitives.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsAdsBodyPrimitives.put("yandex_sdk_url", TableInfo.Column("yandex_sdk_url", "TEXT",
            true, 0, null, 1))
        // The expected defaults "27" and "55" match the DEFAULT clauses of the CREATE statement; a
        // live table with other defaults can fail here.
        _columnsAdsBodyPrimitives.put("interval_request_v", TableInfo.Column("interval_request_v",
            "INTEGER", true, 0, "27", 1))
        _columnsAdsBodyPrimitives.put("cache_ttl_v", TableInfo.Column("cache_ttl_v", "INTEGER", true,
            0, "55", 1))
        _columnsAdsBodyPrimitives.put("applovin_sdk_key", TableInfo.Column("applovin_sdk_key", "TEXT",
            true, 0, "''", 1))
        val _foreignKeysAdsBodyPrimitives: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesAdsBodyPrimitives: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoAdsBodyPrimitives: TableInfo = TableInfo("ads_body_primitives",
            _columnsAdsBodyPrimitives, _foreignKeysAdsBodyPrimitives, _indicesAdsBodyPrimitives)
        val _existingAdsBodyPrimitives: TableInfo = read(connection, "ads_body_primitives")
        if (!_infoAdsBodyPrimitives.equals(_existingAdsBodyPrimitives)) {
          return ValidationResult(false, """
              |ads_body_primitives(ru.alnera.ads.api.data.models.entities.AdsBodyPrimitivesEntity).
              | Expected:
              |""".trimMargin() + _infoAdsBodyPrimitives + """
              |
              | Found:
              |""".trimMargin() + _existingAdsBodyPrimitives)
        }
        // soc_dem is keyed by channel_id alone, and expiry_date is expected as a not-null INTEGER
        // without a default.
        val _columnsSocDem: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsSocDem.put("channel_id", TableInfo.Column("channel_id", "INTEGER", true, 1, null, 1))
        _columnsSocDem.put("mh_vtr_id", TableInfo.Column("mh_vtr_id", "TEXT", true, 0, null, 1))
        _columnsSocDem.put("recheck_on_channel_change",
            TableInfo.Column("recheck_on_channel_change", "INTEGER", true, 0, null, 1))
        _columnsSocDem.put("expiry_date", TableInfo.Column("expiry_date", "INTEGER", true, 0, null,
            1))
        val _foreignKeysSocDem: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesSocDem: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoSocDem: TableInfo = TableInfo("soc_dem", _columnsSocDem, _foreignKeysSocDem,
            _indicesSocDem)
        val _existingSocDem: TableInfo = read(connection, "soc_dem")
        if (!_infoSocDem.equals(_existingSocDem)) {
          return ValidationResult(false, """
              |soc_dem(ru.alnera.ads.api.data.models.entities.socDem.SocDemEntity).
              | Expected:
              |""".trimMargin() + _infoSocDem + """
              |
              | Found:
              |""".trimMargin() + _existingSocDem)
        }
        val _columnsSocioDemographics: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsSocioDemographics.put("channel_id", TableInfo.Column("channel_id", "INTEGER", true,
            1, null, 1))
        // Position 2 places key after channel_id in the composite key. This allows one value for
        // each key within a channel.
        _columnsSocioDemographics.put("key", TableInfo.Column("key", "TEXT", true, 2, null, 1))
        _columnsSocioDemographics.put("value", TableInfo.Column("value", "TEXT", true, 0, null, 1))
        val _foreignKeysSocioDemographics: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesSocioDemographics: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoSocioDemographics: TableInfo = TableInfo("socio_demographics",
            _columnsSocioDemographics, _foreignKeysSocioDemographics, _indicesSocioDemographics)
        val _existingSocioDemographics: TableInfo = read(connection, "socio_demographics")
        if (!_infoSocioDemographics.equals(_existingSocioDemographics)) {
          return ValidationResult(false, """
              |socio_demographics(ru.alnera.ads.api.data.models.entities.socDem.SocioDemographicsEntity).
              | Expected:
              |""".trimMargin() + _infoSocioDemographics + """
              |
              | Found:
              |""".trimMargin() + _existingSocioDemographics)
        }
        // Reached only when all eighteen tables matched. The null message means there is nothing
        // to report.
        return ValidationResult(true, null)
      }
    }
    // The delegate keeps no state between calls. Every check above reads the live schema again
    // through the connection it is given.
    return _openDelegate
  }

  /**
   * Lists the seven automatic migrations that take a file from any version 1 through 7 up to 8.
   * Room chains them by their start and end versions, so a file at version 3 runs 3 to 4, 4 to 5,
   * 5 to 6, 6 to 7 and 7 to 8 in turn.
   */
  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    // The chain starts at version 1, the oldest version this code can upgrade automatically.
    _autoMigrations.add(AdsDatabase_AutoMigration_1_2_Impl())
    _autoMigrations.add(AdsDatabase_AutoMigration_2_3_Impl())
    _autoMigrations.add(AdsDatabase_AutoMigration_3_4_Impl())
    _autoMigrations.add(AdsDatabase_AutoMigration_4_5_Impl())
    _autoMigrations.add(AdsDatabase_AutoMigration_5_6_Impl())
    _autoMigrations.add(AdsDatabase_AutoMigration_6_7_Impl())
    // The final step ends at version 8, the version passed to RoomOpenDelegate, so after it
    // onValidateSchema judges the result.
    _autoMigrations.add(AdsDatabase_AutoMigration_7_8_Impl())
    // The list is built fresh on every call, and the order of the adds has no bearing on which
    // steps Room picks.
    return _autoMigrations
  }

  /**
   * For each DAO interface, records the converter classes its implementation declares it needs.
   * Room checks these against the converters supplied to the database builder.
   */
  public override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(AdsDao::class, AdsDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(AdsTargetDao::class, AdsTargetDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(AdsGlobalDao::class, AdsGlobalDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(AdsBannersDao::class, AdsBannersDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(AdsBeatDao::class, AdsBeatDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(AdsBeatGlobalDao::class, AdsBeatGlobalDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(AdsTeletargetDao::class, AdsTeletargetDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(TeletargetTzDao::class, TeletargetTzDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(AdsMidrollChannelsDao::class,
        AdsMidrollChannelsDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(AdsVpaidDao::class, AdsVpaidDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(AdsChannelsDefaultsDao::class,
        AdsChannelsDefaultsDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(AdsMidrollsPatternDao::class,
        AdsMidrollsPatternDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(AdsChannelsDao::class, AdsChannelsDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(AdsReplaceParamDao::class, AdsReplaceParamDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(AdsFastMidrollTimeoutsDao::class,
        AdsFastMidrollTimeoutsDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(AdsBodyPrimitivesDao::class,
        AdsBodyPrimitivesDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(SocDemDao::class, SocDemDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(SocioDemographicsDao::class,
        SocioDemographicsDao_Impl.getRequiredConverters())
    // The map holds one entry for each of the eighteen DAOs, matching the lazy holders and
    // accessors.
    return _typeConvertersMap
  }

  /**
   * No auto-migration declares a spec class. The returned set is therefore empty, and Room needs
   * no spec instances from the builder.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  /**
   * Deletes every row from the eighteen tables and keeps their structure. room_master_table is not
   * in the list, so the stored identity hash survives a clear.
   */
  public override fun clearAllTables() {
    // Passing false tells Room the schema has no foreign keys, which matches the empty foreign-key
    // sets in onValidateSchema, so the deletes may run in any order.
    super.performClear(false, "ads_entity", "ads_target", "ads_global", "ads_banners", "ads_beat",
        "ads_beat_global", "ads_teletarget", "teletarget_tz", "ads_midroll_channels", "vpaid",
        "ads_channels_defaults", "ads_midrolls_pattern", "ads_channels", "ads_replace_param",
        "fast_midroll_timeouts", "ads_body_primitives", "soc_dem", "socio_demographics")
  }

  /**
   * Each accessor returns its lazy holder's value: the first call builds the DAO, and later calls
   * return that same instance.
   */
  public override fun adsDao(): AdsDao = _adsDao.value

  public override fun adsTargetDao(): AdsTargetDao = _adsTargetDao.value

  public override fun adsGlobalDao(): AdsGlobalDao = _adsGlobalDao.value

  public override fun adsBannersDao(): AdsBannersDao = _adsBannersDao.value

  public override fun adsBeatDao(): AdsBeatDao = _adsBeatDao.value

  public override fun adsBeatGlobalDao(): AdsBeatGlobalDao = _adsBeatGlobalDao.value

  public override fun adsTeletargetDao(): AdsTeletargetDao = _adsTeletargetDao.value

  public override fun teletargetTzDao(): TeletargetTzDao = _teletargetTzDao.value

  public override fun adsMidrollChannelsDao(): AdsMidrollChannelsDao = _adsMidrollChannelsDao.value

  public override fun adsVpaidDao(): AdsVpaidDao = _adsVpaidDao.value

  public override fun adsChannelsDefaultsDao(): AdsChannelsDefaultsDao = _adsChannelsDefaultsDao.value

  public override fun adsMidrollsPatternDao(): AdsMidrollsPatternDao = _adsMidrollsPatternDao.value

  public override fun adsChannelsDao(): AdsChannelsDao = _adsChannelsDao.value

  public override fun adsReplaceParamDao(): AdsReplaceParamDao = _adsReplaceParamDao.value

  public override fun adsFastMidrollTimeoutsDao(): AdsFastMidrollTimeoutsDao =
      _adsFastMidrollTimeoutsDao.value

  public override fun adsBodyPrimitivesDao(): AdsBodyPrimitivesDao = _adsBodyPrimitivesDao.value

  public override fun socDemDao(): SocDemDao = _socDemDao.value

  /**
   * The last accessor completes the set of eighteen. All of them share this same instance, so DAOs
   * obtained from one database object work against the same file.
   */
  public override fun socioDemographicsDao(): SocioDemographicsDao = _socioDemographicsDao.value
}
