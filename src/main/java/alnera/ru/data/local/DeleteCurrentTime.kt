/*
 * Declares for a Room auto-migration that config's currentTime column is removed.
 */
package alnera.ru.data.local

import androidx.room.DeleteColumn
import androidx.room.migration.AutoMigrationSpec

@DeleteColumn.Entries(
    DeleteColumn(tableName = "config", columnName = "currentTime")
)
class DeleteCurrentTime : AutoMigrationSpec
