/*
 * Moves the schema from version 9 to 10 by rebuilding config. SQLite's ALTER TABLE cannot drop or
 * redefine a column, so the new table is created under a temporary name, filled from the old one
 * and then swapped in. The spec object's post-migrate hook runs last, on the finished schema.
 */
package alnera.ru.data.local

import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.execSQL
import androidx.sqlite.SQLiteConnection

class AppDatabase_AutoMigration_9_10_Impl : Migration(9, 10) {

    /**
     * Its onPostMigrate is called only after the rename, so it works on the final config table.
     */
    private val callback: AutoMigrationSpec = DeleteCurrentTime()

    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL("ALTER TABLE `config` ADD COLUMN `user_minutes` INTEGER NOT NULL DEFAULT 0")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `_new_config` (`hashSum` TEXT NOT NULL, `regions` TEXT NOT NULL, `adsGlobal` TEXT NOT NULL, `adsBeats` TEXT NOT NULL, `adsBeatGlobal` TEXT NOT NULL, `rateTimeout` INTEGER NOT NULL, `vpaid` TEXT NOT NULL, `shareText` TEXT NOT NULL, `adsChannelsDefaults` TEXT NOT NULL, `adsChannels` TEXT NOT NULL, `adsMidrollsPattern` TEXT NOT NULL, `adsParamsForReplace` TEXT NOT NULL DEFAULT '{}', `getEpgCategory` TEXT NOT NULL, `region` TEXT NOT NULL, `vitrina_request_interval` INTEGER NOT NULL DEFAULT 10, `vitrina_cache_time` INTEGER NOT NULL DEFAULT 10, `chromecastId` TEXT NOT NULL DEFAULT 'A12D4273', `yandex_sdk_url` TEXT, `user_minutes` INTEGER NOT NULL DEFAULT 0, `date_activate_v` INTEGER NOT NULL DEFAULT 0, `date_activate_m` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`hashSum`))")
        // Any column of the old config that is not in this list is discarded. user_minutes is not
        // copied, so every row gets its default 0, the same value the ALTER above gave it.
        connection.execSQL("INSERT INTO `_new_config` (`hashSum`,`regions`,`adsGlobal`,`adsBeats`,`adsBeatGlobal`,`rateTimeout`,`vpaid`,`shareText`,`adsChannelsDefaults`,`adsChannels`,`adsMidrollsPattern`,`adsParamsForReplace`,`getEpgCategory`,`region`,`vitrina_request_interval`,`vitrina_cache_time`,`chromecastId`,`yandex_sdk_url`,`date_activate_v`,`date_activate_m`) SELECT `hashSum`,`regions`,`adsGlobal`,`adsBeats`,`adsBeatGlobal`,`rateTimeout`,`vpaid`,`shareText`,`adsChannelsDefaults`,`adsChannels`,`adsMidrollsPattern`,`adsParamsForReplace`,`getEpgCategory`,`region`,`vitrina_request_interval`,`vitrina_cache_time`,`chromecastId`,`yandex_sdk_url`,`date_activate_v`,`date_activate_m` FROM `config`")
        connection.execSQL("DROP TABLE `config`")
        // The old table must be dropped first, because the rename needs the name config to be
        // free.
        connection.execSQL("ALTER TABLE `_new_config` RENAME TO `config`")
        callback.onPostMigrate(connection)
    }
}
