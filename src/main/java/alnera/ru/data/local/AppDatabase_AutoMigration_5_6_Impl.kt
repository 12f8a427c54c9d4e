/*
 * Steps the schema from version 5 to 6, and migrate runs no SQL.
 */
package alnera.ru.data.local

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection

class AppDatabase_AutoMigration_5_6_Impl : Migration(5, 6) {

    override fun migrate(connection: SQLiteConnection) {
    }
}
