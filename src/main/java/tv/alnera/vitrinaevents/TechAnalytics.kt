/*
 * Routes the app's playback and ad analytics to up to three back ends: VitrinaTv, a legacy
 * Mediascope tracker and a RUM tracker. build must run first, since it stores the two enable flags
 * and sets up each back end. Every later call checks those flags and forwards only to the enabled
 * trackers, so one player event can fan out to several of them. denySendMetrics and
 * allowSendMetrics switch the live flags off and back on without losing the values given to build.
 * All state sits in this single object and is shared by every caller.
 */
package tv.alnera.vitrinaevents

import android.content.Context
import com.google.android.exoplayer2.ExoPlayer
import kotlin.jvm.JvmStatic
import okhttp3.internal.toLongOrDefault
import tv.alnera.vitrinaevents.legacyAnalytics.LegacyMediascope
import tv.alnera.vitrinaevents.rumAnalytics.RumAnalytics
import tv.alnera.vitrinaevents.rumAnalytics.data.ParamModeEnum
import tv.alnera.vitrinaevents.utils.AdErrorData
import tv.alnera.vitrinaevents.utils.AnalyticsEventsEnum
import tv.alnera.vitrinaevents.utils.getDeviceType
import tv.alnera.vitrinaevents.utils.getProduct
import tv.alnera.vitrinaevents.utils.getUid
import tv.alnera.vitrinaevents.vitrinaAnalytics.VitrinaTv
import tv.alnera.vitrinaevents.vitrinaAnalytics.data.data.AdTypeEnum
import tv.alnera.vitrinaevents.vitrinaAnalytics.data.data.ChannelData
import tv.alnera.vitrinaevents.vitrinaAnalytics.data.data.TechDataVitrinaTv
import tv.alnera.vitrinaevents.vitrinaAnalytics.data.mediascopeData.MediascopeEnum
import tv.alnera.vitrinaevents.vitrinaAnalytics.data.vitrinaData.VitrinaEnum

object TechAnalytics {
    /**
     * Channel ids that may use the legacy Mediascope tracker; startSendEvents turns it off for any
     * other channel.
     */
    private val TNS_HARDCODE_CHANNELS = listOf(1L)
    private val rumAnalytics = RumAnalytics()
    private val legacyMediascope = LegacyMediascope()

    /**
     * Live switches read by every forwarding method; both are false until build runs, so calls
     * made earlier do nothing.
     */
    private var isNeedSendRum = false
    /**
     * Copies of the values given to build, so allowSendMetrics can restore the live flags after
     * denySendMetrics cleared them.
     */
    private var isNeedSendRumTemp = false
    private var isNeedSendVitrina = false
    private var isNeedSendVitrinaTemp = false

    /**
     * Read from VitrinaTv on each access; nothing is cached here.
     */
    val uid: String get() = VitrinaTv.uid

    val applicationId: String get() = VitrinaTv.applicationId

    @JvmStatic
    fun isVitrinaActivate(): Boolean = VitrinaTv.isVitrinaActivate()

    @JvmStatic
    fun isMediaScopeActivate(): Boolean = VitrinaTv.isMediaScopeActivate()

    /**
     * Update user region after initialization if needed
     */
    @JvmStatic
    fun updateUserRegionIfNeeded(region: String) {
        // The region is dropped when VitrinaTv is not yet built or Vitrina sending is off; nothing
        // keeps it for later.
        if (VitrinaTv.isInitialized() && isNeedSendVitrina) {
            VitrinaTv.setUserRegion(region)
        }
    }

