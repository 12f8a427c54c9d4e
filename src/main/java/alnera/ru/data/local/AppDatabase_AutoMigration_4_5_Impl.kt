/*
 * Moves the schema from version 4 to 5 by adding a nullable yandex_sdk_url column to config.
 * Existing rows hold NULL.
 */
package alnera.ru.data.local

import androidx.room.migration.Migration
import androidx.sqlite.execSQL
import androidx.sqlite.SQLiteConnection

class AppDatabase_AutoMigration_4_5_Impl : Migration(4, 5) {

    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL("ALTER TABLE `config` ADD COLUMN `yandex_sdk_url` TEXT DEFAULT NULL")
    }
}
