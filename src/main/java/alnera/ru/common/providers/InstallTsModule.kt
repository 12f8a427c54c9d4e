package alnera.ru.common.providers

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Installed in the app's component, which takes no binding from it (its builder only null-checks the
 * instance); the install time comes from ManualDI.provideInstallTsInSeconds.
 */
@Module
@InstallIn(SingletonComponent::class)
class InstallTsModule
