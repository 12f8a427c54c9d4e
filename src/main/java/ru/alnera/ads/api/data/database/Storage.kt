/*
 * Hands out one lazily built Room database named ads_data, created from the activity's application
 * context so it isn't tied to that activity's lifetime. Later calls return the same instance.
 */
package ru.alnera.ads.api.data.database

import androidx.appcompat.app.AppCompatActivity
import androidx.room.Room

internal object Storage {

    private var storage: AdsDatabase? = null

    @JvmStatic
    fun getInstance(
        appCompatActivity: AppCompatActivity
    ): AdsDatabase {
        if (storage == null) {
            storage = Room.databaseBuilder(
                appCompatActivity.applicationContext,
                AdsDatabase::class.java,
                "ads_data"
            ).build()
        }

        return storage!!
    }
}
