/*
 * Upgrades the database from schema version 1 to 2. It renames yandex_sdk_entity to
 * ads_body_primitives, adds an ads_sdk_list text column to both channel tables and adds two
 * integer columns to the renamed table. It then passes the connection to the AutoMigrationFrom1To2
 * spec's onPostMigrate.
 */
package ru.alnera.ads.api.data.database

import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

internal class AdsDatabase_AutoMigration_1_2_Impl : Migration {

    private val callback: AutoMigrationSpec

    constructor() : super(1, 2) {
        this.callback = AdsDatabase.AutoMigrationFrom1To2()
    }

    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL(
            sql = "ALTER TABLE `yandex_sdk_entity` RENAME TO `ads_body_primitives`"
        )
        connection.execSQL(
            sql = "ALTER TABLE `ads_channels_defaults` ADD COLUMN `ads_sdk_list` TEXT NOT NULL DEFAULT ''"
        )
        connection.execSQL(
            sql = "ALTER TABLE `ads_channels` ADD COLUMN `ads_sdk_list` TEXT NOT NULL DEFAULT ''"
        )
        // These two ALTERs must run after the rename because they address the table by its new
        // name; existing rows get 27 and 55.
        connection.execSQL(
            sql = "ALTER TABLE `ads_body_primitives` ADD COLUMN `interval_request_v` INTEGER NOT NULL DEFAULT 27"
        )
        connection.execSQL(
            sql = "ALTER TABLE `ads_body_primitives` ADD COLUMN `cache_ttl_v` INTEGER NOT NULL DEFAULT 55"
        )
        callback.onPostMigrate(connection)
    }
}
