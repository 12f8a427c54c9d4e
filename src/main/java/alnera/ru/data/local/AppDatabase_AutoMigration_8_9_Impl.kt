/*
 * Moves the schema from version 8 to 9. It adds the same two non-null integer columns,
 * date_activate_v and date_activate_m, to both playlist and config, and sets them to 0 in every
 * existing row.
 */
package alnera.ru.data.local

import androidx.room.migration.Migration
import androidx.sqlite.execSQL
import androidx.sqlite.SQLiteConnection

class AppDatabase_AutoMigration_8_9_Impl : Migration(8, 9) {

    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL("ALTER TABLE `playlist` ADD COLUMN `date_activate_v` INTEGER NOT NULL DEFAULT 0")
        connection.execSQL("ALTER TABLE `playlist` ADD COLUMN `date_activate_m` INTEGER NOT NULL DEFAULT 0")
        connection.execSQL("ALTER TABLE `config` ADD COLUMN `date_activate_v` INTEGER NOT NULL DEFAULT 0")
        connection.execSQL("ALTER TABLE `config` ADD COLUMN `date_activate_m` INTEGER NOT NULL DEFAULT 0")
    }
}
