/*
 * Picks what to open at app start. When the push use case returns a subscription or a push channel
 * for the intent, that wins. Otherwise the last viewed channel is used.
 */
package alnera.ru.domain.usecases

import android.content.Intent
import io.reactivex.Observable
import alnera.ru.domain.PresetsRepository
import alnera.ru.domain.models.OpenData
import alnera.ru.domain.utils.models.Configuration

class StartAppUseCase(
    private val pushUseCase: PushUseCase,
    private val presetsRepository: PresetsRepository,
    private val lastViewedChannelUseCase: LastViewedChannelUseCase,
    private val openFirstChannelUseCase: OpenFirstChannelUseCase,
    private val configuration: Configuration
) {

    fun get(intent: Intent?): Observable<OpenData> {
        return pushUseCase.get(intent, true)
            .flatMapObservable { openData ->
                when (openData) {
                    is OpenData.OpenSubscription -> Observable.just(openData)
                    is OpenData.OpenPushChannel -> Observable.just(openData)
                    else -> lastViewedChannelUseCase.get().toObservable().flatMap {
                        // With splitPlayer on, any result other than OpenLastChannel is swapped
                        // for the first channel. With splitPlayer off, the last-viewed result
                        // passes through unchanged.
                        if (configuration.splitPlayer && it !is OpenData.OpenLastChannel)
                            openFirstChannelUseCase.get(true)
                        else
                            Observable.just(it)
                    }
                }
            }
    }
}
