/*
 * Backs the subscription purchase screen by loading the first configured pack and sending
 * purchase, QR-payment, email and priority calls on to billing, the config use case and the
 * presets repository. Unlike QualityViewModel, loading does not start on construction; the screen
 * must call init(). destroy(service) must be called when the screen is done. It cancels the pack
 * subscription and disables the billing connection for that payment service.
 */
package alnera.ru.ctv.ViewModels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import alnera.ru.common.usecases.language.LanguageUseCase
import alnera.ru.ctv.Billing.mvvm.Billing
import alnera.ru.ctv.Statitics.AdsPurchaiseReporter
import alnera.ru.ctv.ui.languages.LanguagesList
import alnera.ru.domain.PresetsRepository
import alnera.ru.domain.config.ConfigUseCase
import alnera.ru.domain.models.config.PackData
import alnera.ru.domain.models.config.PaymentData
import alnera.ru.domain.utils.LogD
import tv.alnera.androidbillingmodule.service.EnumPaymentService

class SubscriptionBuyViewModel(
    private val presetsRepository: PresetsRepository,
    private val configUseCase: ConfigUseCase,
    private val billing: Billing,
    private val languageUseCase: LanguageUseCase
) : ViewModel() {

    /**
     * Starts as null and stays null until init() delivers packs.
     */
    private val _packs: MutableLiveData<PackData?> = MutableLiveData(null)
    val packs: LiveData<PackData?> = _packs

    private val disposable: CompositeDisposable = CompositeDisposable()

    /**
     * Each call adds a new subscription to the same container. Calling it twice therefore loads
     * the packs twice.
     */
    fun init() {
        LogD.d("subscription", "SubscriptionBuyViewModel init")
        disposable.add(
            configUseCase.getPacksData()
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe({ packs ->
                    LogD.d("subscription", "SubscriptionBuyViewModel packs: ${packs.firstOrNull()?.packId}")
                    // firstOrNull posts null for an empty list, which is the same as the initial
                    // value. Errors are ignored, so the value is left unchanged.
                    _packs.postValue(packs.firstOrNull())
                }, {  }
                )
        )
    }

    fun buyPurchaseYooMoney(
        service: EnumPaymentService,
        packId: String,
        packName: String,
        email: String,
        whereUserDid: AdsPurchaiseReporter.WhereUserDid,
        listener: (Boolean) -> Unit
    ) {
        billing.buyPurchaseYooMoney(service, packId, packName, email, whereUserDid, listener)
    }

    fun deleteQrListeners() {
        billing.deleteQrListeners()
    }

    /**
     * Unlike buyPurchaseYooMoney, this takes a second callback, tokenListener, which billing gives
     * a String token. The result callback is passed separately.
     */
    fun buySubscriptionYooMoneyForQr(
        service: EnumPaymentService,
        packId: String,
        packName: String,
        email: String,
        whereUserDid: AdsPurchaiseReporter.WhereUserDid,
        resultListener: (Boolean) -> Unit,
        tokenListener: (String) -> Unit
    ) {
        billing.buySubscriptionYooMoneyForQr(service, packId, packName, email, whereUserDid, resultListener, tokenListener)
    }

    fun setMobilePriority(boolean: Boolean) {
        configUseCase.setMobilePriority(boolean)
    }

    fun setMobilePriorityBeforeSub() {
        // Copies the current mobile priority into the separate before-subscription value.
        presetsRepository.setMobilePriorityBeforeSub(presetsRepository.getMobilePriority())
    }

    /**
     * Returns the config use case's LiveData directly and keeps no copy in this model.
     */
    fun getPaymentUrl(): LiveData<List<PaymentData>> = configUseCase.getPaymentData()

    fun setHasSubscription(boolean: Boolean) {
        presetsRepository.setHasSubscription(boolean)
    }

    fun getSubscriptionEmail(): String? = configUseCase.getSubscriptionEmail()

    fun setSubscriptionEmail(email: String) {
        configUseCase.setSubscriptionEmail(email)
    }

    fun destroy(service: EnumPaymentService) {
        disposable.clear()
        // Stops billing for the given service only, so it must be the same service the purchase
        // used.
        billing.disableConnection(service)
        System.gc()
    }

    fun isRussianLanguage(): Boolean {
        val language = languageUseCase.getLanguage()
        // Matching is by ISO name only, not by the whole language object.
        return language.isoName == LanguagesList.RUSSIAN.isoName
    }
}
