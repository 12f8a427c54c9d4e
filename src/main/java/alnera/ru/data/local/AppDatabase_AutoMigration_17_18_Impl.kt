/*
 * Moves the schema from version 17 to 18 by adding a non-null integer column to ads, set to 0 in
 * existing rows.
 */
package alnera.ru.data.local

import androidx.room.migration.Migration
import androidx.sqlite.execSQL
import androidx.sqlite.SQLiteConnection

class AppDatabase_AutoMigration_17_18_Impl : Migration(17, 18) {

    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL("ALTER TABLE `ads` ADD COLUMN `is_send_to_monitoring` INTEGER NOT NULL DEFAULT 0")
    }
}
