package alnera.ru.data.local

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
internal class AppDatabase_AutoMigration_13_14_Impl : Migration(13, 14) {
  /**
   * Only the version changes here. The step still has to exist so upgrades from 13 reach 15
   * without a gap.
   */
  public override fun migrate(connection: SQLiteConnection) {
    // No statements to execute for this version step.
  }
}
