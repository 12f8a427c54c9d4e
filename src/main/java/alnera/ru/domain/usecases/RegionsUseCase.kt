/*
 * Builds UserRegionData from the loaded config and the saved region preset, either as a one-shot
 * Single or as a Flowable that follows config updates, and saves a region the user picks.
 */
package alnera.ru.domain.usecases

import io.reactivex.Flowable
import io.reactivex.Single
import alnera.ru.domain.PresetsRepository
import alnera.ru.domain.config.ConfigRepository
import alnera.ru.domain.config.ConfigUseCase
import alnera.ru.domain.models.Data
import alnera.ru.domain.models.UserRegionData

class RegionsUseCase(
    private val configRepository: ConfigRepository,
    private val presetsRepository: PresetsRepository,
    private val configUseCase: ConfigUseCase
) {

    fun getRegions(): Single<Data<UserRegionData>> {
        // Any state other than Info, including Loading, becomes Empty here. autoRegion is the
        // region code from the config, while userRegion is the saved preset.
        return configUseCase.getConfigOnce().map {
            when (it) {
                is Data.Info -> {
                    Data.Info(
                        UserRegionData(
                            userRegion = presetsRepository.getUserRegion(),
                            autoRegion = it.item.region.code,
                            regions = it.item.regions
                        )
                    )
                }

                else -> Data.Empty
            }
        }
    }

    fun getRegionsFlowable(): Flowable<Data<UserRegionData>> {
        // Unlike getRegions, Loading passes through unchanged here.
        return configUseCase.getConfigFlow().map {
            when (it) {
                is Data.Loading -> Data.Loading
                is Data.Empty -> Data.Empty
                is Data.Info -> {
                    Data.Info(
                        UserRegionData(
                            userRegion = presetsRepository.getUserRegion(),
                            autoRegion = it.item.region.code,
                            regions = it.item.regions
                        )
                    )
                }
            }
        }
    }

    fun setUserRegion(regionId: Int, name: String): Boolean {
        // Returns whether regionId differs from the saved region, and writes only then. The raw id
        // is compared but a non-positive id is stored as 0, so with 0 saved, -3 still returns true
        // and rewrites 0. A change also stores the name, sets the flag to not ignore the region
        // and marks the playlist for update.
        return (presetsRepository.getUserRegion() != regionId).also { userRegionChanged ->
            if (userRegionChanged) {
                presetsRepository.saveUserRegion(if (regionId > 0) regionId else 0)
                presetsRepository.saveRegionName(name)
                presetsRepository.setUserIsNotIgnoreRegion()
                presetsRepository.setUpdatePlaylist(true)
            }
        }

    }
}