    @JvmStatic
    fun build(
        context: Context,
        customId: String?,
        hardId: String,
        deviceId: String,
        userToken: String?,
        rfcUserAgent: String,
        xLHDAgent: String,
        userMinutes: String,
        isTvApp: Boolean,
        isDebug: Boolean,
        isNeedSendVitrina: Boolean,
        isNeedSendRum: Boolean
    ) {
        // The flags are stored before anything can throw, so they take effect even if the tech
        // data below fails to build.
        this.isNeedSendVitrina = isNeedSendVitrina
        this.isNeedSendRum = isNeedSendRum
        this.isNeedSendVitrinaTemp = isNeedSendVitrina
        this.isNeedSendRumTemp = isNeedSendRum

        // Any exception becomes null: a missing versionName (the !! throws) or a userMinutes that
        // is not a whole number, such as "12.5", skips the Vitrina and legacy setup but not RUM.
        val techData = try {
            val applicationId = getPackageName(context, isTvApp)
            val appVersion = context.packageManager.getPackageInfo(context.packageName, 0).versionName!!
            val uid = getUid(context)
            val deviceType = getDeviceType(context)

            TechDataVitrinaTv(
                applicationId = applicationId,
                appVersion = appVersion,
                uid = uid,
                deviceType = deviceType,
                isDebug = isDebug,
                userToken = userToken,
                deviceId = deviceId,
                hardId = hardId,
                rfcUserAgent = rfcUserAgent,
                customId = customId.orEmpty(),
                userMinutes = userMinutes.toLong(),
                isTvApp = isTvApp
            )
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

        // This uses the build parameter, not the stored field. The legacy tracker gets the tech
        // data on every build, but the VitrinaTv builder runs only while VitrinaTv is not yet
        // initialized.
        if (techData != null && isNeedSendVitrina) {
            legacyMediascope.setTechData(techData)
            if (!VitrinaTv.isInitialized()) {
                try {
                    VitrinaTv
                        .Builder()
                        .setTechData(techData)
                        .setXLhdAgent(xLHDAgent)
                        .build()

                } catch (e: Exception) {
                    // initialization errors are ignored
                }
            }
        }

        // RUM starts once and needs none of the tech data above. It uses the raw package name, not
        // the mapped one that getPackageName gives VitrinaTv.
        if (!rumAnalytics.isInitialized() && isNeedSendRum) {
            val deviceType = getDeviceType(context)
            val uid = getUid(context)
            val applicationId = context.packageName
            rumAnalytics.initRum(isTvApp, deviceType, uid, applicationId, userToken, getProduct(isTvApp))
        }
    }

    @JvmStatic
    fun sendEvents(events: AnalyticsEventsEnum, data: AdErrorData? = null) {
        // The back ends are handled one after another, each under its own flag, so disabling one
        // tracker never suppresses the other.
        when (events) {
            AnalyticsEventsEnum.CONTENT_END -> {
                if (isNeedSendVitrina) {
                    VitrinaTv.stopSendEvents()
                    legacyMediascope.eventContentEnd()
                }
                if (isNeedSendRum) {
                    rumAnalytics.eventContentEnd()
                }
            }
            AnalyticsEventsEnum.TVIS_CREATIVE_END -> if (isNeedSendVitrina) VitrinaTv.sendVitrinaEvent(VitrinaEnum.TVIS_CREATIVE_END)
            AnalyticsEventsEnum.TVIS_CREATIVE_START -> if (isNeedSendVitrina) VitrinaTv.sendVitrinaEvent(VitrinaEnum.TVIS_CREATIVE_START)
            AnalyticsEventsEnum.TVIS_CREATIVE_EXPANDED -> if (isNeedSendVitrina) VitrinaTv.sendVitrinaEvent(VitrinaEnum.TVIS_CREATIVE_EXPANDED)
            // A pause ends content in the legacy and RUM trackers just as CONTENT_END does, but
            // VitrinaTv gets a pause signal instead of a stop.
            AnalyticsEventsEnum.PAUSE_START -> {
                if (isNeedSendVitrina) {
                    VitrinaTv.playPauseEvent(false)
                    legacyMediascope.eventContentEnd()
                }
                if (isNeedSendRum) {
                    rumAnalytics.eventContentEnd()
                }
            }
            // Resuming counts as a first play for RUM, while the legacy tracker gets no restart
            // here.
            AnalyticsEventsEnum.PAUSE_END -> {
                if (isNeedSendVitrina) {
                    VitrinaTv.playPauseEvent(true)
                }
                if (isNeedSendRum) {
                    rumAnalytics.eventFirstPlay()
                }
            }
            AnalyticsEventsEnum.TVIS_REQUEST_NO_WRAPPER -> if (isNeedSendVitrina) VitrinaTv.sendVitrinaEvent(VitrinaEnum.TVIS_REQUEST_NO_WRAPPER)
            AnalyticsEventsEnum.TVIS_ERROR -> {
                // Without AdErrorData this error has no title or text to send, so a null data
                // drops the event.
                if (isNeedSendVitrina && data != null) {
                    VitrinaTv.sendVitrinaTvisErrorEvent(data.errorTitle, data.errorAdv)
                }
            }
        }
    }

    @Deprecated("use 2 params method")
    @JvmStatic
    fun sendEvents(events: AnalyticsEventsEnum) {
        // A Kotlin call with one argument resolves to this overload, because it needs no default
        // value; it forwards null error data.
        this.sendEvents(events, null)
    }

    @JvmStatic
    fun sendVitrinaAdEvent(
        vitrinaEnum: VitrinaEnum,
        adType: AdTypeEnum? = null,
        creativeNum: Int? = null,
        adRequestNum: Int? = null,
        adCreativeBannerId: String? = null,
        creativeSrcUrl: String? = null,
        creativeSrcType: String? = null,
        vastUrl: String? = null,
        noBanner: String? = null,
        errorTitle: String? = null,
        errorAdv: String? = null,
        socDemUrl: String? = null,
        socDemResult: String? = null,
        adTrackingUrl: String? = null,
        adTrackingFailedHttpStatus: Int? = null,
        erid: String? = null,
        isAdPod: Boolean? = null,
        adMarkupBeginTsMsec: Long? = null
    ) {
        // All ad details pass through unchanged, and nulls are forwarded as they are; with Vitrina
        // off, nothing is sent.
        if (isNeedSendVitrina) {
            VitrinaTv.sendVitrinaAdEvent(
                vitrinaEnum, adType, creativeNum, adRequestNum, adCreativeBannerId, creativeSrcUrl, creativeSrcType, vastUrl, noBanner, errorTitle, errorAdv, socDemUrl, socDemResult, adTrackingUrl, adTrackingFailedHttpStatus, erid, isAdPod, adMarkupBeginTsMsec
            )
        }
    }

    @JvmStatic
    fun sendMediascopeAdEvent(mediascopeEnum: MediascopeEnum) {
        if (isNeedSendVitrina) {
            VitrinaTv.sendMediascopeAdEvent(mediascopeEnum)
        }
    }

    @JvmStatic
    fun sendVitrinaAdErrorEvent(
        adType: AdTypeEnum,
        errorTitle: String,
        errorAdv: String
    ) {
        if (isNeedSendVitrina) {
            VitrinaTv.sendVitrinaAdErrorEvent(adType, errorTitle, errorAdv)
        }
    }

    @JvmStatic
    fun sendVitrinaTvisErrorEvent(errorTitle: String, errorAdv: String) {
        if (isNeedSendVitrina) {
            VitrinaTv.sendVitrinaTvisErrorEvent(errorTitle, errorAdv)
        }
    }

    @JvmStatic
    fun sendVitrinaNetworkErrorEvent() {
        if (isNeedSendVitrina) {
            VitrinaTv.sendVitrinaNetworkErrorEvent()
        }
    }

    @JvmStatic
    fun setUserTimeErrorSec(userTimeErrorSec: Long) {
        if (isNeedSendVitrina) {
            VitrinaTv.setUserTimeErrorSec(userTimeErrorSec)
        }
    }

    @JvmStatic
    fun setMutedMode(isMuted: Boolean) {
        if (isNeedSendVitrina) {
            VitrinaTv.setMutedMode(isMuted)
        }
        if (isNeedSendRum) {
            rumAnalytics.setMutedMode(isMuted)
        }
    }

    @JvmStatic
    fun setChromeCast(chromeCast: Boolean) {
        if (isNeedSendVitrina) {
            VitrinaTv.setChromeCast(chromeCast)
        }
    }

    @JvmStatic
    fun setSubtitleMode(isOn: Boolean) {
        if (isNeedSendVitrina) {
            VitrinaTv.setSubtitleMode(isOn)
        }
        if (isNeedSendRum) {
            rumAnalytics.setSubtitleMode(isOn)
        }
    }

    @JvmStatic
    fun onStart() {
        if (isNeedSendVitrina) {
            VitrinaTv.onStart()
        }
    }

    @JvmStatic
    fun onStartHeartBeat() {
        if (isNeedSendVitrina) {
            VitrinaTv.onStartHeartBeat()
        }
    }

    @JvmStatic
    fun onStartAudience() {
        if (isNeedSendVitrina) {
            VitrinaTv.onStartAudience()
        }
    }

    @JvmStatic
    fun onStopHeartBeat() {
        if (isNeedSendVitrina) {
            VitrinaTv.onStopHeartBeat()
        }
    }

    @JvmStatic
    fun onStopAudience() {
        if (isNeedSendVitrina) {
            VitrinaTv.onStopAudience()
        }
    }

    @JvmStatic
    fun onStop() {
        // Stopping ends the content session in all three trackers, each only while its flag is on.
        if (isNeedSendVitrina) {
            VitrinaTv.onStop()
            legacyMediascope.eventContentEnd()
        }
        if (isNeedSendRum) {
            rumAnalytics.eventContentEnd()
        }
    }

    @JvmStatic
    fun allowSendMetrics() {
        // Restores the values from the last build; before any build both are false, so this
        // enables nothing.
        isNeedSendRum = isNeedSendRumTemp
        isNeedSendVitrina = isNeedSendVitrinaTemp
    }

    @JvmStatic
    fun denySendMetrics() {
        isNeedSendRum = false
        isNeedSendVitrina = false
    }

    @JvmStatic
    fun setCurrentEpgId(currentEpgId: Long?) {
        // A null EPG id leaves the RUM tracker's current id unchanged.
        if (isNeedSendRum && currentEpgId != null) {
            rumAnalytics.setCurrentEpgId(currentEpgId)
        }
    }

    @JvmStatic
    fun setOnline(isOnline: Boolean, watchOnlineSec: Long) {
        if (isNeedSendVitrina) {
            VitrinaTv.setOnline(isOnline, watchOnlineSec)
            legacyMediascope.setOnline(isOnline)
        }
        if (isNeedSendRum) {
            // RUM sees online as live and offline as DVR, for example setOnline(false, 30) sets
            // MODE_DVR; watchOnlineSec goes only to VitrinaTv.
            rumAnalytics.setMode(
                mode = if (isOnline) ParamModeEnum.MODE_LIVE else ParamModeEnum.MODE_DVR
            )
        }
    }

    @JvmStatic
    fun dispose() {
        // Only VitrinaTv and the legacy tracker are released here; the RUM tracker is not touched.
        if (isNeedSendVitrina) {
            VitrinaTv.dispose()
            legacyMediascope.dispose()
        }
    }

    @JvmStatic
    fun setVitrinaActivate(isActivateStart: Long, isActivateEnd: Long) {
        // Unlike the other setters, this one is not gated by the Vitrina flag and always reaches
        // VitrinaTv.
        VitrinaTv.setVitrinaActivate(isActivateStart, isActivateEnd)
    }

    @JvmStatic
    fun setMediascopeActivate(isActivateStart: Long, isActivateEnd: Long) {
        if (isNeedSendVitrina) {
            VitrinaTv.setMediascopeActivate(isActivateStart, isActivateEnd)
        }
    }

    @JvmStatic
    fun setHardId(hardId: String) {
        if (isNeedSendVitrina) {
            VitrinaTv.setHardId(hardId)
        }
    }

    @JvmStatic
    fun setFullscreenMode(isFullscreen: Boolean) {
        if (isNeedSendVitrina) {
            VitrinaTv.setFullscreenMode(isFullscreen)
        }
        if (isNeedSendRum) {
            rumAnalytics.setFullscreenMode(isFullscreen)
        }
    }

    @JvmStatic
    fun setVOD(isVOD: Boolean, url: String) {
        if (isNeedSendVitrina) {
            VitrinaTv.setVOD(isVOD, url)
        }
        // RUM is switched to VOD only when isVOD is true; passing false leaves its earlier mode,
        // such as live or DVR, in place.
        if (isNeedSendRum && isVOD) {
            rumAnalytics.setMode(ParamModeEnum.MODE_VOD)
        }
    }

    @JvmStatic
    fun setPlayer(player: ExoPlayer?) {
        if (isNeedSendVitrina) {
            VitrinaTv.setPlayer(player)
            legacyMediascope.setPlayer(player)
        }
    }

    @JvmStatic
    fun setTrackingEvents(trackingMap: HashMap<String, MutableList<String>>) {
        if (isNeedSendVitrina) {
            VitrinaTv.setTrackingEvents(trackingMap)
        }
    }

    @JvmStatic
    fun setIsOnlySound(isOnlySound: Boolean) {
        if (isNeedSendVitrina) {
            VitrinaTv.setIsOnlySound(isOnlySound)
        }
    }

    @JvmStatic
    fun setStreamOrAdInitialBufferingMsec() {
        if (isNeedSendVitrina) {
            VitrinaTv.setStreamOrAdInitialBufferingMsec()
        }
    }

    @JvmStatic
    fun setStartBufferingTimeMsec() {
        if (isNeedSendVitrina) {
            VitrinaTv.setStartBufferingTimeMsec()
        }
        if (isNeedSendRum) {
            rumAnalytics.setStartPlayerBufferingTimeMsec()
        }
    }

    @JvmStatic
    fun setInitBeforeStreamOrAdRequestMsec(msec: Long) {
        if (isNeedSendVitrina) {
            VitrinaTv.setInitBeforeStreamOrAdRequestMsec(msec)
        }
        if (isNeedSendRum) {
            rumAnalytics.setInitBeforeStreamOrAdRequestMsec(msec)
        }
    }

    @JvmStatic
    fun startSendEvents(channelData: ChannelData, player: ExoPlayer?, adsTracks: HashMap<String, List<String>>?, skipRumEventsUpdate: Boolean = false) {
        // The channel id is parsed as a Long, and text that is not a number becomes -1, which is
        // not in the list. For example, "1" with Mediascope wanted starts the legacy tracker,
        // while "abc" disposes and denies it.
        if (TNS_HARDCODE_CHANNELS.contains(channelData.channelId.toLongOrDefault(-1L)) && isNeedSendVitrina) {
            if (channelData.isNeedSendMediascope) {
                legacyMediascope.startSendEvents(channelData, player)
            } else {
                legacyMediascope.dispose()
                legacyMediascope.deny()
            }
        } else {
            legacyMediascope.dispose()
            legacyMediascope.deny()
        }
        // VitrinaTv starts only when ad tracks are supplied; a null map skips it even with Vitrina
        // on.
        if (isNeedSendVitrina && adsTracks != null) {
            VitrinaTv.startSendEvents(channelData, player, adsTracks)
        }
        // RUM needs a real player and can be held back by skipRumEventsUpdate, so the caller can
        // keep its current RUM session.
        if (isNeedSendRum && player != null && skipRumEventsUpdate.not()) {
            rumAnalytics.startSendEvents(channelData, player)
        }
    }

    @JvmStatic
    fun setRumEventsUrl(rumEventsUrl: String) {
        if (isNeedSendRum) {
            // The URL reaches the RUM tracker only while it reports not initialized, but VitrinaTv
            // still receives it below when Vitrina is on.
            if (rumAnalytics.isInitialized().not()) {
                rumAnalytics.setRumEventsUrl(rumEventsUrl)
            }

            if (isNeedSendVitrina) {
                VitrinaTv.setRumEventsRequestUrl(rumEventsUrl)
            }
        }
    }

    @JvmStatic
    fun startMidroll() {
        if (isNeedSendVitrina) {
            VitrinaTv.startMidroll()
        }
    }

    @JvmStatic
    fun endMidroll() {
        if (isNeedSendVitrina) {
            VitrinaTv.endMidroll()
        }
    }

    fun closeMidrollSlot() {
        if (isNeedSendVitrina) {
            VitrinaTv.closeMidroll()
        }
    }

    /**
     * isStb is the isTvApp flag. For example, "tv.alnera.stb" with isStb true gives
     * "com.infolink.limeiptv.tv", and "alnera.ru.ctvshka.tv" with isStb true gives
     * "alnera.ru.ctvshka.tv".
     */
    private fun getPackageName(context: Context, isStb: Boolean): String {
        // Known package names map to a shared base name, and any other name is kept as it is. The
        // .tv suffix is added afterward, so an unlisted name with isStb true simply gets ".tv"
        // appended.
        val packageName = when (context.applicationContext.packageName) {
            "tv.alnera.stb" -> {
                "com.infolink.limeiptv"
            }
            "com.andevapps.ontv" -> {
                "alnera.ru.ctvshka"
            }
            "alnera.ru.ctvshka.tv" -> "alnera.ru.ctvshka"
            else -> {
                context.applicationContext.packageName
            }
        }
        return if (isStb.not()) packageName else "$packageName.tv"
    }
}
