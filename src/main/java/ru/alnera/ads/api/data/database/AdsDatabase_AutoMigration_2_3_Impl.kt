/*
 * Upgrades schema version 2 to 3 by adding an applovin_sdk_key text column to ads_body_primitives;
 * existing rows receive an empty string.
 */
package ru.alnera.ads.api.data.database

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

internal class AdsDatabase_AutoMigration_2_3_Impl : Migration {

    constructor() : super(2, 3)

    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL(
            sql = "ALTER TABLE `ads_body_primitives` ADD COLUMN `applovin_sdk_key` TEXT NOT NULL DEFAULT ''"
        )
    }
}
