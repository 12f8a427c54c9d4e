/*
 * Moves the schema from 11 to 12 by adding a nullable REAL column, maxWidthPercent, to ads;
 * existing rows read it as NULL.
 */
package alnera.ru.data.local

import androidx.room.migration.Migration
import androidx.sqlite.execSQL
import androidx.sqlite.SQLiteConnection

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
internal class AppDatabase_AutoMigration_11_12_Impl : Migration(11, 12) {
  public override fun migrate(connection: SQLiteConnection) {
    connection.execSQL("ALTER TABLE `ads` ADD COLUMN `maxWidthPercent` REAL DEFAULT NULL")
  }
}
