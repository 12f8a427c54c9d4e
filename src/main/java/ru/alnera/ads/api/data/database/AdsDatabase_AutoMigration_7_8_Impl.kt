/*
 * Upgrades schema version 7 to 8 by adding slot_number_to_start_interstitial and
 * slot_number_to_start_instream to ads_channels_defaults, with existing rows starting at 1.
 */
package ru.alnera.ads.api.data.database

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

internal class AdsDatabase_AutoMigration_7_8_Impl : Migration {

    constructor() : super(7, 8)

    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL(
            sql = "ALTER TABLE `ads_channels_defaults` ADD COLUMN `slot_number_to_start_interstitial` INTEGER NOT NULL DEFAULT 1"
        )
        connection.execSQL(
            sql = "ALTER TABLE `ads_channels_defaults` ADD COLUMN `slot_number_to_start_instream` INTEGER NOT NULL DEFAULT 1"
        )
        // The same two columns with the same default go into ads_channels, keeping its layout in
        // step with ads_channels_defaults.
        connection.execSQL(
            sql = "ALTER TABLE `ads_channels` ADD COLUMN `slot_number_to_start_interstitial` INTEGER NOT NULL DEFAULT 1"
        )
        connection.execSQL(
            sql = "ALTER TABLE `ads_channels` ADD COLUMN `slot_number_to_start_instream` INTEGER NOT NULL DEFAULT 1"
        )
    }
}
