/*
 * Moves the schema from version 1 to 2 by adding three non-null columns to config. Existing rows
 * take the declared defaults: 10 for both vitrina columns and the fixed text literal for
 * chromecastId.
 */
package alnera.ru.data.local

import androidx.room.migration.Migration
import androidx.sqlite.execSQL
import androidx.sqlite.SQLiteConnection

class AppDatabase_AutoMigration_1_2_Impl : Migration(1, 2) {

    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL("ALTER TABLE `config` ADD COLUMN `vitrina_request_interval` INTEGER NOT NULL DEFAULT 10")
        connection.execSQL("ALTER TABLE `config` ADD COLUMN `vitrina_cache_time` INTEGER NOT NULL DEFAULT 10")
        connection.execSQL("ALTER TABLE `config` ADD COLUMN `chromecastId` TEXT NOT NULL DEFAULT 'A12D4273'")
    }
}
