/*
 * Loads the channels of the first configured pack and exposes them as LiveData, and passes trigger
 * completion and subscription checks through to the repository and billing. Loading starts as soon
 * as the model is built, in two steps: the pack list arrives first, and its first pack's id is
 * used to request that pack's channels. Both subscriptions go into one CompositeDisposable, so
 * destroy() stops both.
 */
package alnera.ru.ctv.ViewModels

import android.annotation.SuppressLint
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import alnera.ru.ctv.Billing.mvvm.Billing
import alnera.ru.domain.PresetsRepository
import alnera.ru.domain.Trigger
import alnera.ru.domain.config.ConfigUseCase
import alnera.ru.domain.models.config.PacksChannelData

@SuppressLint("CheckResult")
class QualityViewModel(
    private val configUseCase: ConfigUseCase,
    private val presetsRepository: PresetsRepository,
    private val billing: Billing
) : ViewModel() {

    /**
     * Starts as an empty list, so observers get an empty list rather than null until the channels
     * arrive.
     */
    private val qualityChannels: MutableLiveData<List<PacksChannelData>> = MutableLiveData(listOf())

    private val disposable: CompositeDisposable = CompositeDisposable()

    init {
        // If the pack list is empty, no channel request is made and the list stays empty. Errors
        // on either step are ignored, which leaves the last posted value in place.
        disposable.add(
            configUseCase.getPacksData()
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    // Only the first pack is used. For example, for packs [A, B] only A's channels
                    // are loaded.
                    it.firstOrNull()?.let { pack ->
                        disposable.add(configUseCase.getChannelsByPackDataId(pack.packId)
                            .observeOn(Schedulers.io())
                            .subscribeOn(Schedulers.io())
                            .subscribe({ channels ->
                                qualityChannels.postValue(channels)
                            }, {
                            }))
                    }
                }, {
                })
        )
    }

    val channelsWithPremiumQuality: LiveData<List<PacksChannelData>>
       get() = qualityChannels

    fun completeTrigger(id: Trigger) {
        presetsRepository.completeTrigger(id)
    }

    fun destroy() {
        // clear() disposes both the outer and the inner subscription, because the inner one was
        // added to the same container.
        disposable.clear()
        System.gc()
    }

    fun isHaveSubscription() = billing.isHaveSubscription()
}
