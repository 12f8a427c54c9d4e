/*
 * Lazily builds a single AppDatabase named "database", with the Converters type converter and
 * three explicit migrations, and returns that same instance on every later call.
 */
package alnera.ru.data.local

import android.content.Context
import androidx.room.Room
import alnera.ru.domain.Converters

class RoomInstance {
    companion object {
        private var db: AppDatabase? = null

        @JvmStatic
        @Synchronized
        fun getInstance(applicationContext: Context): AppDatabase {
            if (db == null) {
                db = Room.databaseBuilder(
                    applicationContext,
                    AppDatabase::class.java,
                    "database"
                )
                    .addTypeConverter(Converters())
                    .fallbackToDestructiveMigration()
                    .addMigrations(
                        RoomMigration.MIGRATION_6_7,
                        RoomMigration.MIGRATION_14_15,
                        RoomMigration.MIGRATION_16_17
                    )
                    .build()
            }
            return db!!
        }
    }
}
