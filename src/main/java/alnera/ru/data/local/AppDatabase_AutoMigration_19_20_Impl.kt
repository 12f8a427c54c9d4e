/*
 * Moves the schema from version 19 to 20 by adding two non-null columns to channels. Existing rows
 * get drm 0 and keyserver ''.
 */
package alnera.ru.data.local

import androidx.room.migration.Migration
import androidx.sqlite.execSQL
import androidx.sqlite.SQLiteConnection

class AppDatabase_AutoMigration_19_20_Impl : Migration(19, 20) {

    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL("ALTER TABLE `channels` ADD COLUMN `drm` INTEGER NOT NULL DEFAULT 0")
        connection.execSQL("ALTER TABLE `channels` ADD COLUMN `keyserver` TEXT NOT NULL DEFAULT ''")
    }
}
