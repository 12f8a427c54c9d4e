/*
 * Moves the schema from 12 to 13 by adding date_activate_n to both playlist and config; NOT NULL
 * works on existing rows because each one gets the default 0.
 */
package alnera.ru.data.local

import androidx.room.migration.Migration
import androidx.sqlite.execSQL
import androidx.sqlite.SQLiteConnection

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
internal class AppDatabase_AutoMigration_12_13_Impl : Migration(12, 13) {
  public override fun migrate(connection: SQLiteConnection) {
    connection.execSQL("ALTER TABLE `playlist` ADD COLUMN `date_activate_n` INTEGER NOT NULL DEFAULT 0")
    connection.execSQL("ALTER TABLE `config` ADD COLUMN `date_activate_n` INTEGER NOT NULL DEFAULT 0")
  }
}
