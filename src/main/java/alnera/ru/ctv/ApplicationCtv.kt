/*
 * Initialises analytics and platform services in the app's main process only, after Hilt injection
 * in super.onCreate. In that process it activates AppMetrica and registers two LimeMetrica sinks.
 * It also sets the Firebase Remote Config fetch interval and installs a ReporterInterface on a new
 * StatisticSingleton, which forwards connection and profile events to ConnectStatisticReporter and
 * ProfileReporter. Finally it obtains the Cast shared context. Other processes skip all of this,
 * so code running there cannot rely on these services being set up.
 */
package alnera.ru.ctv

import android.app.ActivityManager
import android.app.UiModeManager
import android.content.res.Configuration
import android.os.Process

import com.google.android.gms.cast.framework.CastContext
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.android.HiltAndroidApp

import io.appmetrica.analytics.AppMetrica
import io.appmetrica.analytics.AppMetricaConfig

import java.util.Locale

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import alnera.ru.common.repositories.presets.PresetsRepository
import alnera.ru.ctv.Constants.CommonStrings
import alnera.ru.ctv.Statitics.ConnectStatisticReporter
import alnera.ru.ctv.Statitics.ProfileReporter
import alnera.ru.ctv.analytics.AppMetricaWrapper
import alnera.ru.ctv.di.OwnMetricaDataProvider
import alnera.ru.domain.ManualDI
import alnera.ru.domain.ProfileType
import alnera.ru.domain.ReporterInterface
import alnera.ru.domain.StatisticSingleton
import alnera.ru.domain.VideoQuality
import alnera.ru.domain.utils.ChannelsDisplayMods
import alnera.ru.domain.utils.LogD

import tv.alnera.limemetrica.LimeMetrica
import tv.alnera.limemetrica.ownMetrica.OwnMetricaLhd
import tv.alnera.limemetrica.ownMetrica.models.OwnMetricaData

@HiltAndroidApp
class ApplicationCtv : Hilt_ApplicationCtv() {

    @Inject
    lateinit var presetsRepository: PresetsRepository
    @Inject
    lateinit var newPresetsRepository: PresetsRepository
    private var statisticSingleton: StatisticSingleton? = null

    /**
     * Finds the running process whose pid matches this one. It returns an empty string when the
     * list cannot be read, is null or has no match, and that makes the main-process check in
     * onCreate fail.
     */
    private val currentProcessName: String
        get() {
            val pid: Int = Process.myPid()
            val manager = getSystemService(ACTIVITY_SERVICE) as ActivityManager
            // runCatching turns a thrown exception into null, and the Elvis operator turns both
            // that and a null list into the empty result.
            val list = runCatching { manager.runningAppProcesses }.getOrNull() ?: return ""

            for (processInfo in list) {
                if (processInfo.pid == pid) {
                    return processInfo.processName
                }
            }

            return ""
        }

    override fun onCreate() {
        super.onCreate()
        LogD.d("LocaleDebug", "locale is: ${Locale.getDefault().language}")

        // Android creates the Application in every process of the app; comparing against
        // packageName runs the setup below only in the process named after the package.
        if (currentProcessName == packageName) {
            initializationYandexMetricaConfig()

            FirebaseRemoteConfig.getInstance().apply {
                val configSetting = FirebaseRemoteConfigSettings.Builder()
                    .setMinimumFetchIntervalInSeconds(21600L)
                    .build()

                setConfigSettingsAsync(configSetting)
            }

            connectStatisticObserver()

            // getSharedInstance can throw, for example when Google Play services are unavailable;
            // the failure is only printed, so start-up continues.
            runCatching {
                CastContext.getSharedInstance(this)
            }.onFailure {
                it.printStackTrace()
            }
        }
    }

    private fun connectStatisticObserver() {
        // Keeps the instance in a field and gives it a ReporterInterface whose methods forward
        // each callback to the app's reporters.
        statisticSingleton = StatisticSingleton.newInstance(applicationContext)
        statisticSingleton!!.reporterInterface = object : ReporterInterface {
            override fun sendConnectPlaylist(domain: String, successful: Boolean, comment: String?) {
                ConnectStatisticReporter.sendConnectPlaylist(domain = domain, successful = successful, comment = comment)
            }

            override fun sendConnectEpg(domain: String, successful: Boolean, comment: String?) {
                ConnectStatisticReporter.sendConnectEpg(domain = domain, successful = successful, comment = comment)
            }

            override fun sendConnectClientSettings(domain: String, successful: Boolean, comment: String?) {
                ConnectStatisticReporter.sendConnectClientSettings(domain = domain, successful = successful, comment = comment)
            }

            override fun sendProfile(
                adsDisabled: Boolean,
                subscriptionName: String?,
                region: String?,
                moscowTime: Boolean,
                adaptiveTheme: Boolean,
                quality: VideoQuality,
                mobilePriority: Boolean,
                userTimeZone: String,
                versionName: String,
                tvMode: Boolean,
                locationAllowed: Boolean,
                profileType: ProfileType,
                languageIso: String,
                channelsDisplayMode: ChannelsDisplayMods,
                vpnActive: Boolean
            ) {
                // A null region is replaced by CommonStrings.regionNotSendName. The favourites
                // display flag is read from newPresetsRepository at send time rather than passed
                // in by the caller.
                ProfileReporter.sendProfile(
                    adsDisabled,
                    subscriptionName,
                    region ?: CommonStrings.regionNotSendName,
                    moscowTime,
                    adaptiveTheme,
                    quality,
                    mobilePriority,
                    userTimeZone,
                    versionName,
                    tvMode,
                    locationAllowed,
                    profileType,
                    languageIso,
                    channelsDisplayMode,
                    newPresetsRepository.getDisplayFavorites(),
                    vpnActive
                )
            }
        }
    }

    private fun initializationYandexMetricaConfig() {
        // Location tracking follows the stored preference read through ManualDI when the config is
        // built; revenue auto-tracking is turned off.
        val config = AppMetricaConfig.newConfigBuilder(getString(R.string.appmetrica_api_key))
            .withRevenueAutoTrackingEnabled(false)
            .withLocationTracking(ManualDI.providePresetsRepository(this).isLocationAllow())
            .build()
        AppMetrica.activate(applicationContext, config)
        AppMetrica.enableActivityAutoTracking(this)

        // Remote settings load on an IO coroutine in a scope not tied to any lifecycle, so
        // onCreate does not wait for them.
        CoroutineScope(Dispatchers.IO).launch {
            loadRemoteSettings(this@ApplicationCtv)
        }

        val ownMetricaData = initOwnMetricaData()
        // Both LimeMetrica sinks get the same version string and TV-mode flag from ManualDI; the
        // own sink also gets the data read through the Hilt entry point below.
        LimeMetrica.addMetrica(OwnMetricaLhd(ownMetricaData, "1.0.9", ManualDI.provideTvMode(applicationContext)))
        val mMetricaWrapper = AppMetricaWrapper("1.0.9", ManualDI.provideTvMode(applicationContext))
        LimeMetrica.addMetrica(mMetricaWrapper)
    }

    private fun initOwnMetricaData(): OwnMetricaData {
        // Reads OwnMetricaData from the Hilt application component through an entry point instead
        // of field injection.
        return EntryPointAccessors.fromApplication(applicationContext, OwnMetricaDataProvider::class.java)
            .provideOwnMetricaData()
    }

    private fun isRunOnTv(): Boolean {
        // True only when the system UI mode type is television.
        val uiModeManager = getSystemService(UI_MODE_SERVICE) as UiModeManager
        return uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION
    }
}
