/*
 * Loads subscription packs into observable state and forwards email, mobile-priority and
 * transfer-device lookups to the config use case and billing. The screen calls init to start the
 * pack stream and observes packs. When it is done, it calls destroy with the same payment service,
 * which stops the stream and closes that service's billing connection.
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
import alnera.ru.domain.config.ConfigUseCase
import alnera.ru.domain.models.config.PackData
import alnera.ru.domain.utils.LogD
import tv.alnera.androidbillingmodule.service.EnumPaymentService
import tv.alnera.androidbillingmodule.service.TransferDeviceListData

class SubscriptionEmailTransferViewModel(
    private val configUseCase: ConfigUseCase,
    private val billing: Billing,
    private val languageUseCase: LanguageUseCase
): ViewModel()  {
    /**
     * Starts as an empty list, so observers see no packs until the first emission. It is exposed
     * read-only through packs.
     */
    private val packsData = MutableLiveData<List<PackData>>(listOf())
    val packs: LiveData<List<PackData>> = packsData

    private val disposable = CompositeDisposable()

    fun init() {
        LogD.d("subscription", "SubscriptionEmailTransferViewModel init")
        // Subscribes on the io scheduler, and postValue is used because results arrive off the
        // main thread. On error the packs keep their last posted value.
        disposable.add(configUseCase.getPacksData()
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
            .subscribe({
                LogD.d("subscription", "SubscriptionEmailTransferViewModel packs: ${it.firstOrNull()?.packId}")
                packsData.postValue(it)
            }, {
            })
        )
    }

    fun getSubscriptionEmail() = configUseCase.getSubscriptionEmail()

    fun setMobilePriority(isMobilePriority: Boolean) = configUseCase.setMobilePriority(isMobilePriority)

    fun setSubscriptionEmail(email: String) = configUseCase.setSubscriptionEmail(email)

    fun getSubscriptionTransferDeviceList(
        service: EnumPaymentService,
        sku: List<String>,
        email: String,
        listener: (TransferDeviceListData) -> Unit
    ) {
        // The billing result is passed to listener unchanged, on whatever thread billing calls
        // back on.
        billing.getSubscriptionTransferDeviceList(service, sku, email) {
            listener(it)
        }
    }

    fun isRussianLanguage(): Boolean {
        return languageUseCase.getLanguage().isoName == LanguagesList.RUSSIAN.isoName
    }

    fun destroy(service: EnumPaymentService) {
        disposable.clear()
        billing.disableConnection(service)
        System.gc()
    }
}
