/*
 * Moves the schema from version 18 to 19 by adding a non-null text column, duration_en, to packs,
 * with '' in existing rows.
 */
package alnera.ru.data.local

import androidx.room.migration.Migration
import androidx.sqlite.execSQL
import androidx.sqlite.SQLiteConnection

class AppDatabase_AutoMigration_18_19_Impl : Migration(18, 19) {

    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL("ALTER TABLE `packs` ADD COLUMN `duration_en` TEXT NOT NULL DEFAULT ''")
    }
}
