/*
 * Works out whether, and how, to reopen the last watched channel at startup. The preset checks run
 * as soon as get is called. The channel lookup and loadChannel run only when the returned Single
 * is subscribed, and any missing step yields DoNothing.
 */
package alnera.ru.domain.usecases

import io.reactivex.Single
import alnera.ru.domain.LastPlace
import alnera.ru.domain.PresetsRepository
import alnera.ru.domain.ProfileType
import alnera.ru.domain.channel.ChannelRepository
import alnera.ru.domain.models.OpenData
import alnera.ru.domain.playlist.PlaylistRepository

class LastViewedChannelUseCase(
    private val presetsRepository: PresetsRepository,
    private val playlistRepository: PlaylistRepository,
    private val channelRepository: ChannelRepository,
) {

    fun get(): Single<OpenData> {
        if (presetsRepository.getLastChannelSettings()) {
            val type = presetsRepository.getLastProfiler()

            return presetsRepository.getLastChannelId(type)
                ?.let { id ->
                    playlistRepository.getChannel(id, type)
                        .map { channels ->
                            return@map channels.firstOrNull()?.let { channel ->
                                channelRepository.loadChannel(channel.id, type)

                                OpenData.OpenLastChannel(
                                    channel = channel,
                                    profileType = type,
                                    isMuted = isMuted(type),
                                    favouritesOnly = presetsRepository.getLastPlayerPlace() == LastPlace.FAVOURITES
                                )
                            } ?: OpenData.DoNothing
                        }
                } ?: Single.just(OpenData.DoNothing)
        }
        return Single.just(OpenData.DoNothing)
    }

    private fun isMuted(type: ProfileType): Boolean {
        // Only the DEFAULT profile can start muted, and only when the last-channel-muted setting
        // is off; for example, KIDS gives false whatever the setting.
        return type == ProfileType.DEFAULT && !presetsRepository.getLastChannelMutedSettings()
    }
}
