/*
 * Backs the subscription screen: it loads packs into observable state, exposes the privacy policy,
 * user agreement and billing's subscribed state, and starts disabling a subscription through
 * billing. init starts the pack stream and destroy clears it. No billing connection is closed
 * here.
 */
package alnera.ru.ctv.ViewModels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import alnera.ru.common.usecases.language.LanguageUseCase
import alnera.ru.ctv.Billing.mvvm.Billing
import alnera.ru.ctv.Billing.mvvm.data.LiveDataHasSubscribed
import alnera.ru.ctv.ui.languages.LanguagesList
import alnera.ru.domain.config.ConfigUseCase
import alnera.ru.domain.models.config.PackData
import alnera.ru.domain.usecases.PoliciesUseCase
import alnera.ru.domain.utils.LogD
import tv.alnera.androidbillingmodule.service.EnumPaymentService

class SubscriptionViewModel (
    private val configUseCase: ConfigUseCase,
    private val billing: Billing,
    val isTvMode: Boolean,
    private val policiesUseCase: PoliciesUseCase,
    private val languageUseCase: LanguageUseCase
): ViewModel() {
    private val packsData = MutableLiveData<List<PackData>>(listOf())
    val packs: LiveData<List<PackData>> = packsData

    /**
     * Each read calls the policies use case again, and the returned LiveData is not stored in this
     * class.
     */
    val privacyPolicy: LiveData<String>
        get() = policiesUseCase.getPrivacyPolicy()
    val userAgreement: LiveData<String>
        get() = policiesUseCase.getUserAgreement()

    private val disposable = CompositeDisposable()

    fun init() {
        LogD.d("subscription", "SubscriptionViewModel init")
        // Subscribes on the io scheduler, and postValue allows posting from that thread. Errors
        // leave packs at their last value, which is initially an empty list.
        disposable.add(configUseCase.getPacksData()
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
            .subscribe({
                LogD.d("subscription", "SubscriptionViewModel packs: ${it.firstOrNull()?.packId}")
                packsData.postValue(it)
            }, {
            })
        )
    }

    fun isRussianLanguage(): Boolean {
        return languageUseCase.getLanguage().isoName == LanguagesList.RUSSIAN.isoName
    }

    /**
     * Returns nothing, so this view model receives no result from the call.
     */
    fun launchDisableSubscription(service: EnumPaymentService, pack: PackData) {
        billing.launchDisableSubscription(service, pack)
    }

    fun getLiveDataHasSubscribed(): LiveDataHasSubscribed = billing.getLiveDataHasSubscribed()

    fun destroy() {
        disposable.clear()
        System.gc()
    }
}
