/*
 * Starts, pauses, resumes and stops watching-time tracking for a channel by handing the work to
 * WatchingTimeDataCtv. onStartWatching builds two lambdas without running them. The first fills
 * WatchingTimeDataCtv with the session's data and registers the second, which sends the same
 * session through ApplicationStatisticsReporter, as its period action.
 * WatchingTimeDataCtv.onStartWatching receives the first lambda, so when either lambda runs is
 * decided there. The pause, unpause and stop methods forward straight to it.
 */
package alnera.ru.ctv.VideoPlayer.Fragments

import alnera.ru.ctv.Others.UserAgent
import alnera.ru.ctv.Statitics.ApplicationStatisticsReporter
import alnera.ru.ctv.VideoPlayer.Players.Strategy.PlayerType
import alnera.ru.domain.ProfileType

import tv.alnera.limemetrica.base.ForeignStream
import tv.alnera.limemetrica.yandexMetrica.data.WatchingTimeDataCtv
import tv.alnera.vitrinaevents.TechAnalytics

object WatchingTimeDataWrapper {

    fun onStartWatching(
        channelId: String,
        channelName: String,
        playerType: PlayerType,
        isForeign: Boolean,
        isHd: Boolean,
        isLive: Boolean,
        userTimeZone: String,
        channelTimeZone: String,
        token: String?,
        isTrial: Boolean,
        isPaid: Boolean,
        isAdult: Boolean,
        isMuted: Boolean,
        isVpnUsed: Boolean,
        isReverse: Boolean,
        isTvDevice: Boolean,
        profileType: ProfileType,
        hasSecondarySubscription: Boolean,
    ) {
        // Not run here; it is only registered as the period action inside the lambda below, so the
        // version name and TechAnalytics.isMediaScopeActivate() are read each time it runs, not
        // when it is built.
        val watchingTimeFail = {
            ApplicationStatisticsReporter.sendTimeWatching(
                channelId,
                channelName,
                playerType,
                isForeign,
                isHd,
                isTvDevice,
                isLive,
                isReverse,
                userTimeZone,
                channelTimeZone,
                UserAgent.getVersionName(),
                token,
                profileType,
                isMuted,
                TechAnalytics.isMediaScopeActivate(),
                hasSecondarySubscription
            )
        }

        // Maps the app's PlayerType to the metrics library's enum of the same names; with no else
        // branch, a new PlayerType value stops this compiling until it is mapped here.
        val type = when (playerType) {
            PlayerType.ExoPlayer -> tv.alnera.limemetrica.base.PlayerType.ExoPlayer
            PlayerType.VitrinaPlayer -> tv.alnera.limemetrica.base.PlayerType.VitrinaPlayer
            PlayerType.WebView -> tv.alnera.limemetrica.base.PlayerType.WebView
        }

        // channelId must parse as a Long, or toLong throws NumberFormatException when this lambda
        // runs. isReverse true gives ForeignStream.ForeignUrl and false gives null. setData runs
        // before setPeriodAction, so the period action is registered only once the data is in
        // place.
        val watchingTimeDataCtv = {
            WatchingTimeDataCtv.setData(
                // The arguments come in VideoFragment's order: picture-in-picture, cast, sound only,
                // the time zones, quality, portrait, online, mini player, subscription, demo,
                // foreign stream, CDN, profile and TV mode.
                WatchingTimeDataCtv(
                    channelId = channelId.toLong(),
                    channelName = channelName,
                    playerType = type,
                    foreignStream = if (isReverse) ForeignStream.ForeignUrl else null,
                    isPip = isForeign,
                    isCastPlaying = isHd,
                    isOnlySound = isLive,
                    userTimeZone = userTimeZone,
                    channelTimeZone = channelTimeZone,
                    quality = token ?: "",
                    isPortrait = isTrial,
                    isOnline = isPaid,
                    isMiniPlayer = isAdult,
                    haveSubscriptions = isMuted,
                    isDemo = isVpnUsed,
                    isTvMode = hasSecondarySubscription,
                    buildVersion = UserAgent.getVersionName()
                )
            )

            WatchingTimeDataCtv.setPeriodAction(watchingTimeFail)
        }

        // A null quality is sent as an empty one.
        WatchingTimeDataCtv.onStartWatching(watchingTimeDataCtv)
    }

    fun unpauseWatching() {
        WatchingTimeDataCtv.unpauseWatching()
    }

    fun pauseWatching() {
        WatchingTimeDataCtv.pauseWatching()
    }

    fun stopWatching() {
        WatchingTimeDataCtv.stopWatching()
    }

}
