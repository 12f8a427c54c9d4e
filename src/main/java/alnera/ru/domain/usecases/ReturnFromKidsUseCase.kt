/*
 * Restores the channel that was open before kids mode. The saved channel id is looked up in the
 * default profile's playlist, and the first match is returned to be opened. If nothing matches,
 * the first channel of the whole list is opened instead. The id comes from setChannelIdBeforeKids,
 * which stores it in the presets repository.
 */
package alnera.ru.domain.usecases

import io.reactivex.Single
import alnera.ru.domain.PresetsRepository
import alnera.ru.domain.ProfileType
import alnera.ru.domain.models.OpenData
import alnera.ru.domain.playlist.PlaylistRepository

class ReturnFromKidsUseCase(
    private val openFirstChannelUseCase: OpenFirstChannelUseCase,
    private val presetsRepository: PresetsRepository,
    private val playlistRepository: PlaylistRepository
) {

    fun get(): Single<OpenData> {
        // When no id was saved, "-1" is used for the lookup, so an empty result still leads to the
        // first-channel fallback.
        return playlistRepository.getChannel(presetsRepository.getChannelIdBeforeKids() ?: "-1", ProfileType.DEFAULT)
            .flatMap {
                if (it.isNotEmpty())
                    Single.just(OpenData.OpenFirstChannel(it.first()))

                else
                    //если канал, открытый до детского режима, не найден, то мы открываем первый канал из всего списка
                    openFirstChannelUseCase.get().firstOrError()
            }
    }

    fun setChannelIdBeforeKids(channelId: String) {
        presetsRepository.setChannelIdBeforeKids(channelId)
    }
}
