/*
 * Runs app start-up work in a fixed order: first-start bookkeeping and triggers in presets, then
 * push token and device id lookups for logging and storage, then info loading. Only the first step
 * finishes before create returns; the token and device id results arrive later in callbacks.
 */
package alnera.ru.domain.usecases

import android.content.Context
import android.util.Log
import com.google.firebase.messaging.FirebaseMessaging
import io.appmetrica.analytics.AppMetrica
import io.appmetrica.analytics.StartupParamsCallback
import io.appmetrica.analytics.push.AppMetricaPush
import java.util.Objects
import alnera.ru.domain.PresetsRepository
import alnera.ru.domain.Trigger
import alnera.ru.domain.info.InfoRepository
import alnera.ru.domain.models.ConditionsData
import alnera.ru.domain.utils.models.Configuration

class OnCreateUseCase(
    private val presetsRepository: PresetsRepository,
    private val conditionsData: ConditionsData,
    private val configuration: Configuration,
    private val infoRepository: InfoRepository,
    private val context: Context
) {

    fun create() {
        setupFirstStartTime()
        getYandexAndFirebaseIds()
        loadInfo()
    }

    private fun setupFirstStartTime() {
        val isFirstStart = presetsRepository.getFirstStartAppTimeFlag()
        // A false flag is treated as the first launch. The start time is stored, the premium
        // showcase is flagged only outside TV mode with premium enabled, and every Trigger is
        // marked complete.
        if (!isFirstStart) {
            if (!conditionsData.tvMode && configuration.isPremiumEnabled) {
                presetsRepository.setShowPremiumShowCase()
            }
            presetsRepository.setFirstStartAppTime(System.currentTimeMillis())
            Trigger.values().forEach { trigger ->
                presetsRepository.completeTrigger(trigger)
            }
        } else {
            // On later launches, each trigger whose stored flag is true is added again.
            Trigger.values().forEach { trigger ->
                if (presetsRepository.getTrigger(trigger)) {
                    presetsRepository.addTrigger(trigger)
                }
            }
        }
    }

    private fun loadInfo() {
        infoRepository.loadInfo()
    }

    private fun getYandexAndFirebaseIds() {
        try {
            Log.d(
                "FirebaseMessaging",
                "YAN: " + AppMetricaPush.getTokens()
            )
            // The token arrives asynchronously; a failed task is only logged, so start-up carries
            // on.
            FirebaseMessaging.getInstance().token
                .addOnCompleteListener { task ->
                    if (!task.isSuccessful) {
                        Log.w(
                            "FirebaseMessaging",
                            "getInstanceId failed",
                            task.exception
                        )
                        return@addOnCompleteListener
                    }
                    val token = Objects.requireNonNull(task.result)
                    Log.d("FirebaseMessaging", "FMC: $token")
                }
            val callback = object : StartupParamsCallback {
                override fun onReceive(result: StartupParamsCallback.Result?) {
                    Log.d(
                        "FirebaseMessaging", "DeviceId: " + result?.deviceId
                    )
                    // The id is written only while none is saved, so the first id received is kept
                    // on later starts.
                    if (presetsRepository.getAppmetricaDeviceId() == null) {
                        presetsRepository.saveAppmetricaDeviceId(result?.deviceId)
                    }
                }

                override fun onRequestError(
                    reason: StartupParamsCallback.Reason,
                    result: StartupParamsCallback.Result?
                ) {
                }
            }
            AppMetrica.requestStartupParams(
                context,
                callback,
                listOf("appmetrica_device_id")
            )
        } catch (e: Exception) {
            // Exceptions thrown while starting these requests are printed and swallowed, so
            // loadInfo still runs; failures inside the callbacks happen later, outside this try.
            e.printStackTrace()
        }
    }
}
