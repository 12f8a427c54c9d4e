/*
 * Steps the schema from version 7 to 8, and migrate runs no SQL.
 */
package alnera.ru.data.local

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection

class AppDatabase_AutoMigration_7_8_Impl : Migration(7, 8) {

    override fun migrate(connection: SQLiteConnection) {
    }
}
