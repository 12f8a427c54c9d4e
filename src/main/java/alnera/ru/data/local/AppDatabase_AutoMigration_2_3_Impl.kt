/*
 * Moves the schema from version 2 to 3 by adding adsParamsForReplace to config, with '{}' stored
 * in every existing row.
 */
package alnera.ru.data.local

import androidx.room.migration.Migration
import androidx.sqlite.execSQL
import androidx.sqlite.SQLiteConnection

class AppDatabase_AutoMigration_2_3_Impl : Migration(2, 3) {

    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL("ALTER TABLE `config` ADD COLUMN `adsParamsForReplace` TEXT NOT NULL DEFAULT '{}'")
    }
}
