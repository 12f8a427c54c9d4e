/*
 * Loads subscription packs into observable state and performs subscription transfers through
 * billing, with mobile-priority and language helpers alongside. init starts the pack stream and
 * destroy clears it. Unlike the email transfer view model, destroy here does not disable any
 * billing connection.
 */
package alnera.ru.ctv.ViewModels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import alnera.ru.common.usecases.language.LanguageUseCase
import alnera.ru.ctv.Billing.mvvm.Billing
import alnera.ru.ctv.ui.languages.LanguagesList
import alnera.ru.domain.PresetsRepository
import alnera.ru.domain.config.ConfigUseCase
import alnera.ru.domain.models.config.PackData
import alnera.ru.domain.utils.LogD
import tv.alnera.androidbillingmodule.service.EnumPaymentService

class SubscriptionTransferViewModel(
    private val presetsRepository: PresetsRepository,
    private val configUseCase: ConfigUseCase,
    private val billing: Billing,
    private val languageUseCase: LanguageUseCase
): ViewModel() {
    private val packsData = MutableLiveData<List<PackData>>(listOf())
    val packs: LiveData<List<PackData>> = packsData

    private val disposable = CompositeDisposable()

    fun init() {
        LogD.d("subscription", "SubscriptionTransferViewModel init")
        // Runs on the io scheduler and posts each pack list with postValue. An error leaves packs
        // at their last value, which is initially an empty list.
        disposable.add(configUseCase.getPacksData()
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
            .subscribe({
                LogD.d("subscription", "SubscriptionTransferViewModel packs: ${it.firstOrNull()?.packId}")
                packsData.postValue(it)
            }, {
            })
        )
    }

    fun transferSubscription(
        service: EnumPaymentService,
        packId: String,
        deviceToken: String?,
        deviceId: String,
        email: String,
        listener: () -> Unit
    ) {
        // A null device token is sent as the literal Unknown. The billing result is only logged,
        // and listener receives no argument, so callers learn that the call finished but not its
        // outcome.
        billing.transferSubscription(service ,packId, deviceToken ?: "Unknown",
            deviceId, email) {
            LogD.d("subscription", "FragmentEmailTransferSubscription == " + it)
            listener()
        }
    }

    fun setMobilePriority(isMobilePriority: Boolean) = configUseCase.setMobilePriority(isMobilePriority)

    fun isRussianLanguage(): Boolean {
        return languageUseCase.getLanguage().isoName == LanguagesList.RUSSIAN.isoName
    }

    /**
     * Reads the current mobile priority from the presets repository and stores it back as the
     * before-sub value.
     */
    fun setMobilePriorityBeforeSub() {
        presetsRepository.setMobilePriorityBeforeSub(presetsRepository.getMobilePriority())
    }

    fun destroy() {
        disposable.clear()
        System.gc()
    }
}
