/*
 * Hilt's singleton component gets one Room AppDatabase, stored in the "epg_database" file and
 * built from the application context.
 */
package alnera.ru.ctv.di

import android.content.Context
import androidx.room.Room
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import alnera.ru.storage.database.AppDatabase

/** The programme guide's own database, beside the app's "database" of alnera.ru.data.local. */
@Module
@InstallIn(SingletonComponent::class)
class StorageModule {

    @Provides
    @Singleton
    fun provideAppDatabase(@ApplicationContext context: Context): AppDatabase =
        Room.databaseBuilder(context, AppDatabase::class.java, "epg_database").build()
}
