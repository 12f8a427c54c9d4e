/*
 * Binds fixed choices for EPG and time handling, the ALL local-source strategy and the Server time
 * strategy, plus a mute_mode flag read from MuteUseCase.
 */
package alnera.ru.ctv.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Named
import alnera.ru.common.utils.TimeUtil
import alnera.ru.domain.usecases.MuteUseCase
import alnera.ru.epg.repository.sources.EpgLocalSource

@Module
@InstallIn(SingletonComponent::class)
class EpgModule {

    @Provides
    fun provideEpgLocalSourceStrategy(): EpgLocalSource.Strategy {
        return EpgLocalSource.Strategy.ALL
    }

    @Provides
    fun provideStrategy(): TimeUtil.TimeStrategy {
        return TimeUtil.TimeStrategy.Server
    }

    /**
     * Unscoped, so isMuted() is read at each injection and the Boolean is a snapshot that does not
     * follow later changes.
     */
    @Provides
    @Named("mute_mode")
    fun provideMuteMode(muteUseCase: MuteUseCase): Boolean {
        return muteUseCase.isMuted()
    }
}
