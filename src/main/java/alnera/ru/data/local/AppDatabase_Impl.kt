/*
 * Implements the app's Room database: it creates, checks, migrates and clears sixteen SQLite
 * tables and hands out sixteen DAO objects, each built lazily on first request. When Room opens
 * the file it calls createOpenDelegate. On a fresh file the returned delegate creates the tables.
 * On an older file Room runs the migrations from createAutoMigrations until version 23 is reached,
 * and onValidateSchema then compares every table with the layout the code expects. onOpen wires up
 * the invalidation tracker, which is built from the same table names, so writes can notify
 * observers of those tables. Each table name is repeated in createInvalidationTracker,
 * createAllTables, dropAllTables, onValidateSchema and clearAllTables, and any schema change must
 * keep all five in step with the version number and the identity hash.
 */
package alnera.ru.`data`.local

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

/**
 * Concrete AppDatabase that the Room builder instantiates. It holds no rows itself, only the DAO
 * holders and the delegate that creates and checks the schema; each DAO is constructed with this
 * database object.
 */
@Suppress("unchecked_cast", "RedundantVisibilityModifier")
public class AppDatabase_Impl : AppDatabase() {
  /**
   * Built on the first call to playlistDao() and reused for the life of this database object.
   * Kotlin's default lazy is synchronized, so two threads asking at the same moment still get one
   * shared instance. Every holder below follows the same pattern.
   */
  private val _playlistDao: Lazy<PlaylistDao> = lazy {
    PlaylistDao_Impl(this)
  }

  /**
   * Backs configDao(); like every holder here, it is created only when first requested, so DAOs
   * that are never used cost nothing.
   */
  private val _configDao: Lazy<ConfigDao> = lazy {
    ConfigDao_Impl(this)
  }

  private val _favouritesDao: Lazy<FavouritesDao> = lazy {
    FavouritesDao_Impl(this)
  }

  private val _adsDao: Lazy<AdsDao> = lazy {
    AdsDao_Impl(this)
  }

  /**
   * Backs channelsDao(); the DAO is constructed with this database, not with a connection, so it
   * can be requested before the file is opened.
   */
  private val _channelsDao: Lazy<ChannelsDao> = lazy {
    ChannelsDao_Impl(this)
  }

  private val _midrollChannelsDao: Lazy<MidrollChannelsDao> = lazy {
    MidrollChannelsDao_Impl(this)
  }

  private val _adsBeatDao: Lazy<AdsBeatDao> = lazy {
    AdsBeatDao_Impl(this)
  }

  private val _adsBeatGlobalDao: Lazy<AdsBeatGlobalDao> = lazy {
    AdsBeatGlobalDao_Impl(this)
  }

  private val _packsDao: Lazy<PacksDao> = lazy {
    PacksDao_Impl(this)
  }

  /**
   * Backs paymentDao(); it is built on first use like the rest and is never replaced afterwards.
   */
  private val _paymentDao: Lazy<PaymentDao> = lazy {
    PaymentDao_Impl(this)
  }

  private val _packsChannelDao: Lazy<PacksChannelDao> = lazy {
    PacksChannelDao_Impl(this)
  }

  private val _categoriesDao: Lazy<CategoriesDao> = lazy {
    CategoriesDao_Impl(this)
  }

  private val _adsTeletargetDao: Lazy<AdsTeletargetDao> = lazy {
    AdsTeletargetDao_Impl(this)
  }

  private val _docsDao: Lazy<DocsDao> = lazy {
    DocsDao_Impl(this)
  }

  private val _autoPauseDao: Lazy<AutoPauseDao> = lazy {
    AutoPauseDao_Impl(this)
  }

  private val _teleportDao: Lazy<TeleportDao> = lazy {
    TeleportDao_Impl(this)
  }

  /**
   * Tells Room which tables to watch for changes. The shadow-table map stays empty because no
   * table here is created as a virtual full-text-search table, and the view map stays empty
   * because the schema declares no views. Each name must match a table in createAllTables exactly,
   * because asking the tracker to observe a name it was not given fails, and a table left out here
   * can never notify its observers.
   */
  override fun createInvalidationTracker(): InvalidationTracker {
    val shadowTablesMap =
      mutableMapOf<String, String>()
    val viewTables = mutableMapOf<String, Set<String>>()
    return InvalidationTracker(
      this,
      shadowTablesMap,
      viewTables,
      "playlist",
      "config",
      "favourites",
      "channels",
      "ads",
      "midroll_channels",
      "ads_beat",
      "ads_beat_global",
      "packs",
      "payment",
      "packs_channels",
      "categories",
      "ads_teletarget",
      "docs_data",
      "auto_pause",
      "teleport"
    )
  }

