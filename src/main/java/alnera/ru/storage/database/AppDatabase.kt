package alnera.ru.storage.database

import androidx.room.Database
import androidx.room.RoomDatabase
import alnera.ru.storage.database.dao.EpgCacheDao
import alnera.ru.storage.database.dao.EpgDao
import alnera.ru.storage.models.epg.EpgCacheEntity
import alnera.ru.storage.models.epg.EpgEntity

/** The programme guide's database: the stored programmes and which channels they were loaded for. */
@Database(entities = [EpgEntity::class, EpgCacheEntity::class], version = 1)
abstract class AppDatabase : RoomDatabase() {
    abstract fun epgDao(): EpgDao
    abstract fun epgCacheDao(): EpgCacheDao
}
