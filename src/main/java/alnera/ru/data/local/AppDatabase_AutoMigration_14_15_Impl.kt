/*
 * Moves the schema from 14 to 15 by adding two NOT NULL columns to channels, use_external_player
 * and external_player_code; their DEFAULT clauses fill the existing rows.
 */
package alnera.ru.data.local

import androidx.room.migration.Migration
import androidx.sqlite.execSQL
import androidx.sqlite.SQLiteConnection

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
internal class AppDatabase_AutoMigration_14_15_Impl : Migration(14, 15) {
  public override fun migrate(connection: SQLiteConnection) {
    connection.execSQL("ALTER TABLE `channels` ADD COLUMN `use_external_player` INTEGER NOT NULL DEFAULT 0")
    connection.execSQL("ALTER TABLE `channels` ADD COLUMN `external_player_code` TEXT NOT NULL DEFAULT ''")
  }
}