  /**
   * Builds the delegate Room uses to create, migrate and check the schema. The version 23 is
   * compared with the file's stored version to choose between creating, migrating or the builder's
   * fallback. The first hash is the identity hash that createAllTables also writes into
   * room_master_table. The second is the legacy form of the hash, accepted from files written by
   * older Room releases. Any change to a table below needs a new version and new hashes.
   */
  public override fun createOpenDelegate(): RoomOpenDelegate {
    val _openDelegate = object : RoomOpenDelegate(23,
        "1fb376aeeadaa0ab24f45477cc9d78de", "4f76cd50d15c4510f205d88697cb3dda") {
      // Runs on a file that has no schema yet, and again after dropAllTables when the builder
      // allows destructive fallback. IF NOT EXISTS keeps a repeated call from failing on tables
      // that already exist. None of these statements declares a foreign key or an index, which
      // matches the empty sets that onValidateSchema expects for every table.
      public override fun createAllTables(connection: SQLiteConnection) {
        // The primary key is valid alone, so the table holds at most one row per valid value. The
        // three date_activate columns are NOT NULL with DEFAULT 0, and SQLite accepts a NOT NULL
        // column added by ALTER TABLE only when it has a non-null default, so existing rows get 0
        // when a migration adds these columns.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `playlist` (`valid` INTEGER NOT NULL, `total` INTEGER NOT NULL, `cacheKey` TEXT, `userTimeZone` INTEGER, `date_activate_v` INTEGER NOT NULL DEFAULT 0, `date_activate_m` INTEGER NOT NULL DEFAULT 0, `date_activate_n` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`valid`))")
        // Keyed by the text hashSum, so rows with different hashSum values can coexist.
        // adsParamsForReplace defaults to the text '{}', both vitrina intervals default to 10, and
        // chromecastId defaults to the literal 'CAST_APP_ID'. lime_events_url is nullable yet has
        // a default of '', so rows added by ALTER TABLE get '' while an explicit NULL is still
        // allowed.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `config` (`hashSum` TEXT NOT NULL, `regions` TEXT NOT NULL, `adsGlobal` TEXT NOT NULL, `adsBeats` TEXT NOT NULL, `adsBeatGlobal` TEXT NOT NULL, `rateTimeout` INTEGER NOT NULL, `vpaid` TEXT NOT NULL, `shareText` TEXT NOT NULL, `adsChannelsDefaults` TEXT NOT NULL, `adsChannels` TEXT NOT NULL, `adsMidrollsPattern` TEXT NOT NULL, `adsParamsForReplace` TEXT NOT NULL DEFAULT '{}', `getEpgCategory` TEXT NOT NULL, `region` TEXT NOT NULL, `vitrina_request_interval` INTEGER NOT NULL DEFAULT 10, `vitrina_cache_time` INTEGER NOT NULL DEFAULT 10, `chromecastId` TEXT NOT NULL DEFAULT 'CAST_APP_ID', `yandex_sdk_url` TEXT, `user_minutes` INTEGER NOT NULL DEFAULT 0, `date_activate_v` INTEGER NOT NULL DEFAULT 0, `date_activate_m` INTEGER NOT NULL DEFAULT 0, `date_activate_n` INTEGER NOT NULL DEFAULT 0, `lime_events_url` TEXT DEFAULT '', PRIMARY KEY(`hashSum`))")
        // channel_id is an INTEGER key here, while channels.id below is TEXT. No foreign key ties
        // the two tables, so removing a channel does not by itself remove its favourites row.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `favourites` (`channel_id` INTEGER NOT NULL, `flag` INTEGER NOT NULL, `fav_sort` INTEGER NOT NULL, PRIMARY KEY(`channel_id`))")
        // Keyed by the text id. The last four columns carry defaults (0 or ''), so rows that
        // existed before those columns were added read as not using an external player, no DRM and
        // an empty keyserver.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `channels` (`id` TEXT NOT NULL, `name_ru` TEXT NOT NULL, `address` TEXT NOT NULL, `sort_index` INTEGER NOT NULL, `access` INTEGER NOT NULL, `number` TEXT, `image` TEXT, `is_foreign` INTEGER NOT NULL, `region_code` INTEGER NOT NULL, `sort` INTEGER NOT NULL, `drm_status` INTEGER NOT NULL, `is_federal` INTEGER NOT NULL, `use_foreign_player` INTEGER NOT NULL, `owner` TEXT NOT NULL, `categories` TEXT NOT NULL, `vitrina_events_url` TEXT NOT NULL, `has_epg` INTEGER NOT NULL, `stream_tz` INTEGER NOT NULL, `with_url_sound` INTEGER NOT NULL, `foreign_player_key` INTEGER NOT NULL, `foreign_player` TEXT, `is_vitrina` INTEGER NOT NULL, `stream_data` TEXT NOT NULL, `fav_sort` INTEGER NOT NULL, `flag` INTEGER NOT NULL, `use_external_player` INTEGER NOT NULL DEFAULT 0, `external_player_code` TEXT NOT NULL DEFAULT '', `drm` INTEGER NOT NULL DEFAULT 0, `keyserver` TEXT NOT NULL DEFAULT '', PRIMARY KEY(`id`))")
        // key is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite picks the value when an insert
        // leaves it NULL. It never reuses a number, even after deletes, and keeps the highest
        // value in its sqlite_sequence table. The text id is not unique, so several rows may share
        // one id.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `ads` (`key` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` TEXT NOT NULL, `url` TEXT NOT NULL, `online` INTEGER NOT NULL, `archive` INTEGER NOT NULL, `typeSdk` TEXT NOT NULL, `typeIdentity` TEXT NOT NULL, `typeBlock` INTEGER NOT NULL, `typeDevice` INTEGER NOT NULL, `orientation` INTEGER NOT NULL, `code` TEXT NOT NULL, `enableCache` INTEGER NOT NULL, `window` INTEGER NOT NULL, `channels` TEXT NOT NULL, `sort` INTEGER NOT NULL, `widthPercent` REAL, `maxWidthPercent` REAL, `adParams` TEXT NOT NULL, `owner` TEXT, `type_ads` TEXT NOT NULL, `is_send_to_monitoring` INTEGER NOT NULL DEFAULT 0)")
        // The key is the pair (id, profile_type), so one id can appear once per profile type. For
        // example ('5','a') and ('5','b') can coexist, while a second ('5','a') conflicts.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `midroll_channels` (`id` TEXT NOT NULL, `profile_type` TEXT NOT NULL, PRIMARY KEY(`id`, `profile_type`))")
        // As in midroll_channels, the key is (id, profile_type), here with an INTEGER id, so each
        // beat id can be stored once for each profile type.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `ads_beat` (`id` INTEGER NOT NULL, `enabled` INTEGER NOT NULL, `link` TEXT NOT NULL, `link_sound` TEXT NOT NULL, `delay` TEXT NOT NULL, `delay_old` TEXT NOT NULL, `text` TEXT NOT NULL, `ads_after_vitrina` INTEGER NOT NULL, `profile_type` TEXT NOT NULL, PRIMARY KEY(`id`, `profile_type`))")
        // profile_type alone is the key, so the table holds at most one global beat row per
        // profile type.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `ads_beat_global` (`enabled` INTEGER NOT NULL, `link` TEXT NOT NULL, `link_sound` TEXT NOT NULL, `ads_after_vitrina` INTEGER NOT NULL, `profile_type` TEXT NOT NULL, PRIMARY KEY(`profile_type`))")
        // Keyed by packId. promoPrice is the only nullable column, and duration_en defaults to ''
        // so that rows predating that column stay valid under NOT NULL.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `packs` (`packId` TEXT NOT NULL, `nameRu` TEXT NOT NULL, `descriptionRu` TEXT NOT NULL, `duration` TEXT NOT NULL, `duration_en` TEXT NOT NULL DEFAULT '', `nameEn` TEXT NOT NULL, `descriptionEn` TEXT NOT NULL, `hidden` INTEGER NOT NULL, `image` TEXT NOT NULL, `adult` INTEGER NOT NULL, `type` INTEGER NOT NULL, `isPromo` INTEGER NOT NULL, `promoDesc` TEXT NOT NULL, `cancelPeriod` INTEGER NOT NULL, `color` TEXT NOT NULL, `isBase` INTEGER NOT NULL, `archived` INTEGER NOT NULL, `packDesc` TEXT NOT NULL, `promoPrice` TEXT, `typeDescr` TEXT NOT NULL, `paymentType` INTEGER NOT NULL, `identifier` TEXT NOT NULL, `paid` INTEGER NOT NULL, `price` TEXT NOT NULL, `promoAvailable` INTEGER NOT NULL, PRIMARY KEY(`packId`))")
        // id is AUTOINCREMENT, as in ads, so SQLite numbers each payment method row and never
        // reuses a number.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `payment` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `paymentMethod` TEXT NOT NULL, `paymentMethodUrl` TEXT NOT NULL)")
        // The key (packId, channelId) lets one channel belong to many packs, but only once in each
        // pack. The key order follows the PRIMARY KEY clause, not the column order.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `packs_channels` (`packId` TEXT NOT NULL, `address` TEXT NOT NULL, `channelId` TEXT NOT NULL, `image` TEXT, `nameEn` TEXT NOT NULL, `nameRu` TEXT NOT NULL, PRIMARY KEY(`packId`, `channelId`))")
        // Keyed by the integer id; identifier is not declared unique, so uniqueness of the
        // identifier text is not enforced by SQLite.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `categories` (`id` INTEGER NOT NULL, `identifier` TEXT NOT NULL, `ru_name` TEXT NOT NULL, `en_name` TEXT NOT NULL, `sort` INTEGER NOT NULL, `type` TEXT NOT NULL, PRIMARY KEY(`id`))")
        // At most one row per channel_id. Here channel_id is TEXT, matching channels.id rather
        // than favourites.channel_id.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `ads_teletarget` (`channel_id` TEXT NOT NULL, `tz` TEXT NOT NULL, `url` TEXT NOT NULL, PRIMARY KEY(`channel_id`))")
        // Both document texts are nullable, so a row can exist before either text is known.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `docs_data` (`id` INTEGER NOT NULL, `user_agreement` TEXT, `privacy_policy` TEXT, PRIMARY KEY(`id`))")
        // A plain keyed row with no defaults, so every insert must supply enabled and
        // inactivity_hours.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `auto_pause` (`id` INTEGER NOT NULL, `enabled` INTEGER NOT NULL, `inactivity_hours` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // teleport_enabled defaults to 0 and api_key to '', so a row created without them reads as
        // disabled with an empty key.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `teleport` (`id` INTEGER NOT NULL, `teleport_enabled` INTEGER NOT NULL DEFAULT 0, `api_key` TEXT NOT NULL DEFAULT '', PRIMARY KEY(`id`))")
        // Room's own bookkeeping table. On every open Room reads the identity hash stored in the
        // row with id 42 and compares it with the first hash given to the delegate. A file whose
        // stored hash differs is rejected rather than used with the wrong layout.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE keeps exactly one bookkeeping row, so running table creation again
        // overwrites the hash instead of adding a second row.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1fb376aeeadaa0ab24f45477cc9d78de')")
      }

      // Used by Room's destructive fallback just before createAllTables. It drops only the sixteen
      // app tables and leaves room_master_table alone; createAllTables then overwrites its row.
      // The order of the drops does not matter because no table references another.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `playlist`")
        connection.execSQL("DROP TABLE IF EXISTS `config`")
        connection.execSQL("DROP TABLE IF EXISTS `favourites`")
        connection.execSQL("DROP TABLE IF EXISTS `channels`")
        connection.execSQL("DROP TABLE IF EXISTS `ads`")
        connection.execSQL("DROP TABLE IF EXISTS `midroll_channels`")
        connection.execSQL("DROP TABLE IF EXISTS `ads_beat`")
        connection.execSQL("DROP TABLE IF EXISTS `ads_beat_global`")
        connection.execSQL("DROP TABLE IF EXISTS `packs`")
        connection.execSQL("DROP TABLE IF EXISTS `payment`")
        connection.execSQL("DROP TABLE IF EXISTS `packs_channels`")
        connection.execSQL("DROP TABLE IF EXISTS `categories`")
        connection.execSQL("DROP TABLE IF EXISTS `ads_teletarget`")
        connection.execSQL("DROP TABLE IF EXISTS `docs_data`")
        connection.execSQL("DROP TABLE IF EXISTS `auto_pause`")
        connection.execSQL("DROP TABLE IF EXISTS `teleport`")
      }

      // Called after createAllTables on a new file. Nothing is inserted here, so a new database
      // starts with every table empty.
      public override fun onCreate(connection: SQLiteConnection) {
      }

      // Runs on every open, after creation or migration. internalInitInvalidationTracker sets up
      // change tracking on this connection; without it, writes made through the DAOs would not
      // reach observers of these tables.
      public override fun onOpen(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
      }

      // Before any migration runs, this drops the triggers Room uses to keep full-text-search
      // shadow tables in sync, so a migration that alters tables is not blocked by stale triggers.
      // This schema defines no such tables, so there is normally nothing to drop.
      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      // Nothing extra runs after migrating; checking the migrated tables is left to
      // onValidateSchema.
      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Checks the tables one at a time in the order below and stops at the first mismatch. The
      // failed result names the table and its entity class and shows the expected and found
      // layouts; tables after the mismatch are not checked. For each table it builds the expected
      // TableInfo from column descriptors and compares it with the live one, and Room turns a
      // failed result into an error that stops the open.
      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsPlaylist: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // The Column arguments are: name, declared type, not-null flag, position in the primary
        // key (1-based, 0 for columns outside the key), default value as SQL text, and origin.
        // Here valid is position 1 of a one-column key, matching PRIMARY KEY(`valid`).
        _columnsPlaylist.put("valid", TableInfo.Column("valid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlaylist.put("total", TableInfo.Column("total", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // notNull is false because cacheKey has no NOT NULL in createAllTables; setting it true
        // here would fail validation on every file.
        _columnsPlaylist.put("cacheKey", TableInfo.Column("cacheKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlaylist.put("userTimeZone", TableInfo.Column("userTimeZone", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // The default is written as the SQL text "0", exactly as in the DEFAULT clause, because
        // defaults are compared as text.
        _columnsPlaylist.put("date_activate_v", TableInfo.Column("date_activate_v", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsPlaylist.put("date_activate_m", TableInfo.Column("date_activate_m", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsPlaylist.put("date_activate_n", TableInfo.Column("date_activate_n", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysPlaylist: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesPlaylist: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoPlaylist: TableInfo = TableInfo("playlist", _columnsPlaylist, _foreignKeysPlaylist,
            _indicesPlaylist)
        val _existingPlaylist: TableInfo = read(connection, "playlist")
        // The comparison covers the table name, columns, foreign keys and indices. Column types
        // are compared by SQLite type affinity, not by exact spelling, so a column declared INT
        // would still match INTEGER.
        if (!_infoPlaylist.equals(_existingPlaylist)) {
          // trimMargin strips everything up to each '|', giving lines like "playlist(...).", "
          // Expected:", the expected dump, " Found:" and the found dump, which together point to
          // the column that drifted.
          return RoomOpenDelegate.ValidationResult(false, """
              |playlist(alnera.ru.domain.models.playlist.PlaylistData).
              | Expected:
              |${_infoPlaylist}
              | Found:
              |${_existingPlaylist}
              """.trimMargin())
        }
        val _columnsConfig: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // hashSum is position 1 of a single-column key, as in PRIMARY KEY(`hashSum`); all other
        // config columns use position 0.
        _columnsConfig.put("hashSum", TableInfo.Column("hashSum", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsConfig.put("regions", TableInfo.Column("regions", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsConfig.put("adsGlobal", TableInfo.Column("adsGlobal", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsConfig.put("adsBeats", TableInfo.Column("adsBeats", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsConfig.put("adsBeatGlobal", TableInfo.Column("adsBeatGlobal", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsConfig.put("rateTimeout", TableInfo.Column("rateTimeout", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsConfig.put("vpaid", TableInfo.Column("vpaid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsConfig.put("shareText", TableInfo.Column("shareText", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsConfig.put("adsChannelsDefaults", TableInfo.Column("adsChannelsDefaults", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsConfig.put("adsChannels", TableInfo.Column("adsChannels", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsConfig.put("adsMidrollsPattern", TableInfo.Column("adsMidrollsPattern", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // The default keeps its single quotes ("'{}'") because text defaults are compared as SQL
        // text. Integer defaults such as "10" on the following lines have no quotes.
        _columnsConfig.put("adsParamsForReplace", TableInfo.Column("adsParamsForReplace", "TEXT", true, 0, "'{}'", TableInfo.CREATED_FROM_ENTITY))
        _columnsConfig.put("getEpgCategory", TableInfo.Column("getEpgCategory", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsConfig.put("region", TableInfo.Column("region", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsConfig.put("vitrina_request_interval", TableInfo.Column("vitrina_request_interval", "INTEGER", true, 0, "10", TableInfo.CREATED_FROM_ENTITY))
        _columnsConfig.put("vitrina_cache_time", TableInfo.Column("vitrina_cache_time", "INTEGER", true, 0, "10", TableInfo.CREATED_FROM_ENTITY))
        // The quoted 'CAST_APP_ID' must match the DEFAULT clause character for character.
        _columnsConfig.put("chromecastId", TableInfo.Column("chromecastId", "TEXT", true, 0, "'CAST_APP_ID'", TableInfo.CREATED_FROM_ENTITY))
        _columnsConfig.put("yandex_sdk_url", TableInfo.Column("yandex_sdk_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsConfig.put("user_minutes", TableInfo.Column("user_minutes", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsConfig.put("date_activate_v", TableInfo.Column("date_activate_v", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsConfig.put("date_activate_m", TableInfo.Column("date_activate_m", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsConfig.put("date_activate_n", TableInfo.Column("date_activate_n", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        // The only config column that is nullable (false) and also has a default, written as "''"
        // for the empty text.
        _columnsConfig.put("lime_events_url", TableInfo.Column("lime_events_url", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysConfig: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesConfig: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoConfig: TableInfo = TableInfo("config", _columnsConfig, _foreignKeysConfig,
            _indicesConfig)
        // Reads the live config table for comparison in the same way as for playlist.
        val _existingConfig: TableInfo = read(connection, "config")
        if (!_infoConfig.equals(_existingConfig)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |config(alnera.ru.domain.models.config.ConfigData).
              | Expected:
              |${_infoConfig}
              | Found:
              |${_existingConfig}
              """.trimMargin())
        }
        val _columnsFavourites: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // Declared INTEGER with key position 1, matching favourites.channel_id in createAllTables.
        _columnsFavourites.put("channel_id", TableInfo.Column("channel_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFavourites.put("flag", TableInfo.Column("flag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFavourites.put("fav_sort", TableInfo.Column("fav_sort", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysFavourites: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesFavourites: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoFavourites: TableInfo = TableInfo("favourites", _columnsFavourites,
            _foreignKeysFavourites, _indicesFavourites)
        val _existingFavourites: TableInfo = read(connection, "favourites")
        if (!_infoFavourites.equals(_existingFavourites)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |favourites(alnera.ru.domain.models.FavouriteData).
              | Expected:
              |${_infoFavourites}
              | Found:
              |${_existingFavourites}
              """.trimMargin())
        }
        val _columnsChannels: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // The text id is position 1 of the channels key. Changing it to INTEGER would change its
        // affinity and fail validation.
        _columnsChannels.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChannels.put("name_ru", TableInfo.Column("name_ru", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChannels.put("address", TableInfo.Column("address", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChannels.put("sort_index", TableInfo.Column("sort_index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChannels.put("access", TableInfo.Column("access", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // number and image are nullable (false), matching the missing NOT NULL in createAllTables;
        // every other channels column before foreign_player is required.
        _columnsChannels.put("number", TableInfo.Column("number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChannels.put("image", TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChannels.put("is_foreign", TableInfo.Column("is_foreign", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChannels.put("region_code", TableInfo.Column("region_code", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChannels.put("sort", TableInfo.Column("sort", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChannels.put("drm_status", TableInfo.Column("drm_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChannels.put("is_federal", TableInfo.Column("is_federal", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChannels.put("use_foreign_player", TableInfo.Column("use_foreign_player", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChannels.put("owner", TableInfo.Column("owner", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChannels.put("categories", TableInfo.Column("categories", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChannels.put("vitrina_events_url", TableInfo.Column("vitrina_events_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChannels.put("has_epg", TableInfo.Column("has_epg", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChannels.put("stream_tz", TableInfo.Column("stream_tz", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChannels.put("with_url_sound", TableInfo.Column("with_url_sound", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChannels.put("foreign_player_key", TableInfo.Column("foreign_player_key", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChannels.put("foreign_player", TableInfo.Column("foreign_player", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChannels.put("is_vitrina", TableInfo.Column("is_vitrina", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChannels.put("stream_data", TableInfo.Column("stream_data", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChannels.put("fav_sort", TableInfo.Column("fav_sort", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChannels.put("flag", TableInfo.Column("flag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // The last four channels columns carry defaults ("0" or "''"), matching the DEFAULT
        // clauses in createAllTables.
        _columnsChannels.put("use_external_player", TableInfo.Column("use_external_player", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsChannels.put("external_player_code", TableInfo.Column("external_player_code", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY))
        _columnsChannels.put("drm", TableInfo.Column("drm", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsChannels.put("keyserver", TableInfo.Column("keyserver", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysChannels: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesChannels: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoChannels: TableInfo = TableInfo("channels", _columnsChannels, _foreignKeysChannels,
            _indicesChannels)
        val _existingChannels: TableInfo = read(connection, "channels")
        if (!_infoChannels.equals(_existingChannels)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |channels(alnera.ru.domain.models.playlist.ChannelData).
              | Expected:
              |${_infoChannels}
              | Found:
              |${_existingChannels}
              """.trimMargin())
        }
        val _columnsAds: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // key is position 1. TableInfo does not record AUTOINCREMENT, so this check cannot tell an
        // AUTOINCREMENT key from a plain INTEGER PRIMARY KEY.
        _columnsAds.put("key", TableInfo.Column("key", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAds.put("id", TableInfo.Column("id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAds.put("url", TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAds.put("online", TableInfo.Column("online", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAds.put("archive", TableInfo.Column("archive", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAds.put("typeSdk", TableInfo.Column("typeSdk", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAds.put("typeIdentity", TableInfo.Column("typeIdentity", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAds.put("typeBlock", TableInfo.Column("typeBlock", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAds.put("typeDevice", TableInfo.Column("typeDevice", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAds.put("orientation", TableInfo.Column("orientation", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAds.put("code", TableInfo.Column("code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAds.put("enableCache", TableInfo.Column("enableCache", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAds.put("window", TableInfo.Column("window", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAds.put("channels", TableInfo.Column("channels", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAds.put("sort", TableInfo.Column("sort", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // Both width percentages are REAL and nullable, so NULL means no width is given rather
        // than zero.
        _columnsAds.put("widthPercent", TableInfo.Column("widthPercent", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAds.put("maxWidthPercent", TableInfo.Column("maxWidthPercent", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAds.put("adParams", TableInfo.Column("adParams", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAds.put("owner", TableInfo.Column("owner", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAds.put("type_ads", TableInfo.Column("type_ads", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // is_send_to_monitoring is the only ads column with a default ("0").
        _columnsAds.put("is_send_to_monitoring", TableInfo.Column("is_send_to_monitoring", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysAds: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesAds: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoAds: TableInfo = TableInfo("ads", _columnsAds, _foreignKeysAds, _indicesAds)
        val _existingAds: TableInfo = read(connection, "ads")
        if (!_infoAds.equals(_existingAds)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |ads(alnera.ru.domain.models.config.AdsData).
              | Expected:
              |${_infoAds}
              | Found:
              |${_existingAds}
              """.trimMargin())
        }
        val _columnsMidrollChannels: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // id has key position 1 and profile_type position 2, following the order of PRIMARY
        // KEY(`id`, `profile_type`). Swapping the numbers would fail validation even though the
        // columns are the same.
        _columnsMidrollChannels.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMidrollChannels.put("profile_type", TableInfo.Column("profile_type", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysMidrollChannels: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesMidrollChannels: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoMidrollChannels: TableInfo = TableInfo("midroll_channels", _columnsMidrollChannels,
            _foreignKeysMidrollChannels, _indicesMidrollChannels)
        val _existingMidrollChannels: TableInfo = read(connection, "midroll_channels")
        if (!_infoMidrollChannels.equals(_existingMidrollChannels)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |midroll_channels(alnera.ru.domain.models.config.MidrollChannelsData).
              | Expected:
              |${_infoMidrollChannels}
              | Found:
              |${_existingMidrollChannels}
              """.trimMargin())
        }
        val _columnsAdsBeat: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsAdsBeat.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAdsBeat.put("enabled", TableInfo.Column("enabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAdsBeat.put("link", TableInfo.Column("link", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAdsBeat.put("link_sound", TableInfo.Column("link_sound", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAdsBeat.put("delay", TableInfo.Column("delay", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAdsBeat.put("delay_old", TableInfo.Column("delay_old", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAdsBeat.put("text", TableInfo.Column("text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAdsBeat.put("ads_after_vitrina", TableInfo.Column("ads_after_vitrina", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // profile_type is the last column yet holds key position 2, which shows that positions
        // follow the PRIMARY KEY clause and not the order of declaration.
        _columnsAdsBeat.put("profile_type", TableInfo.Column("profile_type", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysAdsBeat: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesAdsBeat: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoAdsBeat: TableInfo = TableInfo("ads_beat", _columnsAdsBeat, _foreignKeysAdsBeat,
            _indicesAdsBeat)
        val _existingAdsBeat: TableInfo = read(connection, "ads_beat")
        if (!_infoAdsBeat.equals(_existingAdsBeat)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |ads_beat(alnera.ru.domain.models.config.AdsBeatData).
              | Expected:
              |${_infoAdsBeat}
              | Found:
              |${_existingAdsBeat}
              """.trimMargin())
        }
        val _columnsAdsBeatGlobal: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsAdsBeatGlobal.put("enabled", TableInfo.Column("enabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAdsBeatGlobal.put("link", TableInfo.Column("link", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAdsBeatGlobal.put("link_sound", TableInfo.Column("link_sound", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAdsBeatGlobal.put("ads_after_vitrina", TableInfo.Column("ads_after_vitrina", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // Here profile_type has position 1 as the sole key column, so enabled, link, link_sound
        // and ads_after_vitrina all have 0.
        _columnsAdsBeatGlobal.put("profile_type", TableInfo.Column("profile_type", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysAdsBeatGlobal: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesAdsBeatGlobal: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoAdsBeatGlobal: TableInfo = TableInfo("ads_beat_global", _columnsAdsBeatGlobal,
            _foreignKeysAdsBeatGlobal, _indicesAdsBeatGlobal)
        val _existingAdsBeatGlobal: TableInfo = read(connection, "ads_beat_global")
        if (!_infoAdsBeatGlobal.equals(_existingAdsBeatGlobal)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |ads_beat_global(alnera.ru.domain.models.config.AdsBeatGlobalData).
              | Expected:
              |${_infoAdsBeatGlobal}
              | Found:
              |${_existingAdsBeatGlobal}
              """.trimMargin())
        }
        val _columnsPacks: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsPacks.put("packId", TableInfo.Column("packId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPacks.put("nameRu", TableInfo.Column("nameRu", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPacks.put("descriptionRu", TableInfo.Column("descriptionRu", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPacks.put("duration", TableInfo.Column("duration", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // duration_en is the only packs column with a default; the text default keeps its quotes
        // ("''").
        _columnsPacks.put("duration_en", TableInfo.Column("duration_en", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY))
        _columnsPacks.put("nameEn", TableInfo.Column("nameEn", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPacks.put("descriptionEn", TableInfo.Column("descriptionEn", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPacks.put("hidden", TableInfo.Column("hidden", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPacks.put("image", TableInfo.Column("image", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPacks.put("adult", TableInfo.Column("adult", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPacks.put("type", TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPacks.put("isPromo", TableInfo.Column("isPromo", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPacks.put("promoDesc", TableInfo.Column("promoDesc", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPacks.put("cancelPeriod", TableInfo.Column("cancelPeriod", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPacks.put("color", TableInfo.Column("color", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPacks.put("isBase", TableInfo.Column("isBase", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPacks.put("archived", TableInfo.Column("archived", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPacks.put("packDesc", TableInfo.Column("packDesc", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // promoPrice is the one nullable packs column; every other packs column is NOT NULL
        // without a default.
        _columnsPacks.put("promoPrice", TableInfo.Column("promoPrice", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPacks.put("typeDescr", TableInfo.Column("typeDescr", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPacks.put("paymentType", TableInfo.Column("paymentType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPacks.put("identifier", TableInfo.Column("identifier", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPacks.put("paid", TableInfo.Column("paid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPacks.put("price", TableInfo.Column("price", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPacks.put("promoAvailable", TableInfo.Column("promoAvailable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysPacks: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesPacks: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoPacks: TableInfo = TableInfo("packs", _columnsPacks, _foreignKeysPacks, _indicesPacks)
        val _existingPacks: TableInfo = read(connection, "packs")
        if (!_infoPacks.equals(_existingPacks)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |packs(alnera.ru.domain.models.config.PackData).
              | Expected:
              |${_infoPacks}
              | Found:
              |${_existingPacks}
              """.trimMargin())
        }
        val _columnsPayment: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // The id is position 1; AUTOINCREMENT is not visible to this check, as with ads.key.
        _columnsPayment.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPayment.put("paymentMethod", TableInfo.Column("paymentMethod", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPayment.put("paymentMethodUrl", TableInfo.Column("paymentMethodUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysPayment: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesPayment: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoPayment: TableInfo = TableInfo("payment", _columnsPayment, _foreignKeysPayment,
            _indicesPayment)
        val _existingPayment: TableInfo = read(connection, "payment")
        if (!_infoPayment.equals(_existingPayment)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |payment(alnera.ru.domain.models.config.PaymentData).
              | Expected:
              |${_infoPayment}
              | Found:
              |${_existingPayment}
              """.trimMargin())
        }
        val _columnsPacksChannels: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // packId is key position 1 and channelId, the third column, is position 2, following
        // PRIMARY KEY(`packId`, `channelId`).
        _columnsPacksChannels.put("packId", TableInfo.Column("packId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPacksChannels.put("address", TableInfo.Column("address", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPacksChannels.put("channelId", TableInfo.Column("channelId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        // image is the only nullable column in packs_channels.
        _columnsPacksChannels.put("image", TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPacksChannels.put("nameEn", TableInfo.Column("nameEn", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPacksChannels.put("nameRu", TableInfo.Column("nameRu", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysPacksChannels: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesPacksChannels: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoPacksChannels: TableInfo = TableInfo("packs_channels", _columnsPacksChannels,
            _foreignKeysPacksChannels, _indicesPacksChannels)
        val _existingPacksChannels: TableInfo = read(connection, "packs_channels")
        if (!_infoPacksChannels.equals(_existingPacksChannels)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |packs_channels(alnera.ru.domain.models.config.PacksChannelData).
              | Expected:
              |${_infoPacksChannels}
              | Found:
              |${_existingPacksChannels}
              """.trimMargin())
        }
        val _columnsCategories: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // The integer id is the only key column; identifier, names, sort and type are all
        // required.
        _columnsCategories.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCategories.put("identifier", TableInfo.Column("identifier", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCategories.put("ru_name", TableInfo.Column("ru_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCategories.put("en_name", TableInfo.Column("en_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCategories.put("sort", TableInfo.Column("sort", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCategories.put("type", TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCategories: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesCategories: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoCategories: TableInfo = TableInfo("categories", _columnsCategories,
            _foreignKeysCategories, _indicesCategories)
        val _existingCategories: TableInfo = read(connection, "categories")
        if (!_infoCategories.equals(_existingCategories)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |categories(alnera.ru.domain.models.playlist.CategoriesData).
              | Expected:
              |${_infoCategories}
              | Found:
              |${_existingCategories}
              """.trimMargin())
        }
        val _columnsAdsTeletarget: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // channel_id is TEXT here, while favourites uses INTEGER for its channel_id. Each check
        // compares only against its own table.
        _columnsAdsTeletarget.put("channel_id", TableInfo.Column("channel_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAdsTeletarget.put("tz", TableInfo.Column("tz", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAdsTeletarget.put("url", TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysAdsTeletarget: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesAdsTeletarget: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoAdsTeletarget: TableInfo = TableInfo("ads_teletarget", _columnsAdsTeletarget,
            _foreignKeysAdsTeletarget, _indicesAdsTeletarget)
        val _existingAdsTeletarget: TableInfo = read(connection, "ads_teletarget")
        if (!_infoAdsTeletarget.equals(_existingAdsTeletarget)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |ads_teletarget(alnera.ru.domain.models.config.AdsTeletargetData).
              | Expected:
              |${_infoAdsTeletarget}
              | Found:
              |${_existingAdsTeletarget}
              """.trimMargin())
        }
        val _columnsDocsData: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsDocsData.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        // Both document texts are nullable (false), matching createAllTables.
        _columnsDocsData.put("user_agreement", TableInfo.Column("user_agreement", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDocsData.put("privacy_policy", TableInfo.Column("privacy_policy", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDocsData: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesDocsData: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoDocsData: TableInfo = TableInfo("docs_data", _columnsDocsData, _foreignKeysDocsData,
            _indicesDocsData)
        val _existingDocsData: TableInfo = read(connection, "docs_data")
        if (!_infoDocsData.equals(_existingDocsData)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |docs_data(alnera.ru.domain.models.config.DocsData).
              | Expected:
              |${_infoDocsData}
              | Found:
              |${_existingDocsData}
              """.trimMargin())
        }
        val _columnsAutoPause: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // The id is key position 1; enabled and inactivity_hours are required with no default.
        _columnsAutoPause.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAutoPause.put("enabled", TableInfo.Column("enabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAutoPause.put("inactivity_hours", TableInfo.Column("inactivity_hours", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysAutoPause: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesAutoPause: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoAutoPause: TableInfo = TableInfo("auto_pause", _columnsAutoPause,
            _foreignKeysAutoPause, _indicesAutoPause)
        val _existingAutoPause: TableInfo = read(connection, "auto_pause")
        if (!_infoAutoPause.equals(_existingAutoPause)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |auto_pause(alnera.ru.domain.models.config.AutoPause).
              | Expected:
              |${_infoAutoPause}
              | Found:
              |${_existingAutoPause}
              """.trimMargin())
        }
        val _columnsTeleport: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsTeleport.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        // teleport_enabled defaults to "0" and api_key to "''", matching the DEFAULT clauses in
        // createAllTables.
        _columnsTeleport.put("teleport_enabled", TableInfo.Column("teleport_enabled", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsTeleport.put("api_key", TableInfo.Column("api_key", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTeleport: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesTeleport: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoTeleport: TableInfo = TableInfo("teleport", _columnsTeleport, _foreignKeysTeleport,
            _indicesTeleport)
        val _existingTeleport: TableInfo = read(connection, "teleport")
        if (!_infoTeleport.equals(_existingTeleport)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |teleport(alnera.ru.domain.models.config.TeleportData).
              | Expected:
              |${_infoTeleport}
              | Found:
              |${_existingTeleport}
              """.trimMargin())
        }
        // Reached only when all sixteen tables matched; a null message marks a valid schema.
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    // A new delegate is created on each call; it holds no state besides the version and hashes
    // given to its constructor.
    return _openDelegate
  }

  /**
   * Maps each DAO interface to the converter classes its implementation reports, and Room consults
   * this map when it sets up type converters. All sixteen DAOs are listed; two implementations
   * expose the list as a property rather than a getter, but both give the same list type.
   */
  public override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(PlaylistDao::class, PlaylistDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ConfigDao::class, ConfigDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(FavouritesDao::class, FavouritesDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(AdsDao::class, AdsDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ChannelsDao::class, ChannelsDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(MidrollChannelsDao::class, MidrollChannelsDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(AdsBeatDao::class, AdsBeatDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(AdsBeatGlobalDao::class, AdsBeatGlobalDao_Impl.requiredConverters)
    _typeConvertersMap.put(PacksDao::class, PacksDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(PaymentDao::class, PaymentDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(PacksChannelDao::class, PacksChannelDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(CategoriesDao::class, CategoriesDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(AdsTeletargetDao::class, AdsTeletargetDao_Impl.requiredConverters)
    _typeConvertersMap.put(DocsDao::class, DocsDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(AutoPauseDao::class, AutoPauseDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(TeleportDao::class, TeleportDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * Returns an empty set: no auto-migration here needs a spec class, so there is nothing the
   * builder has to provide.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  /**
   * Returns one object per single-version step. The autoMigrationSpecs map is not read, which
   * matches the empty set above.
   */
  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    // Room merges these steps with any migrations given to the builder and chains them by their
    // start and end versions to get from the file's version to 23.
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    _autoMigrations.add(AppDatabase_AutoMigration_1_2_Impl())
    _autoMigrations.add(AppDatabase_AutoMigration_2_3_Impl())
    _autoMigrations.add(AppDatabase_AutoMigration_3_4_Impl())
    _autoMigrations.add(AppDatabase_AutoMigration_4_5_Impl())
    _autoMigrations.add(AppDatabase_AutoMigration_5_6_Impl())
    // This list has no 6→7 step, and below it no 16→17 step. A version-17 file runs six steps
    // here, 17→18 through 22→23. A file at version 6 or 16 can pass that gap only through a
    // migration supplied to the builder; otherwise the builder's fallback rules decide.
    _autoMigrations.add(AppDatabase_AutoMigration_7_8_Impl())
    _autoMigrations.add(AppDatabase_AutoMigration_8_9_Impl())
    _autoMigrations.add(AppDatabase_AutoMigration_9_10_Impl())
    _autoMigrations.add(AppDatabase_AutoMigration_10_11_Impl())
    _autoMigrations.add(AppDatabase_AutoMigration_11_12_Impl())
    _autoMigrations.add(AppDatabase_AutoMigration_12_13_Impl())
    _autoMigrations.add(AppDatabase_AutoMigration_13_14_Impl())
    _autoMigrations.add(AppDatabase_AutoMigration_14_15_Impl())
    _autoMigrations.add(AppDatabase_AutoMigration_15_16_Impl())
    _autoMigrations.add(AppDatabase_AutoMigration_17_18_Impl())
    _autoMigrations.add(AppDatabase_AutoMigration_18_19_Impl())
    _autoMigrations.add(AppDatabase_AutoMigration_19_20_Impl())
    _autoMigrations.add(AppDatabase_AutoMigration_20_21_Impl())
    _autoMigrations.add(AppDatabase_AutoMigration_21_22_Impl())
    // The last step ends at 23, the version given to the delegate. Raising the schema version
    // means adding a step that ends at the new version and updating the version and hashes there.
    _autoMigrations.add(AppDatabase_AutoMigration_22_23_Impl())
    return _autoMigrations
  }

  /**
   * The first call builds the DAO through its lazy holder; later calls return the same object. The
   * other accessors below work the same way.
   */
  public override fun playlistDao(): PlaylistDao = _playlistDao.value

  /**
   * Returns the single ConfigDao instance, built on first use.
   */
  public override fun configDao(): ConfigDao = _configDao.value

  public override fun favouritesDao(): FavouritesDao = _favouritesDao.value

  public override fun adsDao(): AdsDao = _adsDao.value

  /**
   * Returns the single ChannelsDao instance; repeated calls do not create new DAOs.
   */
  public override fun channelsDao(): ChannelsDao = _channelsDao.value

  public override fun midrollChannelsDao(): MidrollChannelsDao = _midrollChannelsDao.value

  public override fun adsBeatDao(): AdsBeatDao = _adsBeatDao.value

  public override fun adsBeatGlobalDao(): AdsBeatGlobalDao = _adsBeatGlobalDao.value

  public override fun packsDao(): PacksDao = _packsDao.value

  /**
   * Returns the single PaymentDao instance from its lazy holder.
   */
  public override fun paymentDao(): PaymentDao = _paymentDao.value

  public override fun packsChannelDao(): PacksChannelDao = _packsChannelDao.value

  public override fun categoriesDao(): CategoriesDao = _categoriesDao.value

  public override fun adsTeletargetDao(): AdsTeletargetDao = _adsTeletargetDao.value

  public override fun docsDao(): DocsDao = _docsDao.value

  public override fun autoPauseDao(): AutoPauseDao = _autoPauseDao.value

  /**
   * Returns the single TeleportDao instance, the last of the sixteen accessors.
   */
  public override fun teleportDao(): TeleportDao = _teleportDao.value
  /**
   * Deletes every row from the sixteen tables but keeps the tables themselves and
   * room_master_table. The false argument tells performClear that the schema has no foreign keys,
   * which holds because no CREATE statement declares one.
   */
  @Suppress("DEPRECATION")
  public override fun clearAllTables() {
    // The list must name every app table, in line with createAllTables; a table left out here
    // would keep its rows after a clear.
    super.performClear(false, "playlist", "config", "favourites", "channels", "ads",
        "midroll_channels", "ads_beat", "ads_beat_global", "packs", "payment", "packs_channels",
        "categories", "ads_teletarget", "docs_data", "auto_pause", "teleport")
  }
}
