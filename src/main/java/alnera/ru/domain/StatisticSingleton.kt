/*
 * Gives one process-wide ReporterInterface that forwards each report call to whatever delegate is
 * currently stored in reporterInterface. Callers get it through newInstance, which builds it on
 * first use. Reports are passed on only after a delegate is assigned. While reporterInterface is
 * null, every method's safe call drops the report without error.
 */
package alnera.ru.domain

import android.annotation.SuppressLint
import android.content.Context
import alnera.ru.domain.utils.ChannelsDisplayMods

/**
 * The constructor is private, so newInstance is the only way to obtain an instance.
 */
class StatisticSingleton private constructor(private var context: Context) :
    ReporterInterface {

    /**
     * Any holder of the instance can replace this, which sends all later reports to the new
     * delegate.
     */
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
        adsDisabled: Boolean, subscriptionName: String?, region: String?,
        moscowTime: Boolean, adaptiveTheme: Boolean, quality: VideoQuality,
        mobilePriority: Boolean, userTimeZone: String, versionName: String,
        tvMode: Boolean, locationAllowed: Boolean, profileType: ProfileType,
        languageIso: String, channelsDisplayMode: ChannelsDisplayMods,
        vpnActive: Boolean
    ) {
        // Each argument is passed through unchanged and in the same order. Nothing is checked
        // here.
        reporterInterface?.sendProfile(
            adsDisabled, subscriptionName, region, moscowTime,
            adaptiveTheme, quality, mobilePriority, userTimeZone,
            versionName, tvMode, locationAllowed,
            profileType, languageIso, channelsDisplayMode, vpnActive
        )
    }

    companion object {

        /**
         * The cached instance keeps the application context it was built with for as long as the
         * process lives.
         */
        @SuppressLint("StaticFieldLeak")
        private var statisticSingleton: StatisticSingleton? = null

        @JvmStatic
        fun newInstance(context: Context): StatisticSingleton {
            // Only the first call's context is used. Later calls return the existing instance and
            // ignore their argument.
            if (statisticSingleton == null) {
                statisticSingleton = StatisticSingleton(context.applicationContext)
            }
            // The field is non-null at this point because the branch above has just assigned it if
            // it was null.
            return statisticSingleton!!
        }
    }
}
