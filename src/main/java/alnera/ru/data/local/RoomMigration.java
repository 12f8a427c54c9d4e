/*
 * Defines Room schema migrations for three version steps (6 to 7, 14 to 15 and 16 to 17) plus a
 * helper that checks whether a column exists. Most changes rebuild a table: they create a _new_
 * copy, optionally copy rows across, drop the old table and rename the copy, because SQLite's
 * ALTER TABLE cannot change existing column definitions. The 14 to 15 step instead adds columns
 * only when the helper reports them missing, so it also runs against a channels table that already
 * has them. These objects take effect only when passed to the Room database builder.
 */
package alnera.ru.data.local;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public class RoomMigration {
    public static final Migration MIGRATION_6_7 = new Migration(6, 7) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // categories is created with IF NOT EXISTS, so a database that already has this table
            // keeps its rows.
            database.execSQL("CREATE TABLE IF NOT EXISTS `categories` (`id` INTEGER NOT NULL, `identifier` TEXT NOT NULL, `ru_name` TEXT NOT NULL, `en_name` TEXT NOT NULL, `sort` INTEGER NOT NULL, `type` TEXT NOT NULL, PRIMARY KEY(`id`))");
            // playlist is rebuilt without copying rows, so its current contents are discarded.
            database.execSQL("CREATE TABLE IF NOT EXISTS `_new_playlist` (`valid` INTEGER NOT NULL, `total` INTEGER NOT NULL, `cacheKey` TEXT, `userTimeZone` INTEGER, PRIMARY KEY(`valid`))");
            // The old table must be dropped before the rename, since RENAME TO fails while a table
            // of that name still exists.
            database.execSQL("DROP TABLE `playlist`");
            database.execSQL("ALTER TABLE `_new_playlist` RENAME TO `playlist`");
            database.execSQL("CREATE TABLE IF NOT EXISTS `_new_favourites` (`channel_id` INTEGER NOT NULL, `flag` INTEGER NOT NULL, `fav_sort` INTEGER NOT NULL, PRIMARY KEY(`channel_id`))");
            // favourites is the only rebuilt table in this step whose rows are copied. The
            // explicit column lists match columns by name, so their order in the two tables does
            // not matter.
            database.execSQL("INSERT INTO `_new_favourites` (`fav_sort`,`flag`,`channel_id`) SELECT `fav_sort`,`flag`,`channel_id` FROM `favourites`");
            database.execSQL("DROP TABLE `favourites`");
            database.execSQL("ALTER TABLE `_new_favourites` RENAME TO `favourites`");
            // channels, epg and config are likewise rebuilt without copying, so their existing
            // rows are lost on upgrade.
            database.execSQL("CREATE TABLE IF NOT EXISTS `_new_channels` (`id` TEXT NOT NULL, `name_ru` TEXT NOT NULL, `address` TEXT NOT NULL, `sort_index` INTEGER NOT NULL, `access` INTEGER NOT NULL, `number` TEXT, `image` TEXT, `is_foreign` INTEGER NOT NULL, `region_code` INTEGER NOT NULL, `sort` INTEGER NOT NULL, `drm_status` INTEGER NOT NULL, `is_federal` INTEGER NOT NULL, `use_foreign_player` INTEGER NOT NULL, `owner` TEXT NOT NULL, `categories` TEXT NOT NULL, `vitrina_events_url` TEXT NOT NULL, `has_epg` INTEGER NOT NULL, `current_epg` TEXT NOT NULL, `stream_tz` INTEGER NOT NULL, `with_url_sound` INTEGER NOT NULL, `foreign_player_key` INTEGER NOT NULL, `foreign_player` TEXT, `is_vitrina` INTEGER NOT NULL, `stream_data` TEXT NOT NULL, `fav_sort` INTEGER NOT NULL, `flag` INTEGER NOT NULL, PRIMARY KEY(`id`))");
            database.execSQL("DROP TABLE `channels`");
            database.execSQL("ALTER TABLE `_new_channels` RENAME TO `channels`");
            database.execSQL("CREATE TABLE IF NOT EXISTS `_new_epg` (`id` TEXT NOT NULL, `timestart` INTEGER NOT NULL, `timestop` INTEGER NOT NULL, `title` TEXT NOT NULL, `description` TEXT, `rating` TEXT, `ad_category_code` TEXT, `preview` TEXT, `channel_id` TEXT NOT NULL, PRIMARY KEY(`id`, `channel_id`))");
            database.execSQL("DROP TABLE `epg`");
            database.execSQL("ALTER TABLE `_new_epg` RENAME TO `epg`");
            // Column DEFAULTs only affect later inserts that omit those columns, since this new
            // table starts with no rows.
            database.execSQL("CREATE TABLE IF NOT EXISTS `_new_config` (`currentTime` TEXT, `hashSum` TEXT NOT NULL, `regions` TEXT NOT NULL, `adsGlobal` TEXT NOT NULL, `adsBeats` TEXT NOT NULL, `adsBeatGlobal` TEXT NOT NULL, `rateTimeout` INTEGER NOT NULL, `vpaid` TEXT NOT NULL, `shareText` TEXT NOT NULL, `adsChannelsDefaults` TEXT NOT NULL, `adsChannels` TEXT NOT NULL, `adsMidrollsPattern` TEXT NOT NULL, `adsParamsForReplace` TEXT NOT NULL DEFAULT '{}', `getEpgCategory` TEXT NOT NULL, `region` TEXT NOT NULL, `vitrina_request_interval` INTEGER NOT NULL DEFAULT 10, `vitrina_cache_time` INTEGER NOT NULL DEFAULT 10, `chromecastId` TEXT NOT NULL DEFAULT 'A12D4273', `yandex_sdk_url` TEXT, PRIMARY KEY(`hashSum`))");
            database.execSQL("DROP TABLE `config`");
            database.execSQL("ALTER TABLE `_new_config` RENAME TO `config`");
        }
    };

    public static final Migration MIGRATION_14_15 = new Migration(14, 15) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // The guard keeps this step from failing with a duplicate-column error when channels
            // already has the column. NOT NULL with a DEFAULT lets existing rows be filled with
            // the default value.
            if (!hasChannelColumn(database, "use_external_player")) {
                database.execSQL("ALTER TABLE `channels` ADD COLUMN `use_external_player` INTEGER NOT NULL DEFAULT 0");
            }
            if (!hasChannelColumn(database, "external_player_code")) {
                database.execSQL("ALTER TABLE `channels` ADD COLUMN `external_player_code` TEXT NOT NULL DEFAULT ''");
            }
            // ads_teletarget starts empty, and IF NOT EXISTS keeps the table if it is already
            // there.
            database.execSQL("CREATE TABLE IF NOT EXISTS `ads_teletarget` (`channel_id` TEXT NOT NULL, `tz` TEXT NOT NULL, `url` TEXT NOT NULL, PRIMARY KEY(`channel_id`))");
        }
    };

    public static final Migration MIGRATION_16_17 = new Migration(16, 17) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // epg is dropped here and not recreated in this step.
            database.execSQL("DROP TABLE `epg`");
            // The rebuilt channels table has no current_epg column, which the 6 to 7 schema had;
            // every column of the new table is copied below.
            database.execSQL("CREATE TABLE IF NOT EXISTS `_new_channels` (`id` TEXT NOT NULL, `name_ru` TEXT NOT NULL, `address` TEXT NOT NULL, `sort_index` INTEGER NOT NULL, `access` INTEGER NOT NULL, `number` TEXT, `image` TEXT, `is_foreign` INTEGER NOT NULL, `region_code` INTEGER NOT NULL, `sort` INTEGER NOT NULL, `drm_status` INTEGER NOT NULL, `is_federal` INTEGER NOT NULL, `use_foreign_player` INTEGER NOT NULL, `owner` TEXT NOT NULL, `categories` TEXT NOT NULL, `vitrina_events_url` TEXT NOT NULL, `has_epg` INTEGER NOT NULL, `stream_tz` INTEGER NOT NULL, `with_url_sound` INTEGER NOT NULL, `foreign_player_key` INTEGER NOT NULL, `foreign_player` TEXT, `is_vitrina` INTEGER NOT NULL, `stream_data` TEXT NOT NULL, `fav_sort` INTEGER NOT NULL, `flag` INTEGER NOT NULL, `use_external_player` INTEGER NOT NULL DEFAULT 0, `external_player_code` TEXT NOT NULL DEFAULT '', PRIMARY KEY(`id`))");
            // The SELECT reads use_external_player and external_player_code from the old table, so
            // it relies on the 14 to 15 step having added them.
            database.execSQL("INSERT INTO `_new_channels` (`id`, `name_ru`, `address`, `sort_index`, `access`, `number`, `image`, `is_foreign`, `region_code`, `sort`, `drm_status`, `is_federal`, `use_foreign_player`, `owner`, `categories`, `vitrina_events_url`, `has_epg`, `stream_tz`, `with_url_sound`, `foreign_player_key`, `foreign_player`, `is_vitrina`, `stream_data`, `fav_sort`, `flag`, `use_external_player`, `external_player_code`) SELECT `id`, `name_ru`, `address`, `sort_index`, `access`, `number`, `image`, `is_foreign`, `region_code`, `sort`, `drm_status`, `is_federal`, `use_foreign_player`, `owner`, `categories`, `vitrina_events_url`, `has_epg`, `stream_tz`, `with_url_sound`, `foreign_player_key`, `foreign_player`, `is_vitrina`, `stream_data`, `fav_sort`, `flag`, `use_external_player`, `external_player_code` FROM `channels`");
            // Drop before rename, as in the 6 to 7 step.
            database.execSQL("DROP TABLE `channels`");
            database.execSQL("ALTER TABLE `_new_channels` RENAME TO `channels`");
        }
    };

    /**
     * Used by the 14 to 15 step and always inspects the channels table.
     */
    public static boolean hasChannelColumn(SupportSQLiteDatabase db, String columnName) {
        return isColumnExist(db, "channels", columnName);
    }

    private static boolean isColumnExist(SupportSQLiteDatabase db, String tableName, String columnName) {
        try {
            // LIMIT 0 returns no rows, but the cursor still carries the table's column names, so
            // no row data is read. Try-with-resources closes the cursor on every path.
            try (Cursor cursor = db.query("SELECT * FROM " + tableName + " LIMIT 0", null)) {
                // getColumnIndex gives -1 for a name the cursor lacks, for example
                // "use_external_player" before the 14 to 15 step adds it.
                return cursor.getColumnIndex(columnName) != -1;
            }
        } catch (Exception ignored) {
        }
        // Reached when the query or close throws, for instance on a missing table, so any error is
        // reported as the column being absent.
        return false;
    }
}
