/*
 * Sends the profile statistics event at most once per process, after the regions have loaded. It
 * resolves the user's region name from the region data. It reads the current settings from the
 * presets repository and the device conditions, then passes them to the statistic singleton. The
 * sent flag lives in the companion object, so every instance shares it.
 */
package alnera.ru.domain.usecases

import android.annotation.SuppressLint
import io.reactivex.schedulers.Schedulers
import alnera.ru.domain.PresetsRepository
import alnera.ru.domain.ProfileType
import alnera.ru.domain.StatisticSingleton
import alnera.ru.domain.models.ConditionsData
import alnera.ru.domain.models.Data
import alnera.ru.domain.utils.ChannelsDisplayMods

class SendProfileUseCase(
    private val regionsUseCase: RegionsUseCase,
    private val presetsRepository: PresetsRepository,
    private val statisticSingleton: StatisticSingleton,
    private val conditionsData: ConditionsData,
    private val isoLanguage: String,
) {

    /**
     * The returned Disposable is not kept, so the stream is never disposed from here and runs
     * until it completes on its own.
     */
    @SuppressLint("CheckResult")
    fun send(profileType: ProfileType, isActive: Boolean) {
        if (!eventWasSent) {
            regionsUseCase.getRegions()
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe {
                    // Only Data.Info leads to sending. Other variants leave the flag false, so a
                    // later send call tries again.
                    when (it) {
                        is Data.Info -> {
                            // If resolving the user's region code throws for any reason, the event
                            // is still sent, with a null region.
                            val region = try {
                                it.item.getRegionFromRegionCode(it.item.userRegion).name
                            } catch (e: Exception) {
                                null
                            }
                            // Settings are read from the presets repository when the region data
                            // arrives, not when send was called.
                            statisticSingleton.sendProfile(
                                !presetsRepository.getAdv(),
                                presetsRepository.getSubscriptionName(),
                                region,
                                presetsRepository.getMoscowFlag(),
                                presetsRepository.isAdaptiveTheme(conditionsData.tvMode),
                                presetsRepository.getQuality(),
                                presetsRepository.mobilePriority,
                                presetsRepository.getUserTimeZone(),
                                conditionsData.versionName,
                                conditionsData.tvMode,
                                presetsRepository.isLocationAllow(),
                                profileType,
                                isoLanguage,
                                ChannelsDisplayMods.fromInt(presetsRepository.channelsDisplayMode),
                                isActive
                            )
                            // The flag is set only after sendProfile returns. A throw inside it
                            // leaves the flag clear.
                            eventWasSent = true
                        }
                        else -> Unit
                    }
                }
        }
    }

    companion object {

        /**
         * This flag is shared by all instances and never reset, so send does nothing once an event
         * has gone out.
         */
        private var eventWasSent = false
    }
}
