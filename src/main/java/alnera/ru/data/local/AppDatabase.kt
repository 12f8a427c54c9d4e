/*
 * Declares Room's database over seven entity tables, with Converters applied throughout. Each
 * abstract getter gives one of the sixteen DAOs, which Room's generated subclass implements. Room
 * checks the stored schema against version 23 when the database is opened. A schema change
 * therefore needs a new version number, and with it a migration or the builder's own fallback, or
 * opening the database fails.
 */
package alnera.ru.data.local

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import alnera.ru.domain.Converters
import alnera.ru.domain.models.FavouriteData
import alnera.ru.domain.models.config.AdsBeatData
import alnera.ru.domain.models.config.AdsBeatGlobalData
import alnera.ru.domain.models.config.AdsData
import alnera.ru.domain.models.config.ConfigData
import alnera.ru.domain.models.playlist.ChannelData
import alnera.ru.domain.models.playlist.PlaylistData

/**
 * The app's database: playlist, channels, favourites, config and the ad tables. Room builds it
 * through the AppDatabase_Impl beside it.
 */
@Database(
    entities = [PlaylistData::class, ConfigData::class, FavouriteData::class, ChannelData::class,
        AdsData::class, AdsBeatData::class, AdsBeatGlobalData::class],
    version = 23
)
/**
 * Converters' methods are used wherever an entity column or DAO query parameter has a type that
 * Room cannot store directly.
 */
@TypeConverters(Converters::class)
abstract class AppDatabase : RoomDatabase() {
    abstract fun playlistDao(): PlaylistDao
    abstract fun configDao(): ConfigDao
    abstract fun favouritesDao(): FavouritesDao
    abstract fun adsDao(): AdsDao
    abstract fun channelsDao(): ChannelsDao
    abstract fun midrollChannelsDao(): MidrollChannelsDao
    abstract fun adsBeatDao(): AdsBeatDao
    abstract fun adsBeatGlobalDao(): AdsBeatGlobalDao
    abstract fun packsDao(): PacksDao
    abstract fun paymentDao(): PaymentDao
    abstract fun packsChannelDao(): PacksChannelDao
    abstract fun categoriesDao(): CategoriesDao
    abstract fun adsTeletargetDao(): AdsTeletargetDao
    abstract fun docsDao(): DocsDao
    abstract fun autoPauseDao(): AutoPauseDao
    abstract fun teleportDao(): TeleportDao
}
