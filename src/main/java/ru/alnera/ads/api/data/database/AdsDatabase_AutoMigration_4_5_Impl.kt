/*
 * Upgrades schema version 4 to 5 by adding preroll_counter_timer to ads_global, starting every
 * existing row at 0.
 */
package ru.alnera.ads.api.data.database

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

internal class AdsDatabase_AutoMigration_4_5_Impl : Migration {

    constructor() : super(4, 5)

    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL(
            sql = "ALTER TABLE `ads_global` ADD COLUMN `preroll_counter_timer` INTEGER NOT NULL DEFAULT 0"
        )
    }
}
