package alnera.ru.ctv.di

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import tv.alnera.limemetrica.ownMetrica.models.OwnMetricaData

/**
 * Entry point through which the application reads the own metrica's device and app data.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface OwnMetricaDataProvider {
    fun provideOwnMetricaData(): OwnMetricaData
}
