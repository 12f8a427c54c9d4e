/*
 * Implements the guide database for Room. It creates the epg and epg_cache tables on first open,
 * checks on later opens that both exist, and hands out one DAO of each kind, built on first use.
 * Its invalidation tracker watches both tables, which lets the DAOs' flows run again after writes.
 */
package alnera.ru.storage.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import kotlin.reflect.KClass
import alnera.ru.storage.database.dao.EpgCacheDao
import alnera.ru.storage.database.dao.EpgCacheDao_Impl
import alnera.ru.storage.database.dao.EpgDao
import alnera.ru.storage.database.dao.EpgDao_Impl

/** Room's implementation of the guide's database, written in the form Room generates. */
@Suppress("unchecked_cast", "RedundantVisibilityModifier")
public class AppDatabase_Impl : AppDatabase() {
  /**
   * Built on the first call to epgDao and kept, so every caller shares one instance per database.
   */
  private val _epgDao: Lazy<EpgDao> = lazy { EpgDao_Impl(this) }

  private val _epgCacheDao: Lazy<EpgCacheDao> = lazy { EpgCacheDao_Impl(this) }

  override fun createInvalidationTracker(): InvalidationTracker =
    InvalidationTracker(this, mutableMapOf(), mutableMapOf(), "epg", "epg_cache")

  public override fun createOpenDelegate(): RoomOpenDelegate {
    // Version 1; the same hash serves as the identity hash and the legacy hash, for Room to
    // compare with the stored one.
    return object : RoomOpenDelegate(1, IDENTITY_HASH, IDENTITY_HASH) {
      public override fun createAllTables(connection: SQLiteConnection) {
        // Runs when the database file is new; IF NOT EXISTS keeps a repeated run from failing on
        // existing tables.
        connection.execSQL(CREATE_EPG)
        connection.execSQL(CREATE_EPG_CACHE)
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // Row 42 holds the schema hash that Room reads on each later open to tell whether the
        // schema matches.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '$IDENTITY_HASH')")
      }

      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `epg`")
        connection.execSQL("DROP TABLE IF EXISTS `epg_cache`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        // Starts table observation on this connection, so writes reach the DAOs' flows.
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        for (table in listOf("epg", "epg_cache")) {
          // read returns no columns for a table that does not exist, which fails the open with
          // that table's name.
          if (read(connection, table).columns.isEmpty()) {
            return RoomOpenDelegate.ValidationResult(false, "$table is missing")
          }
        }
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
  }

  /**
   * Neither DAO needs type converters; both lists come back empty.
   */
  public override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> =
    mapOf(EpgDao::class to EpgDao_Impl.getRequiredConverters(), EpgCacheDao::class to EpgCacheDao_Impl.getRequiredConverters())

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> = emptySet()

  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> =
    emptyList()

  public override fun epgDao(): EpgDao = _epgDao.value

  public override fun epgCacheDao(): EpgCacheDao = _epgCacheDao.value

  @Suppress("DEPRECATION")
  public override fun clearAllTables() {
    // Deletes the rows of both tables without dropping the tables; false tells Room the schema has
    // no foreign keys.
    super.performClear(false, "epg", "epg_cache")
  }

  private companion object {
    const val IDENTITY_HASH = "6f1e0b2a7c3d4e5f8a9b0c1d2e3f4a5b"
    /**
     * id is the only key, so a later row with the same id replaces a programme whatever its
     * channel; ads_code and preview_url are the only nullable columns.
     */
    const val CREATE_EPG = "CREATE TABLE IF NOT EXISTS `epg` (`id` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `channel_id` INTEGER NOT NULL, `time_start` INTEGER NOT NULL, `time_stop` INTEGER NOT NULL, `date` TEXT NOT NULL, `date_title` TEXT NOT NULL, `title` TEXT NOT NULL, `sub_title` TEXT NOT NULL, `description` TEXT NOT NULL, `rating` TEXT NOT NULL, `video_url` TEXT NOT NULL, `ads_code` TEXT, `preview_url` TEXT, `day_diff` INTEGER NOT NULL, `msk_datetime_start` TEXT NOT NULL, PRIMARY KEY(`id`))"
    /**
     * One row per channel: channel_id is the key, and loaded_date holds the load time.
     */
    const val CREATE_EPG_CACHE = "CREATE TABLE IF NOT EXISTS `epg_cache` (`channel_id` INTEGER NOT NULL, `tz` INTEGER NOT NULL, `region` INTEGER NOT NULL, `loaded_date` INTEGER NOT NULL, PRIMARY KEY(`channel_id`))"
  }
}
