package alnera.ru.domain

import android.annotation.SuppressLint
import android.content.Context
import alnera.ru.domain.utils.ChannelsDisplayMods

/**
 * Forwards every ReporterInterface call to reporterInterface. Until that field is set, reports are
 * silently dropped.
 */
class StatisticSingleton private constructor(private var context: Context) :
    ReporterInterface {

    var reporterInterface: ReporterInterface? = null

    override fun sendConnectClientSettings(domain: String, success: Boolean, error: String?) {
        reporterInterface?.sendConnectClientSettings(domain, success, error)
    }

    override fun sendConnectEpg(domain: String, success: Boolean, error: String?) {
        reporterInterface?.sendConnectEpg(domain, success, error)
    }

    override fun sendConnectPlaylist(domain: String, success: Boolean, error: String?) {
        reporterInterface?.sendConnectPlaylist(domain, success, error)
    }

    override fun sendProfile(
        isSubscribed: Boolean, userId: String?, email: String?,
        mobile: Boolean, desktop: Boolean, quality: VideoQuality,
        isAutoVideo: Boolean, userTimeZone: String, versionName: String,
        showAdsInSubDialog: Boolean, showAdsMain: Boolean, profileType: ProfileType,
        languageIso: String, channelDisplayMode: ChannelsDisplayMods,
        lastChannelSound: Boolean
    ) {
        reporterInterface?.sendProfile(
            isSubscribed, userId, email, mobile,
            desktop, quality, isAutoVideo, userTimeZone,
            versionName, showAdsInSubDialog, showAdsMain,
            profileType, languageIso, channelDisplayMode, lastChannelSound
        )
    }

    companion object {

        /**
         * Only the application context is stored (see newInstance), which lives as long as the
         * process, hence the suppressed lint warning.
         */
        @SuppressLint("StaticFieldLeak")
        private var statisticSingleton: StatisticSingleton? = null

        @JvmStatic
        fun newInstance(context: Context): StatisticSingleton {
            if (statisticSingleton == null) {
                statisticSingleton = StatisticSingleton(context.applicationContext)
            }
            return statisticSingleton!!
        }
    }
}
