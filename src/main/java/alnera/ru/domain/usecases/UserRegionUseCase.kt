package alnera.ru.domain.usecases

import kotlinx.coroutines.flow.Flow
import alnera.ru.domain.PresetsRepository

/** The region the user chose, as it changes. */
class UserRegionUseCase(private val presetsRepository: PresetsRepository) {
    fun getUserRegionFlow(): Flow<Int> = presetsRepository.userRegionFlow
}
