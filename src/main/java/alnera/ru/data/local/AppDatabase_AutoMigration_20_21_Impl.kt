/*
 * Moves the schema from version 20 to 21 by adding lime_events_url to config. Unlike most added
 * columns it is nullable, with a default of ''.
 */
package alnera.ru.data.local

import androidx.room.migration.Migration
import androidx.sqlite.execSQL
import androidx.sqlite.SQLiteConnection

class AppDatabase_AutoMigration_20_21_Impl : Migration(20, 21) {

    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL("ALTER TABLE `config` ADD COLUMN `lime_events_url` TEXT DEFAULT ''")
    }
}
