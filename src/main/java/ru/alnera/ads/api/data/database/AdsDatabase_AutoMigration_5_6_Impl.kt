/*
 * Upgrades schema version 5 to 6 by adding video_ad_timeout_mill to both ads_channels_defaults and
 * ads_channels, so existing rows in each start at 30000.
 */
package ru.alnera.ads.api.data.database

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

internal class AdsDatabase_AutoMigration_5_6_Impl : Migration {

    constructor() : super(5, 6)

    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL(
            sql = "ALTER TABLE `ads_channels_defaults` ADD COLUMN `video_ad_timeout_mill` INTEGER NOT NULL DEFAULT 30000"
        )
        connection.execSQL(
            sql = "ALTER TABLE `ads_channels` ADD COLUMN `video_ad_timeout_mill` INTEGER NOT NULL DEFAULT 30000"
        )
    }
}
