/*
 * Upgrades schema version 6 to 7. It adds ads_sequence_mid to ads_midrolls_pattern and rebuilds
 * ads_channels so that its adsSequencePre column becomes ads_sequence_pre. Finally it runs the
 * AutoMigrationFrom6To7 spec's onPostMigrate on the same connection.
 */
package ru.alnera.ads.api.data.database

import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

internal class AdsDatabase_AutoMigration_6_7_Impl : Migration {

    private val callback: AutoMigrationSpec

    constructor() : super(6, 7) {
        this.callback = AdsDatabase.AutoMigrationFrom6To7()
    }

    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL(
            sql = "ALTER TABLE `ads_midrolls_pattern` ADD COLUMN `ads_sequence_mid` TEXT NOT NULL DEFAULT ''"
        )
        // The column is renamed by copying: a table with the target layout is created and filled
        // from the old one. The old table is then dropped, and the new one is renamed into its
        // place.
        connection.execSQL(
            sql = "CREATE TABLE IF NOT EXISTS `_new_ads_channels` (`key` TEXT NOT NULL, `allow_first_start` INTEGER NOT NULL, `ads_count` INTEGER NOT NULL, `allow_not_target_ads` INTEGER NOT NULL, `show_button_and_text` INTEGER NOT NULL, `show_interstitial_target` INTEGER NOT NULL, `ads_lg_type` INTEGER NOT NULL, `ads_amount_pre` INTEGER NOT NULL, `ads_sequence_pre` TEXT NOT NULL, `ads_wait_type` INTEGER NOT NULL, `exit_fs_enabled` INTEGER NOT NULL, `pause_roll_enabled` INTEGER NOT NULL, `post_roll_enabled` INTEGER NOT NULL, `ads_sdk_list` TEXT NOT NULL DEFAULT '', `is_send_to_monitoring` INTEGER NOT NULL DEFAULT false, `video_ad_timeout_mill` INTEGER NOT NULL DEFAULT 30000, PRIMARY KEY(`key`))"
        )
        // Columns are matched by position, so the selected adsSequencePre value lands in
        // ads_sequence_pre; every other column keeps its name and value.
        connection.execSQL(
            sql = "INSERT INTO `_new_ads_channels` (`key`,`allow_first_start`,`ads_count`,`allow_not_target_ads`,`show_button_and_text`,`show_interstitial_target`,`ads_lg_type`,`ads_amount_pre`,`ads_sequence_pre`,`ads_wait_type`,`exit_fs_enabled`,`pause_roll_enabled`,`post_roll_enabled`,`ads_sdk_list`,`is_send_to_monitoring`,`video_ad_timeout_mill`) SELECT `key`,`allow_first_start`,`ads_count`,`allow_not_target_ads`,`show_button_and_text`,`show_interstitial_target`,`ads_lg_type`,`ads_amount_pre`,`adsSequencePre`,`ads_wait_type`,`exit_fs_enabled`,`pause_roll_enabled`,`post_roll_enabled`,`ads_sdk_list`,`is_send_to_monitoring`,`video_ad_timeout_mill` FROM `ads_channels`"
        )
        connection.execSQL(
            sql = "DROP TABLE `ads_channels`"
        )
        // The rename has to follow the drop, because the name ads_channels is taken until then.
        connection.execSQL(
            sql = "ALTER TABLE `_new_ads_channels` RENAME TO `ads_channels`"
        )
        callback.onPostMigrate(connection)
    }
}
