/*
 * Reads and stores the channels display mode as a plain Int through PresetsRepository, without
 * checking the value.
 */
package alnera.ru.domain.usecases

import alnera.ru.domain.PresetsRepository

class ChannelsDisplayModeUseCase(private val presetsRepository: PresetsRepository) {

    fun getChannelsDisplayMode(): Int = presetsRepository.getChannelsDisplayMode()

    fun setChannelsDisplayMode(displayMode: Int) {
        presetsRepository.setChannelsDisplayMode(displayMode)
    }
}
