/*
 * Shows onboarding dialogs one at a time, following a file-level queue of dialog types.
 * processDialogsLogic reads the queue head and subscribes the matching use case with one shared
 * DialogObserver, whose onSubscribe removes that head. A None result or an error moves on to the
 * next type at once. A real dialog is posted to the LiveData from start, and the chain waits until
 * processDialogsLogic is called again. An empty queue ends the flow: it is marked expired, a final
 * None is posted and the profile is sent.
 */
package alnera.ru.domain.usecases.onboarding

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import alnera.ru.domain.PresetsRepository
import alnera.ru.domain.models.DialogData
import alnera.ru.domain.models.DialogsConfiguration
import alnera.ru.domain.usecases.SendProfileUseCase
import alnera.ru.domain.utils.LogD
import alnera.ru.domain.utils.SingleEvent

// Dialog types still waiting to be shown, in display order
private val dialogQueue = mutableListOf<Class<out DialogData>>(
    DialogData.Info::class.java,
    DialogData.Gdpr::class.java,
    DialogData.Geo::class.java,
    DialogData.Region::class.java,
    DialogData.Push::class.java,
    DialogData.Vpn::class.java,
    DialogData.Toast::class.java,
)

class OnboardingUseCase(
    private val dialogsConfiguration: DialogsConfiguration,
    private val infoBannerDialogUseCase: InfoBannerDialogUseCase,
    private val geoDialogUseCase: GeoDialogUseCase,
    private val regionDialogUseCase: RegionDialogUseCase,
    private val pushDialogUseCase: PushDialogUseCase,
    private val vpnDialogUseCase: VpnDialogUseCase,
    private val whyAdsToastUseCase: WhyAdsToastUseCase,
    private val sendProfileUseCase: SendProfileUseCase,
    private val gdprDialogUseCase: GdprDialogUseCase,
    private val presetsRepository: PresetsRepository,
) {

    fun bannerHasBeenViewed(id: Int) = infoBannerDialogUseCase.bannerHasBeenViewed(id)

    // Set once the queue is found empty; it blocks further processing until regionDialogCanShow
    // clears it.
    @Volatile
    private var isExpired = false
    val isOnboardingComplete: Boolean
        get() = isExpired

    private val dialogDataEvent = MutableLiveData<SingleEvent<DialogData>>()

    private val observer = DialogObserver()

    inner class DialogObserver : SingleObserver<DialogData> {
        override fun onSubscribe(d: Disposable) {
            if (dialogQueue.isNotEmpty()) {
                // The head is removed before the result arrives, so an error still moves past that
                // dialog type.
                val removed = synchronized(dialogQueue) { dialogQueue.removeFirstOrNull() }
                LogD.d("OnboardingUseCase", "Removed dialog from queue: ${removed?.simpleName}")
            }
        }

        override fun onSuccess(dialogData: DialogData) {
            if (dialogData is DialogData.None) {
                LogD.d("OnboardingUseCase", "received $dialogData")
                processDialogsLogic()
            } else {
                LogD.d("OnboardingUseCase", "onSuccess received $dialogData")
                // postValue is needed because some use cases emit on an io thread.
                dialogDataEvent.postValue(SingleEvent(dialogData))
            }
        }

        override fun onError(e: Throwable) {
            LogD.d("OnboardingUseCase", "onError received: ${e.message}")
            processDialogsLogic()
        }
    }

    fun start(): LiveData<SingleEvent<DialogData>> = dialogDataEvent.also {
        if (dialogQueue.isNotEmpty()) {
            LogD.d("OnboardingUseCase", "Starting onboarding with ${dialogQueue.size} dialogs")
            processDialogsLogic()
        }
    }

    fun processDialogsLogic() {
        val currentType = synchronized(dialogQueue) {
            // This return leaves processDialogsLogic entirely once onboarding has finished.
            if (isExpired) return
            dialogQueue.firstOrNull().also { if (it == null) isExpired = true }
        }
        LogD.d("OnboardingUseCase", "Processing dialog: ${currentType?.simpleName}")

        when (currentType) {
            DialogData.Info::class.java -> infoBannerDialogUseCase.get().subscribe(observer)

            DialogData.Gdpr::class.java -> gdprDialogUseCase.get().subscribe(observer)

            DialogData.Geo::class.java -> geoDialogUseCase.get().subscribe(observer)

            DialogData.Region::class.java -> regionDialogUseCase.get().subscribe(observer)

            DialogData.Push::class.java -> pushDialogUseCase.get().subscribe(observer)

            DialogData.Vpn::class.java -> vpnDialogUseCase.get().subscribe(observer)

            DialogData.Toast::class.java -> whyAdsToastUseCase.get().subscribe(observer)

            null -> {
                LogD.d("OnboardingUseCase", "Завершаем цикл")
                dialogDataEvent.postValue(SingleEvent(DialogData.None()))
                // Sends the last stored profiler together with the current VPN state.
                sendProfileUseCase.send(presetsRepository.lastProfiler, vpnDialogUseCase.isVpnActive())
            }
        }
    }

    fun regionDialogCanShow() {
        LogD.d("OnboardingUseCase", "regionDialogCanShow")
        val resume = synchronized(dialogQueue) {
            // Region goes back at index 3, or at the end of a shorter queue: with only Vpn and
            // Toast left (size 2), it is appended after them.
            val index = minOf(3, dialogQueue.size)
            dialogQueue.add(index, DialogData.Region::class.java)
            // Returns the old expired flag and clears it, so a finished flow restarts below while
            // a running one reaches Region later.
            isExpired.also { isExpired = false }
        }

        if (resume) {
            processDialogsLogic()
        }
    }
}
