/*
 * Turns app, player, ad, settings and subscription callbacks into nested map payloads and passes
 * them to reportEvent under fixed event names. Connection checks and one watch-time variant go to
 * reportEventOwnMetricaOnly instead. Most senders wrap their work in try/catch and hand any
 * exception to reportBadEvent, labelled with the calling method's name. Several senders first
 * throw a NullPointerException on purpose when required ids are null, so missing data reaches that
 * same path instead of being sent. The shared state they read is platform and isTvMode, which
 * picks between the display TV ads and Display ads event names. The top-level getMinutesMap builds
 * the watch-time payload, dateFormatTimeStamp renders programme start times, and the player,
 * Vitrina and Mediascope hooks have empty bodies here.
 */
package tv.alnera.limemetrica.common

import android.content.Context
import com.google.android.exoplayer2.ExoPlayer
import alnera.ru.common.models.enums.UserGender
import tv.alnera.limemetrica.base.AdsAvailable
import tv.alnera.limemetrica.base.AdvertBlockType
import tv.alnera.limemetrica.base.AdvertShowType
import tv.alnera.limemetrica.base.AgreeState
import tv.alnera.limemetrica.base.Allow
import tv.alnera.limemetrica.base.AuthorizationStatus
import tv.alnera.limemetrica.base.BadSlotCause
import tv.alnera.limemetrica.base.BannerPosition
import tv.alnera.limemetrica.base.BaseMetrica
import tv.alnera.limemetrica.base.Billing
import tv.alnera.limemetrica.base.BuyPurchasePlace
import tv.alnera.limemetrica.base.BuyPurchaseStbPlace
import tv.alnera.limemetrica.base.ChannelDisplay
import tv.alnera.limemetrica.base.ConnectError
import tv.alnera.limemetrica.base.ConnectPoint
import tv.alnera.limemetrica.base.Crops
import tv.alnera.limemetrica.base.DisplayType
import tv.alnera.limemetrica.base.EpgSource
import tv.alnera.limemetrica.base.ErrorAds
import tv.alnera.limemetrica.base.FavoriteScreen
import tv.alnera.limemetrica.base.FavouriteAction
import tv.alnera.limemetrica.base.FontSize
import tv.alnera.limemetrica.base.ForeignStream
import tv.alnera.limemetrica.base.Market
import tv.alnera.limemetrica.base.OpenChannelPlace
import tv.alnera.limemetrica.base.PlayerType
import tv.alnera.limemetrica.base.Problem
import tv.alnera.limemetrica.base.PurchaseState
import tv.alnera.limemetrica.base.PurchaseStbState
import tv.alnera.limemetrica.base.Quartile
import tv.alnera.limemetrica.base.QuestSource
import tv.alnera.limemetrica.base.QuestState
import tv.alnera.limemetrica.base.RateAppSourceCall
import tv.alnera.limemetrica.base.Report
import tv.alnera.limemetrica.base.Response
import tv.alnera.limemetrica.base.RestoreSubsPlace
import tv.alnera.limemetrica.base.ShareAppScreen
import tv.alnera.limemetrica.base.ShowEpgState
import tv.alnera.limemetrica.base.SideBarEvent
import tv.alnera.limemetrica.base.SideBarSource
import tv.alnera.limemetrica.base.Source
import tv.alnera.limemetrica.base.SubsDisableSource
import tv.alnera.limemetrica.base.SubscriptionEvent
import tv.alnera.limemetrica.base.TvProgramAction
import tv.alnera.limemetrica.base.TypeOfBroadcast
import tv.alnera.limemetrica.base.TypeSubscription
import tv.alnera.limemetrica.base.VodContentOpenedSource
import tv.alnera.vitrinaevents.vitrinaAnalytics.data.data.ChannelData
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Builds the watch-time payload as a one-entry map. Its key is index as a string, and its value
 * holds two lists of one-key maps: a summary with every field and a per-channel list with the
 * playback subset. Each field is its own map, so the order of fields is carried by the list.
 */
fun getMinutesMap(
    isOnline: Boolean,
    stream: ForeignStream?,
    isSound: Boolean,
    playerType: PlayerType,
    isChromecast: Boolean,
    isPip: Boolean,
    isMiniPlayer: Boolean,
    timeZoneUser: String,
    channelTimeZone: String,
    channelId: String,
    quality: String,
    isPortrait: Boolean,
    isDemo: Boolean,
    isSubscribed: Boolean,
    isArchiveMetrics: Boolean?,
    channelPrefix: String?,
    index: Int,
    platform: String
): HashMap<String, Any> {
    val minutesMap = hashMapOf<String, Any>()

    // The when reads the stream parameter, because the new local is not in scope in its own
    // initializer. The order of the branches sets precedence. Offline always reports archive our
    // cdn, even when a foreign stream is given; then comes the foreign stream's value, then
    // webview for a non-sound WebView player, else our cdn.
    val stream = linkedMapOf("stream" to when {
        !isOnline -> "archive our cdn"
        stream != null -> stream.value
        isSound.not() && playerType == PlayerType.WebView -> "webview"
        else -> "our cdn"
    })

    // The first true flag wins. With isChromecast and isPip both true the value is chromecast, and
    // sound outranks pip and mini player.
    val displaying = linkedMapOf("displaying" to when {
        isChromecast -> "chromecast"
        isSound -> "sound"
        isPip -> "pip"
        isMiniPlayer -> "mini player"
        else -> "video"
    })

    val userTimezone = linkedMapOf("user's timezone" to timeZoneUser)
    val streamTimezone = linkedMapOf("stream timezone" to channelTimeZone)
    val platformData = linkedMapOf("platform" to platform)
    val channelIdData = linkedMapOf("channel id" to channelId)
    // In sound mode the caller's quality string is replaced by sound, so audio-only minutes never
    // report a video quality. From here on this local shadows the quality parameter.
    val quality = linkedMapOf("quality" to if (isSound) "sound" else quality)
    val orientation = linkedMapOf("orientation" to MetricaEnums.Orientation.getByBoolean(isPortrait).value)
    // The demo flag wins over the online flag, so isOnline false with isDemo true reports demo,
    // not archive.
    val mode = linkedMapOf("mode" to MetricaEnums.OnlineMode.getByBoolean(isOnline, isDemo).value)
    val playerType = linkedMapOf("player type" to playerType.value)
    val subscribed = linkedMapOf("subscription" to if (isSubscribed) "yes" else "no")
    // This is the order of the summary list. The per-channel list below reuses the same map
    // objects in a different order, and leaves out platform, channel id, orientation and
    // subscription.
    val general = mutableListOf<Map<String, String>>(streamTimezone, userTimezone, stream, displaying, platformData, channelIdData,
        quality, playerType, orientation, mode, subscribed)

    // The Mediascope entry is appended only when the flag is known. A null flag leaves the summary
    // at eleven entries, while true or false makes twelve.
    if (isArchiveMetrics != null) {
        general.add(linkedMapOf("Mediascope" to if (isArchiveMetrics) "yes" else "no"))
    }
    // The string template renders a null channelPrefix as null, which gives the key
    // null:<channelId>.
    val map = linkedMapOf("summary" to general, "$channelPrefix:$channelId" to listOf(streamTimezone, userTimezone, stream, displaying, playerType, quality, mode,))

    // For example, index 3 yields an outer map whose only key is the string 3.
    minutesMap.put(index.toString(), map)

    return minutesMap
}


/**
 * Every override here fills in a BaseMetrica method. reportEvent, reportEventOwnMetricaOnly,
 * reportBadEvent, platform and isTvMode are used here but not defined here; they come from
 * BaseMetrica or its implementer.
 */
interface MetricaEvents : BaseMetrica {
    override fun authorizeAfter(authorizationStatus: AuthorizationStatus) {
        try {
            reportEvent(
                "Authorisation",
                mapOf("successfully completed" to authorizationStatus.status)
            )
        } catch (e: Exception) {
            // On failure, the anonymous object's enclosingMethod gives the name of the method it
            // is declared in, and that name is the label passed to reportBadEvent. A null message
            // is replaced by Undefined exception. The same pattern closes most of the senders
            // below.
            reportBadEvent(object {}.javaClass.enclosingMethod?.name, e.message ?: "Undefined exception")
        }
    }

    /**
     * For example, bannerId 12 produces a Welcome banner event with the payload {show: 12}.
     */
    override fun bannerShowed(bannerId: String) {
        try {
            val map = mutableMapOf<String, Any>()
            map["show"] = bannerId
            reportEvent("Welcome banner", map)
        } catch (e: Exception) {
            reportBadEvent(object {}.javaClass.enclosingMethod?.name, e.message ?: "Undefined exception")
        }
    }

    override fun buyPurchaseError(state: PurchaseState?) {
        try {
            // The enum constant's name is sent, not a display value, with underscores turned into
            // spaces, so A_B reads A B. A null state is sent as Undefined error.
            reportEvent(
                "Purchase a subscription",
                linkedMapOf("billing error" to (state?.name?.replace("_", " ") ?: "Undefined error"))
            )
        } catch (e: Exception) {
            reportBadEvent(object {}.javaClass.enclosingMethod?.name, e.message ?: "Undefined exception")
        }
    }

    override fun buyPurchaseSuccess(
        place: BuyPurchasePlace,
        market: Market,
        sourceName: String?,
        sourceId: String?,
        bannerId: String?
    ) {
        try {
            val purchase = mutableMapOf<String, Any>()

            // Banner purchases are attributed only to bannerId and ignore sourceName and sourceId.
            // For example, Banner with bannerId 7 gives {Banner value: 7}, and with a null
            // bannerId just the place value. So the source is a string in some cases and a one-key
            // map in others.
            when (place) {
                BuyPurchasePlace.Banner -> {
                    purchase["source"] = if (bannerId == null) place.value else linkedMapOf(
                        place.value to bannerId
                    )
                }

                else -> {
                    // Both parts are required: a sourceName without a sourceId falls back to the
                    // plain place value.
                    purchase["source"] = if (sourceName != null && sourceId != null)
                        linkedMapOf(place.value to "$sourceName:$sourceId")
                    else place.value
                }
            }

            purchase["market"] = market.value
            // The purchase map is nested under purchase, so source and market sit one level down
            // in the event.
            reportEvent("Purchase a subscription", linkedMapOf("purchase" to purchase))
        } catch (e: Exception) {
            reportBadEvent(object {}.javaClass.enclosingMethod?.name, e.message ?: "Undefined exception")
        }
    }

    /**принимает таймстамп начала передачи и таймзону канала, сдвигает время на смещение таймзоны и возвращает его по GMT в формате dd.MM.yy,HH:mm.
    Если данных нет, возвращает "epg is missing", при ошибке разбора - "parse error"*/
    private fun dateFormatTimeStamp(startTime: Long?, channelTimeZone: String?): String {
        if (startTime == null || channelTimeZone == null) return "epg is missing"
        return try {
            // Worked example: 3,30 splits into [3, 30], so hour is 3.0 and minutes is 0.5, giving
            // an offset of 3.5 hours, while a bare 3 gives [3] and an offset of 3.0. Either a
            // comma or a dot can separate the parts. Any part that is not an integer, including an
            // empty string, throws and yields parse error.
            val timeZoneParts = channelTimeZone.split(",", ".").map {
                it.toInt()
            }

            val hour = timeZoneParts[0].toFloat()
            val minutes = if (timeZoneParts.size > 1) (timeZoneParts[1] / 60.0f) else 0.0f
            // The sign lives on the hour part, so the minutes fraction must take the same sign:
            // -3,30 gives -3.0 - 0.5 = -3.5 rather than -2.5.
            val offsetHours = if (channelTimeZone.startsWith("-")) hour - minutes else hour + minutes
            // startTime is in seconds, so it is scaled to milliseconds before the offset is added;
            // an offset of 3.5 hours adds 12,600,000 ms. toLong truncates the offset product
            // toward zero.
            val date = Date(startTime * 1000 + (3600 * 1000 * offsetHours).toLong())
            // Locale.ENGLISH keeps the formatted digits independent of the device locale.
            val sdf = SimpleDateFormat("dd.MM.yy,HH:mm", Locale.ENGLISH)
            // Because the offset was already added by hand, formatting in GMT prints the shifted
            // time as it is, whatever the device time zone.
            sdf.timeZone = TimeZone.getTimeZone("GMT")
            sdf.format(date.time)
        } catch (e: Exception) {
            "parse error"
        }
    }

    /**
     * The network-error, lifecycle, heartbeat and play/pause hooks below have empty bodies, so
     * calling them has no effect unless an implementer overrides them.
     */
    override fun eventNetworkError() {}

    override val vitrinaActivate: Boolean get() = true

    override fun initVitrinaModule(
        context: Context,
        debug: Boolean,
        regionIso: String,
        hardId: String,
        userAgent: String,
        xLhdAgent: String,
        gaid: String,
        isAdFree: Boolean,
        isDebugVersion: Boolean,
        isService: Boolean
    ) {

    }

    /**
     * The raw error text goes under the same Authorisation event name as authorizeAfter, told
     * apart only by the error key.
     */
    override fun inputCodeError(error: String) {
        try {
            reportEvent("Authorisation", mapOf("error" to error))
        } catch (e: Exception) {
            reportBadEvent(object {}.javaClass.enclosingMethod?.name, e.message ?: "Undefined exception")
        }
    }

    /**
     * isMediascopeActivated is fixed at false and setMediascopeActivate below is empty, so nothing
     * here switches it on.
     */
    override val isMediascopeActivated: Boolean get() = false

    override fun onStart() {}

    override fun onStartHeartBeat() {}

    override fun onStop() {}

    override fun onStopAudience() {}

    override fun onStopHeartBeat() {}

    override fun playPauseEvent(isPaused: Boolean) {}

    /**
     * The Settings toggles follow one pattern. The flag goes through Answer, so true is sent as on
     * and false as off, and platform is added as a second key in the same insertion-ordered map.
     */
    override fun reportAdvancedVideoOptions(enabled: Boolean) {
        try {
            val map = linkedMapOf("additional video parameters" to MetricaEnums.Answer.getByBoolean(enabled).value)
            map["platform"] = platform
            reportEvent("Settings", map)
        } catch (e: Exception) {
            reportBadEvent(object {}.javaClass.enclosingMethod?.name, e.message ?: "Undefined exception")
        }
    }

    /**
     * Here the payload is a plain string rather than a map; several player actions below do the
     * same.
     */
    override fun reportBlock() {
        try {
            reportEvent("TV player", "blocking")
        } catch (e: Exception) {
            reportBadEvent(object {}.javaClass.enclosingMethod?.name, e.message ?: "Undefined exception")
        }
    }

    override fun reportChangePinCode(error: String?) {
        try {
            // A null error means success and is sent as the plain string successfully; otherwise
            // the error is wrapped as {error: text}.
            if (error == null) reportEvent("Change the pin code", "successfully")
            else reportEvent("Change the pin code", linkedMapOf("error" to error))
        } catch (e: Exception) {
            reportBadEvent(object {}.javaClass.enclosingMethod?.name, e.message ?: "Undefined exception")
        }
    }

    override fun reportChangePinCodeUserCancel() {
        try {
            reportEvent("Change the pin code", linkedMapOf("error" to "user cancel "))
        } catch (e: Exception) {
            reportBadEvent(object {}.javaClass.enclosingMethod?.name, e.message ?: "Undefined exception")
        }
    }

    override fun reportChannelList(enabled: Boolean) {
        try {
            val map = linkedMapOf("channel list" to MetricaEnums.Answer.getByBoolean(enabled).value)
            map["platform"] = platform
            reportEvent("Settings", map)
        } catch (e: Exception) {
            reportBadEvent(object {}.javaClass.enclosingMethod?.name, e.message ?: "Undefined exception")
        }
    }

    override fun reportChromecast() {
        try {
            reportEvent("TV player", "chromecast")
        } catch (e: Exception) {
            reportBadEvent(object {}.javaClass.enclosingMethod?.name, e.message ?: "Undefined exception")
        }
    }

    /**
     * Only the crop mode's value is sent, nested under crop in the TV player event.
     */
    override fun reportCropMode(crops: Crops) {
        try {
            reportEvent("TV player", linkedMapOf("crop" to crops.value))
        } catch (e: Exception) {
            reportBadEvent(object {}.javaClass.enclosingMethod?.name, e.message ?: "Undefined exception")
        }
    }

    override fun reportEpgEvent(
        source: EpgSource,
        showEpgState: ShowEpgState,
        viewingDayEpg: MutableList<Int>,
        channelId: Long,
        channelName: String,
        isFullscreen: Boolean
    ) {
        try {
            val map = mutableMapOf<String, Any>()
            val summary = mutableMapOf<String, Any>()
            // Only the Player source is expanded with where the schedule was opened. Fullscreen
            // adds the FullScreen value and otherwise the ChannelList value is added, joined by a
            // colon and a space. Any other source is sent unchanged.
            summary["source"] = if (source.value == EpgSource.Player.value) {
                if (isFullscreen) source.value + ": " + EpgSource.FullScreen.value
                else source.value + ": " + EpgSource.ChannelList.value
            } else {
                source.value
            }
            summary["displaying"] = showEpgState.value
            summary["viewing"] = viewingDayEpg
            map["summary"] = summary
            // The channel is sent as a name:id key with an empty value, so the per-channel entry
            // carries no fields of its own.
            map["$channelName:$channelId"] = ""
            reportEvent("TV program", map)
        } catch (e: Exception) {
            reportBadEvent(object {}.javaClass.enclosingMethod?.name, e.message ?: "Undefined exception")
        }
    }

    override fun reportEpgNotificationEvent() {
        try {
            // Unlike most TV player events, this one also carries platform.
            val map = linkedMapOf("EPG" to "enable notification")
            map["platform"] = platform
            reportEvent("TV player", map)
        } catch (e: Exception) {
            reportBadEvent(object {}.javaClass.enclosingMethod?.name, e.message ?: "Undefined exception")
        }
    }

    override fun reportFontSize(fontSize: FontSize) {
        try {
            val map = linkedMapOf("font" to fontSize.value)
            map["platform"] = platform
            reportEvent("Settings", map)
        } catch (e: Exception) {
            reportBadEvent(object {}.javaClass.enclosingMethod?.name, e.message ?: "Undefined exception")
        }
    }

    override fun reportHighStability(enabled: Boolean) {
        try {
            val map = linkedMapOf("high stability" to MetricaEnums.Answer.getByBoolean(enabled).value)
            map["platform"] = platform
            reportEvent("Settings", map)
        } catch (e: Exception) {
            reportBadEvent(object {}.javaClass.enclosingMethod?.name, e.message ?: "Undefined exception")
        }
    }

    override fun reportInputPinCode(error: String?) {
        try {
            val map = mutableMapOf<String, Any>()
            // Success is a plain string under enter the pin code, while a failure nests {error:
            // text} under the same key, so that key holds either a string or a map.
            if (error == null) map["enter the pin code"] = "successfully"
            else map["enter the pin code"] = linkedMapOf("error" to error)
            reportEvent("Pin code", map)
        } catch (e: Exception) {
            reportBadEvent(object {}.javaClass.enclosingMethod?.name, e.message ?: "Undefined exception")
        }
    }

    override fun reportLastChannelSound(soundLast: Boolean) {
        try {
            val map =
                linkedMapOf("disable the sound for the last channel watched" to MetricaEnums.Answer.getByBoolean(soundLast).value)
            map["platform"] = platform
            reportEvent("Settings", map)
        } catch (e: Exception) {
            reportBadEvent(object {}.javaClass.enclosingMethod?.name, e.message ?: "Undefined exception")
        }
    }

    override fun reportOpenLastChannel(enabled: Boolean) {
        try {
            val map = linkedMapOf("last channel" to MetricaEnums.Answer.getByBoolean(enabled).value)
            map["platform"] = platform
            reportEvent("Settings", map)
        } catch (e: Exception) {
            reportBadEvent(object {}.javaClass.enclosingMethod?.name, e.message ?: "Undefined exception")
        }
    }

    override fun reportOtherSource(enabled: Boolean) {
        try {
            val map = linkedMapOf("alternative source" to MetricaEnums.Answer.getByBoolean(enabled).value)
            map["platform"] = platform
            reportEvent("Settings", map)
        } catch (e: Exception) {
            reportBadEvent(object {}.javaClass.enclosingMethod?.name, e.message ?: "Undefined exception")
        }
    }

    override fun reportPause() {
        try {
            reportEvent("TV player", "pause")
        } catch (e: Exception) {
            reportBadEvent(object {}.javaClass.enclosingMethod?.name, e.message ?: "Undefined exception")
        }
    }

    override fun reportPip() {
        try {
            reportEvent("TV player", "PIP")
        } catch (e: Exception) {
            reportBadEvent(object {}.javaClass.enclosingMethod?.name, e.message ?: "Undefined exception")
        }
    }

    override fun reportPlayerEpgEvent() {
        try {
            reportEvent("TV player", "EPG")
        } catch (e: Exception) {
            reportBadEvent(object {}.javaClass.enclosingMethod?.name, e.message ?: "Undefined exception")
        }
    }

    override fun reportProblem(report: Report) {
        try {
            reportEvent("TV player", linkedMapOf("report a problem" to report.value))
        } catch (e: Exception) {
            reportBadEvent(object {}.javaClass.enclosingMethod?.name, e.message ?: "Undefined exception")
        }
    }

    override fun reportQualityChange(quality: MetricaEnums.Quality) {
        try {
            val map = linkedMapOf("quality" to quality.value)
            map["platform"] = platform
            reportEvent("Settings", map)
        } catch (e: Exception) {
            reportBadEvent(object {}.javaClass.enclosingMethod?.name, e.message ?: "Undefined exception")
        }
    }

    override fun reportQualityVideo(type: TypeOfBroadcast) {
        try {
            // TypeOfBroadcast is read through its type property, not through value as the other
            // enums here are.
            reportEvent("TV player", linkedMapOf("quality" to type.type))
        } catch (e: Exception) {
            reportBadEvent(object {}.javaClass.enclosingMethod?.name, e.message ?: "Undefined exception")
        }
    }

    override fun reportQuestEvent(
        questName: String,
        source: QuestSource,
        state: QuestState,
        sourceName: String?,
        closePlace: String?
    ) {
        try {
            val map = mutableMapOf<String, Any>()
            // A given sourceName replaces the enum's value entirely.
            map["source"] = sourceName ?: source.value
            // Only Success is sent as its plain value. Every other state, Close included, is
            // reported under the Failed value with the closing place, or with the Close value when
            // closePlace is null.
            map["status"] = if (state == QuestState.Success) {
                state.value
            } else {
                linkedMapOf(QuestState.Failed.value to (closePlace ?: QuestState.Close.value))
            }
            // The quest name is the top-level key, so each survey is reported under its own name.
            val value = linkedMapOf(questName to map)
            reportEvent("Survey", value)
        } catch (e: Exception) {
            reportBadEvent(object {}.javaClass.enclosingMethod?.name, e.message ?: "Undefined exception")
        }
    }

    override fun reportRateApp(rateAppSource: RateAppSourceCall, rating: String) {
        try {
            reportEvent("Rate the app", linkedMapOf("source" to rateAppSource.value, "rating" to rating))
        } catch (e: Exception) {
            reportBadEvent(object {}.javaClass.enclosingMethod?.name, e.message ?: "Undefined exception")
        }
    }

    override fun reportRegion(region: String, regionId: Int?) {
        try {
            // A region id is appended after a colon when present: region R with id 5 gives R:5,
            // and a null id leaves just R.
            val nameRegion = if (regionId == null) region else "$region:$regionId"
            val map = linkedMapOf("region" to nameRegion)
            map["platform"] = platform
            reportEvent(
                "Settings",
                map
            )
        } catch (e: Exception) {
            reportBadEvent(object {}.javaClass.enclosingMethod?.name, e.message ?: "Undefined exception")
        }
    }

    override fun reportRemindPinCode() {
        try {
            reportEvent("Pin code", "remind the pin code")
        } catch (e: Exception) {
            reportBadEvent(object {}.javaClass.enclosingMethod?.name, e.message ?: "Undefined exception")
        }
    }

    override fun reportSaveQuality(saveQuality: Boolean) {
        try {
            val map = linkedMapOf("remember quality" to MetricaEnums.Answer.getByBoolean(saveQuality).value)
            map["platform"] = platform
            reportEvent("Settings", map)
        } catch (e: Exception) {
            reportBadEvent(object {}.javaClass.enclosingMethod?.name, e.message ?: "Undefined exception")
        }
    }

    override fun reportSaveTraffic(saveTraffic: Boolean) {
        try {
            val map = linkedMapOf("saving traffic" to MetricaEnums.Answer.getByBoolean(saveTraffic).value)
            map["platform"] = platform
            reportEvent("Settings", map)
        } catch (e: Exception) {
            reportBadEvent(object {}.javaClass.enclosingMethod?.name, e.message ?: "Undefined exception")
        }
    }

    override fun reportShowNewDesign(newDesign: Boolean) {
        try {
            val map = linkedMapOf("new design" to MetricaEnums.Answer.getByBoolean(newDesign).value)
            map["platform"] = platform
            reportEvent("Settings", map)
        } catch (e: Exception) {
            reportBadEvent(object {}.javaClass.enclosingMethod?.name, e.message ?: "Undefined exception")
        }
    }

    override fun reportShowPaidChannels(paidChannels: Boolean) {
        try {
            val map =
                linkedMapOf("display of paid channels" to MetricaEnums.Answer.getByBoolean(paidChannels).value)
            map["platform"] = platform
            reportEvent("Settings", map)
        } catch (e: Exception) {
            reportBadEvent(object {}.javaClass.enclosingMethod?.name, e.message ?: "Undefined exception")
        }
    }

    override fun reportSleepTimer(removeTimer: Boolean) {
        try {
            val map = linkedMapOf("sleep timer" to MetricaEnums.Answer.getByBoolean(removeTimer).value)
            map["platform"] = platform
            reportEvent("Settings", map)
        } catch (e: Exception) {
            reportBadEvent(object {}.javaClass.enclosingMethod?.name, e.message ?: "Undefined exception")
        }
    }

    override fun reportSoundMode(isSoundMode: Boolean) {
        try {
            reportEvent("TV player", linkedMapOf("sound only" to MetricaEnums.Answer.getByBoolean(isSoundMode).value))
        } catch (e: Exception) {
            reportBadEvent(object {}.javaClass.enclosingMethod?.name, e.message ?: "Undefined exception")
        }
    }

    override fun reportSwipeBrightness() {
        try {
            reportEvent("TV player", "swipe brightness")
        } catch (e: Exception) {
            reportBadEvent(object {}.javaClass.enclosingMethod?.name, e.message ?: "Undefined exception")
        }
    }

    override fun reportSwipeBrightness(swipeBrightness: Boolean) {
        try {
            val map = linkedMapOf("swipe brightness" to MetricaEnums.Answer.getByBoolean(swipeBrightness).value)
            map["platform"] = platform
            reportEvent("Settings", map)
        } catch (e: Exception) {
            reportBadEvent(object {}.javaClass.enclosingMethod?.name, e.message ?: "Undefined exception")
        }
    }

    override fun reportSwipeSound() {
        try {
            reportEvent("TV player", "swipe volume")
        } catch (e: Exception) {
            reportBadEvent(object {}.javaClass.enclosingMethod?.name, e.message ?: "Undefined exception")
        }
    }

    override fun reportSwipeSound(swipeSound: Boolean) {
        try {
            val map = linkedMapOf("swipe volume" to MetricaEnums.Answer.getByBoolean(swipeSound).value)
            map["platform"] = platform
            reportEvent("Settings", map)
        } catch (e: Exception) {
            reportBadEvent(object {}.javaClass.enclosingMethod?.name, e.message ?: "Undefined exception")
        }
    }

    /**
     * The key carries no value, so the event is signalled by the key itself plus platform.
     */
    override fun reportTapScale() {
        try {
            val map = linkedMapOf("тап масштаб" to "")
            map["platform"] = platform
            reportEvent("TV player", map)
        } catch (e: Exception) {
            reportBadEvent(object {}.javaClass.enclosingMethod?.name, e.message ?: "Undefined exception")
        }
    }

    /**
     * The sealed class supplies the value, so a system theme reports both parts, for example
     * system:dark.
     */
    override fun reportThemeChange(theme: MetricaEnums.MetricaTheme) {
        try {
            val map = linkedMapOf("theme" to theme.value)
            map["platform"] = platform
            reportEvent("Settings", map)
        } catch (e: Exception) {
            reportBadEvent(object {}.javaClass.enclosingMethod?.name, e.message ?: "Undefined exception")
        }
    }

    /**
     * Here true is sent as moscow time and false as local.
     */
    override fun reportTimeChange(enabled: Boolean) {
        try {
            val map = linkedMapOf("time zone" to MetricaEnums.Time.getByBoolean(enabled).value)
            map["platform"] = platform
            reportEvent("Settings", map)
        } catch (e: Exception) {
            reportBadEvent(object {}.javaClass.enclosingMethod?.name, e.message ?: "Undefined exception")
        }
    }

    override fun reportUpdatePlaylist(update: Boolean) {
        try {
            val map = linkedMapOf("update playlist" to Response.getByBoolean(update).value)
            map["platform"] = platform
            reportEvent("Settings", map)
        } catch (e: Exception) {
            reportBadEvent(object {}.javaClass.enclosingMethod?.name, e.message ?: "Undefined exception")
        }
    }

    override fun reportUserAge(age: Int) {
        try {
            // userAgeToString buckets the age, so 30 is sent as 25 to 34 under soc.dem.
            val map = linkedMapOf("soc.dem" to linkedMapOf("age" to MetricaMethods.userAgeToString(age)))
            // Platform is nested here as {platform value: empty string}, not as the plain string
            // used in the other settings events.
            map["platform"] = linkedMapOf(platform to "")
            reportEvent("Settings", map)
        } catch (e: Exception) {
            reportBadEvent(object {}.javaClass.enclosingMethod?.name, e.message ?: "Undefined exception")
        }
    }

    override fun reportUserGender(userGender: UserGender) {
        try {
            // A gender with no label makes the method return before any event is built, so nothing
            // is reported, not even to reportBadEvent.
            val string = MetricaMethods.userGenderToString(userGender) ?: return
            val map = linkedMapOf("soc.dem" to linkedMapOf("gender" to string))
            map["platform"] = linkedMapOf(platform to "")
            reportEvent("Settings", map)
        } catch (e: Exception) {
            reportBadEvent(object {}.javaClass.enclosingMethod?.name, e.message ?: "Undefined exception")
        }
    }

    override fun reportVideoRatio(video: Boolean) {
        try {
            val map = linkedMapOf("video parameters" to MetricaEnums.Answer.getByBoolean(video).value)
            map["platform"] = platform
            reportEvent("Settings", map)
        } catch (e: Exception) {
            reportBadEvent(object {}.javaClass.enclosingMethod?.name, e.message ?: "Undefined exception")
        }
    }

    override fun restoreSubError(errorMessage: String, restoreSubsPlace: RestoreSubsPlace) {
        try {
            val map = mutableMapOf<String, Any>()
            map["error"] = errorMessage
            map["source"] = restoreSubsPlace.value
            reportEvent("Restore the subscription", map)
        } catch (e: Exception) {
            reportBadEvent(object {}.javaClass.enclosingMethod?.name, e.message ?: "Undefined exception")
        }
    }

    override fun restoreSubSuccess(name: String, id: String, restoreSubsPlace: RestoreSubsPlace) {
        try {
            val map = mutableMapOf<String, Any>()
            map["subscription"] = "$name:$id"
            map["source"] = restoreSubsPlace.value
            reportEvent("Restore the subscription", map)
        } catch (e: Exception) {
            reportBadEvent(object {}.javaClass.enclosingMethod?.name, e.message ?: "Undefined exception")
        }
    }

    /**
     * The summary records successful with the promo name only when the code was activated, the
     * call succeeded and a name is known. Any other combination records unsuccessful with the
     * result text.
     */
    override fun sendActivatePromoCodeEvent(
        success: Boolean,
        authActivate: Boolean,
        name: String?,
        promoAuthAction: MetricaEnums.PromoAuthAction?,
        authAuth: Boolean,
        result: String
    ) {
        val summary = mutableMapOf<String, String>()
        if (authActivate && success && (name != null)) summary["successful"] = name
        else summary["unsuccessful"] = result

        // The details list is built in the order authorization, optional action, result. The
        // action entry is added only when promoAuthAction is non-null, so the list has two or
        // three entries.
        val detailsAuth = mapOf("authorization" to if (authAuth) "exists" else "not exists")
        val detailsActions = mutableMapOf<String, Any?>()
        if (promoAuthAction != null) detailsActions["action"] = promoAuthAction.value
        // On failure the result text appears both in the summary and in the details.
        val detailsActivate = mapOf("result" to if (success) "successful" else result)

        val details = mutableListOf<Map<String, Any?>>()
        details.add(detailsAuth)
        if (detailsActions.isNotEmpty()) details.add(detailsActions)
        details.add(detailsActivate)

        // The details go under the promo name, or under absent when the name is null. There is no
        // try/catch here, so an exception from reportEvent reaches the caller instead of
        // reportBadEvent.
        reportEvent("Activate Promocode", mapOf("summary" to summary, (name ?: "absent") to details))
    }

    override fun sendActivatePromoCodeNewEvent(
        success: Boolean,
        authActivate: Boolean,
        name: String?,
    ) {

        // This uses the same event name as sendActivatePromoCodeEvent but a flatter payload with
        // summary and promocode keys. Like that method, it has no try/catch.
        val promoNot = mutableMapOf<String, Any>()

        // A failure with a null name becomes "Undefined error".
        promoNot["summary"] =
            if (success) "successful" else name ?: "Undefined error"

        // authActivate only decides the authorization wording here; it does not affect whether the
        // result is successful.
        promoNot["promocode"] = mapOf(
            "authorization" to if (authActivate) "exists" else "not exists",
            "result" to if (success) "successful" else name ?: "Undefined error"
        )


        reportEvent("Activate Promocode", promoNot)
    }

    /**
     * Reply maps the flag to yes or no.
     */
    override fun sendActivationTTABC(activate: Boolean) {
        try {
            reportEvent(
                "ТТАВС",
                linkedMapOf("активация" to MetricaEnums.Reply.getByBoolean(activate).value)
            )
        } catch (e: Exception) {
            reportBadEvent(object {}.javaClass.enclosingMethod?.name, e.message ?: "Undefined exception")
        }
    }

    override fun sendAdStopped() {
    }

    override fun sendBackSkipped(blockName: String?, blockId: String?) {
        try {
            // A missing name or id is thrown as a NullPointerException on purpose. The catch below
            // then reports it, with both values in the message, instead of sending a partial
            // event.
            if (blockName == null || blockId == null) throw NullPointerException("Data shouldn't be null: blockName = $blockName, blockId = $blockId")
            // isTvMode picks the event name; the payload is the same in both branches.
            if (isTvMode) reportEvent("display TV ads", linkedMapOf("back" to "$blockName:$blockId"))
            else reportEvent("Display ads", linkedMapOf("back" to "$blockName:$blockId"))
        } catch (e: Exception) {
            reportBadEvent(object {}.javaClass.enclosingMethod?.name, e.message ?: "Undefined exception")
        }
    }

    override fun sendBackSkippedTTABC() {
        try {
            // The TTABC ad senders carry no block data; a fixed action string goes under ads.
            reportEvent("ТТАВС", linkedMapOf("ads" to "back"))
        } catch (e: Exception) {
            reportBadEvent(object {}.javaClass.enclosingMethod?.name, e.message ?: "Undefined exception")
        }
    }

    override fun sendBadReceived(blockName: String?, blockId: String?, blockOrientation: String?) {
        try {
            if (blockName == null || blockId == null) throw NullPointerException("Data shouldn't be null: blockName = $blockName, blockId = $blockId")
            val event = if (isTvMode) "display TV ads" else "Display ads"
            // The orientation is an optional third segment: block B, id 1 and orientation v give
            // B:1:v, and a null orientation gives B:1.
            val orientationString = if (blockOrientation == null) "" else ":$blockOrientation"
            reportEvent(event, linkedMapOf("not received" to "$blockName:$blockId$orientationString"))
        } catch (e: Exception) {
            reportBadEvent(object {}.javaClass.enclosingMethod?.name, e.message ?: "Undefined exception")
        }
    }

    override fun sendBadReceivedTTABC() {
        try {
            reportEvent("ТТАВС", linkedMapOf("ads" to "not received"))
        } catch (e: Exception) {
            reportBadEvent(object {}.javaClass.enclosingMethod?.name, e.message ?: "Undefined exception")
        }
    }

    /**
     * Complete is the only quartile that passes an orientation; first, mid and third rely on the
     * null default in sendQuartile.
     */
    override fun sendCompleteQuartile(blockName: String?, blockId: String?, blockOrientation: String?) {
        sendQuartile(Quartile.CompleteQuartile, blockName, blockId, blockOrientation)
    }

    override fun sendCompleteQuartileTTABC() {
        sendQuartileTTABC(Quartile.CompleteQuartile)
    }

    /**
     * Connection checks go only to the own metrica channel, via reportEventOwnMetricaOnly. A
     * success sends OK for the domain, and a failure sends the error name or Undefined error, as
     * in {connect point value: {domain: OK}}.
     */
    override fun sendConnect(connect: ConnectPoint, result: Boolean, domain: String, errorName: String?) {
        try {
            val map = mutableMapOf<String, Any>()
            map[domain] = if (result) "OK" else errorName ?: "Undefined error"
            reportEventOwnMetricaOnly("Connect", linkedMapOf(connect.value to map))
        } catch (e: Exception) {
            reportBadEvent(object {}.javaClass.enclosingMethod?.name, e.message ?: "Undefined exception")
        }
    }

    /**
     * This has the same shape as sendConnect, but the top key is always billing and the inner key
     * is the billing value.
     */
    override fun sendConnectBilling(billing: Billing, result: Boolean, errorName: String?) {
        try {
            val map = mutableMapOf<String, Any>()
            map[billing.value] = if (result) "OK" else errorName ?: "Undefined error"
            reportEventOwnMetricaOnly("Connect", linkedMapOf("billing" to map))
        } catch (e: Exception) {
            reportBadEvent(object {}.javaClass.enclosingMethod?.name, e.message ?: "Undefined exception")
        }
    }

    override fun sendConnectError(
        connect: ConnectPoint,
        domain: String,
        connectError: ConnectError,
        errorName: String?
    ) {
        try {
            val map = mutableMapOf<String, Map<String, Any>>()
            // Failures carry one more level than sendConnect: the domain maps to {connectError
            // value: error name}.
            map[domain] = linkedMapOf(connectError.value to (errorName ?: "Undefined error"))
            reportEventOwnMetricaOnly("Connect", linkedMapOf(connect.value to map))
        } catch (e: Exception) {
            reportBadEvent(object {}.javaClass.enclosingMethod?.name, e.message ?: "Undefined exception")
        }
    }

    /**
     * This is equivalent to sendConnect with result true.
     */
    override fun sendConnectOk(connect: ConnectPoint, domain: String) {
        try {
            val map = mutableMapOf<String, Any>()
            map[domain] = "OK"
            reportEventOwnMetricaOnly("Connect", linkedMapOf(connect.value to map))
        } catch (e: Exception) {
            reportBadEvent(object {}.javaClass.enclosingMethod?.name, e.message ?: "Undefined exception")
        }
    }

    override fun sendError(
        blockName: String?,
        blockId: String?,
        errorName: String?,
        errorAds: ErrorAds
    ) {
        try {
            if (blockName == null || blockId == null) throw NullPointerException("Data shouldn't be null: blockName = $blockName, blockId = $blockId")
            val event = if (isTvMode) "display TV ads" else "Display ads"
            // The error kind is the outer key and the block name:id the inner key, so one event
            // shows both which block failed and how.
            reportEvent(
                event,
                linkedMapOf(
                    errorAds.value to
                        linkedMapOf("$blockName:$blockId" to (errorName ?: "Undefined error"))
                )
            )
        } catch (e: Exception) {
            reportBadEvent(object {}.javaClass.enclosingMethod?.name, e.message ?: "Undefined exception")
        }
    }

    override fun sendErrorShowTTABC() {
        try {
            reportEvent("ТТАВС", linkedMapOf("ads" to "display error"))
        } catch (e: Exception) {
            reportBadEvent(object {}.javaClass.enclosingMethod?.name, e.message ?: "Undefined exception")
        }
    }

    override fun sendFavouriteAction(
        channelName: String?,
        channelId: String?,
        favouriteAction: FavouriteAction,
        favoriteScreen: FavoriteScreen
    ) {
        try {
            // The channel is a key with an empty value, placed next to source inside a map keyed
            // by the favourite action's value.
            if (channelName == null || channelId == null) throw NullPointerException("Data shouldn't be null: channelName = $channelName, channelId = $channelId")
            reportEvent(
                "favorites",
                linkedMapOf(favouriteAction.value to linkedMapOf("source" to favoriteScreen.value, "$channelName:$channelId" to ""))
            )
        } catch (e: Exception) {
            reportBadEvent(object {}.javaClass.enclosingMethod?.name, e.message ?: "Undefined exception")
        }
    }

    override fun sendFirstQuartile(blockName: String?, blockId: String?) {
        sendQuartile(Quartile.FirstQuartile, blockName, blockId)
    }

    override fun sendFirstQuartileTTABC() {
        sendQuartileTTABC(Quartile.FirstQuartile)
    }

    override fun sendMediascope(channelName: String?, channelId: String?, channelTimeZone: String?) {
        try {
            if (channelName == null || channelId == null || channelTimeZone == null) throw NullPointerException(
                "Data shouldn't be null: channelName = $channelName, channelId = $channelId, channelTimeZone = $channelTimeZone"
            )
            // The channel name is used both as the key and as the first part of the value
            // name:id:tz.
            reportEvent(
                "Mediascope",
                linkedMapOf(channelName to "$channelName:$channelId:$channelTimeZone")
            )
        } catch (e: Exception) {
            reportBadEvent(object {}.javaClass.enclosingMethod?.name, e.message ?: "Undefined exception")
        }
    }

    override fun sendMidQuartile(blockName: String?, blockId: String?) {
        sendQuartile(Quartile.MidQuartile, blockName, blockId)
    }

    override fun sendMidQuartileTTABC() {
        sendQuartileTTABC(Quartile.MidQuartile)
    }

    override fun sendMoreDetails(blockName: String?, blockId: String?, blockOrientation: String?) {
        try {
            if (blockName == null || blockId == null) throw NullPointerException("Data shouldn't be null: blockName = $blockName, blockId = $blockId")
            // This has the same shape as sendReceived, under the click website key.
            val event = if (isTvMode) "display TV ads" else "Display ads"
            val orientationString = if (blockOrientation == null) "" else ":$blockOrientation"
            reportEvent(event, linkedMapOf("click website" to "$blockName:$blockId$orientationString"))
        } catch (e: Exception) {
            reportBadEvent(object {}.javaClass.enclosingMethod?.name, e.message ?: "Undefined exception")
        }
    }

    override fun sendMoreDetailsTTABC() {
        try {
            reportEvent("ТТАВС", linkedMapOf("ads" to "click website"))
        } catch (e: Exception) {
            reportBadEvent(object {}.javaClass.enclosingMethod?.name, e.message ?: "Undefined exception")
        }
    }

    override fun sendMoveOnChannel(
        channelName: String?,
        channelId: String?,
        channelTimeZone: String?,
        startTime: Long?,
        timeZoneUser: String?,
        openChannelPlace: OpenChannelPlace,
        isOnlineMode: Boolean,
        profile: MetricaEnums.Profile,
        playerType: PlayerType,
        isTvModeFromApp: Boolean
    ) {
        try {
            // Only the channel name, id and time zone are required. startTime and timeZoneUser may
            // be null, and a null in either only turns the programme entry into epg is missing.
            if (channelName == null || channelId == null || channelTimeZone == null) throw NullPointerException(
                "Data shouldn't be null: channelName = $channelName, channelId = $channelId, channelTimeZone = $channelTimeZone"
            )
            // The start time is shifted by the channel's own time zone before it is formatted.
            val dateFormatTime = dateFormatTimeStamp(startTime, channelTimeZone)
            val summary = mutableMapOf<String, Any>()
            // Only the epg is missing result triggers the fallback; a parse error from
            // dateFormatTimeStamp passes through and is sent as parse error
            // <timeZoneUser>:<channelName>. A valid value has the form dd.MM.yy,HH:mm, then a
            // space, the user's time zone and the channel name.
            summary["program"] = if (startTime == null || timeZoneUser == null || dateFormatTime.trim() == "epg is missing") "epg is missing"
            else "$dateFormatTime $timeZoneUser:$channelName"
            val profileSummary = linkedMapOf("profile" to profile.value)
            val platformSummary = linkedMapOf("platform" to platform)
            val channelIdSummary = linkedMapOf("channel id" to channelId)
            val sourceSummary = linkedMapOf("source" to openChannelPlace.value)
            val playerTypeSummary = linkedMapOf("player type" to playerType.value)
            // isTvModeFromApp is passed as the demo flag, so when it is true it wins over
            // isOnlineMode and demo is reported.
            val onlineMode = linkedMapOf("mode" to MetricaEnums.OnlineMode.getByBoolean(isOnlineMode, isTvModeFromApp).value)

            // The summary list keeps this order of one-key maps, with the programme map third.
            val detailsSummarySwitchChannel = mutableListOf<Map<String, Any>>()
            detailsSummarySwitchChannel.add(platformSummary)
            detailsSummarySwitchChannel.add(profileSummary)
            detailsSummarySwitchChannel.add(summary)
            detailsSummarySwitchChannel.add(playerTypeSummary)
            detailsSummarySwitchChannel.add(onlineMode)
            detailsSummarySwitchChannel.add(channelIdSummary)
            detailsSummarySwitchChannel.add(sourceSummary)


            // The per-channel entry repeats only player type, mode and platform, reusing the same
            // map objects.
            val detailsSwitchChannel =
                listOf(playerTypeSummary, onlineMode, platformSummary)

            // The channel key is name:id, while the summary's channel id entry holds only the id.
            val switchChannel = mapOf<String, Any>(
                "summary" to detailsSummarySwitchChannel,
                "$channelName:$channelId" to detailsSwitchChannel
            )
            reportEvent(
                "Switch to channel",
                switchChannel
            )

        } catch (e: Exception) {
            reportBadEvent(object {}.javaClass.enclosingMethod?.name, e.message ?: "Undefined exception")
        }
    }

    override fun sendMoveToContent(
        contentId: String,
        contentName: String,
        vodContentOpenedSource: VodContentOpenedSource
    ) {
        try {
            val map = HashMap<String, Map<String, String>>()

            val detailSummarySwitchVodContent = mapOf("source" to vodContentOpenedSource.value)
            // Both keys point to the same map instance, so the summary and the content entry
            // always carry identical source data.
            val detailsContentSwitchVodContent = detailSummarySwitchVodContent

            map["summary"] = detailSummarySwitchVodContent
            map["$contentName:$contentId"] = detailsContentSwitchVodContent

            reportEvent(
                "Switch to content",
                map
            )
        } catch (e: Exception) {
            reportBadEvent(object {}.javaClass.enclosingMethod?.name, e.message ?: "Undefined exception")
        }
    }

    override fun sendProblemEvent(source: Source, problemList: List<Problem>?) {
        try {
            val map = mutableMapOf<String, Any>()
            map["source"] = source.value
            // The problem key is left out entirely when the list is null; an empty list is still
            // sent, as an empty list.
            if (problemList != null) {
                map["problem"] = problemList.map { it.value }
            }
            map["platform"] = platform
            reportEvent("report a problem", map)
        } catch (e: Exception) {
            reportBadEvent(object {}.javaClass.enclosingMethod?.name, e.message ?: "Undefined exception")
        }
    }

    override fun sendProfileEvent(
        region: String?, // регион
        timeZone: String?, // часовой пояс пользователя
        quality: MetricaEnums.Quality?,
        subscriptions: List<String>?, // подписки
        tvGuideTimeZone: Boolean?, // показ часовых поясов
        theme: MetricaEnums.MetricaTheme?, // тема
        saveTraffic: Boolean?, // сохранение трафика
        isAvailableVpn: Boolean?,
        locationAccess: Boolean?, // location access
        authorization: Boolean?, // авторизация
        showErrorChannel: Boolean?, // показ закрытого
        hideRegionalChannel: Boolean?, // показ региональных каналов
        channelsDisplay: ChannelDisplay?, // отображения каналов
        rememberQuality: Boolean?, // запоминать качество видео
        language: String?, // язык
        push: Boolean?, // push
        emailAgree: Boolean?, // email
        profile: MetricaEnums.Profile?, // профиль
        pinCode: MetricaEnums.PinCode?, // установка пин-кода
        showNewDesign: Boolean?, // новый дизайн
        pinCodeLogin: MetricaEnums.LoginByPINCode? // вход по пин-коду
    ) {
        try {
            // Only the user's time zone is required. Every other field is simply left out when
            // null, except region, which becomes not set, and subscription.
            if (timeZone == null) {
                throw NullPointerException("Data shouldn't be null: userTimeZone = $timeZone")
            }
            val map = mutableMapOf<String, Any>()
            if (region != null) {
                map["region"] = region
            } else {
                map["region"] = "not set"
            }
            map["user's timezone"] = timeZone
            if (quality != null) map["quality"] = quality.value
            // Null or empty subscriptions send the string no; otherwise the list itself is the
            // value, so this field is either a string or a list.
            map["subscription"] =
                if (subscriptions == null || subscriptions.isEmpty()) "no" else subscriptions
            if (tvGuideTimeZone != null) map["time zone"] =
                MetricaEnums.Time.getByBoolean(tvGuideTimeZone).value
            if (theme != null) map["theme"] = theme.value
            // The Boolean fields use different vocabularies: Reply gives yes/no, Answer gives
            // on/off for VPN and new design, and Time is used for the guide time zone. Allow and
            // AgreeState from the base package cover location access, push and email.
            if (saveTraffic != null) map["saving traffic"] =
                MetricaEnums.Reply.getByBoolean(saveTraffic).value
            if (isAvailableVpn != null) map["VPN"] =
                MetricaEnums.Answer.getByBoolean(isAvailableVpn).value
            map["platform"] = platform
            if (locationAccess != null) map["location access"] = Allow.getByBoolean(locationAccess).value
            if (authorization != null) map["authorization"] =
                MetricaEnums.Reply.getByBoolean(authorization).value
            if (showErrorChannel != null) map["display of closed channels"] =
                MetricaEnums.Reply.getByBoolean(showErrorChannel).value
            if (hideRegionalChannel != null) map["hide regional channels"] =
                MetricaEnums.Reply.getByBoolean(hideRegionalChannel).value
            if (channelsDisplay != null) map["channels display"] = channelsDisplay.value
            if (rememberQuality != null) map["remember video quality"] =
                MetricaEnums.Reply.getByBoolean(rememberQuality).value
            if (push != null) map["push"] = Allow.getByBoolean(push).value
            if (language != null) map["language"] = language
            if (emailAgree != null) map["email"] = AgreeState.getByBoolean(emailAgree).value
            if (profile != null) map["profile"] = profile.value
            // The pin-code group is added only when at least one of its two parts is known, and it
            // holds just the known parts. It is a HashMap, so unlike the insertion-ordered outer
            // map it does not keep the order of those two entries.
            if (pinCode != null || pinCodeLogin != null) {
                val pinCodsHashMap = HashMap<String, String>()
                if (pinCodeLogin != null) {
                    pinCodsHashMap["вход по пин-коду"] = pinCodeLogin.value
                }
                if (pinCode != null) {
                    pinCodsHashMap["установка пин-кода"] = pinCode.value
                }
                map["пин-код"] = pinCodsHashMap
            }
            if (showNewDesign != null) map["new design"] = MetricaEnums.Answer.getByBoolean(showNewDesign).value
            reportEvent("Profile", map)
        } catch (e: Exception) {
            reportBadEvent(object {}.javaClass.enclosingMethod?.name, e.message ?: "Undefined exception")
        }
    }

    override fun sendPurchase(blockName: String?, blockId: String?) {
        try {
            if (blockName == null || blockId == null) throw NullPointerException("Data shouldn't be null: blockName = $blockName, blockId = $blockId")
            val event = if (isTvMode) "display TV ads" else "Display ads"
            // This has the same shape as the other block events, under click disable and without
            // orientation.
            reportEvent(event, linkedMapOf("click disable" to "$blockName:$blockId"))
        } catch (e: Exception) {
            reportBadEvent(object {}.javaClass.enclosingMethod?.name, e.message ?: "Undefined exception")
        }
    }

    override fun sendPurchaseTTABC() {
        try {
            reportEvent("ТТАВС", linkedMapOf("ads" to "click disable"))
        } catch (e: Exception) {
            reportBadEvent(object {}.javaClass.enclosingMethod?.name, e.message ?: "Undefined exception")
        }
    }

    /**
     * Shared by the four quartile senders. It validates the block like the other ad senders and
     * sends the quartile's value as the key, with block name:id plus an optional orientation
     * segment.
     */
    fun sendQuartile(
        quartile: Quartile,
        blockName: String?,
        blockId: String?,
        blockOrientation: String? = null
    ) {
        try {
            if (blockName == null || blockId == null) throw NullPointerException("Data shouldn't be null: blockName = $blockName, blockId = $blockId")
            val event = if (isTvMode) "display TV ads" else "Display ads"
            val orientationString = if (blockOrientation == null) "" else ":$blockOrientation"
            reportEvent(
                event,
                linkedMapOf(quartile.value to "$blockName:$blockId$orientationString")
            )
        } catch (e: Exception) {
            // The label names the specific quartile: Quartile in the method name is replaced by
            // quartile.name. For example, sendQuartile becomes sendFirstQuartile when that name is
            // FirstQuartile.
            reportBadEvent(object {}.javaClass.enclosingMethod?.name?.replace("Quartile", quartile.name), e.message ?: "Undefined exception")
        }
    }

    /**
     * TTABC quartiles carry no block data, only the quartile value under ads.
     */
    fun sendQuartileTTABC(quartile: Quartile) {
        try {
            reportEvent("ТТАВС", linkedMapOf("ads" to quartile.value))
        } catch (e: Exception) {
            reportBadEvent(object {}.javaClass.enclosingMethod?.name, e.message ?: "Undefined exception")
        }
    }

    override fun sendReceived(blockName: String?, blockId: String?, blockOrientation: String?) {
        try {
            if (blockName == null || blockId == null) throw NullPointerException("Data shouldn't be null: blockName = $blockName, blockId = $blockId")
            val event = if (isTvMode) "display TV ads" else "Display ads"
            val orientationString = if (blockOrientation == null) "" else ":$blockOrientation"
            // Block name:id and the optional orientation go under received.
            reportEvent(event, linkedMapOf("received" to "$blockName:$blockId$orientationString"))
        } catch (e: Exception) {
            reportBadEvent(object {}.javaClass.enclosingMethod?.name, e.message ?: "Undefined exception")
        }
    }

    override fun sendReceivedTTABC(
        channelName: String?,
        channelId: String?,
        channelTimeZone: String?,
        advertShowType: AdvertShowType
    ) {
        try {
            // The channel name, id and time zone together form the key name:id:tz, and the ad show
            // type is its value.
            if (channelId == null || channelName == null || channelTimeZone == null) throw NullPointerException(
                "Data shouldn't be null: channelName = $channelName, channelId = $channelId, channelTimeZone = $channelTimeZone"
            )
            reportEvent(
                "ТТАВС",
                linkedMapOf(
                    "ads" to linkedMapOf("received" to linkedMapOf("$channelName:$channelId:$channelTimeZone" to advertShowType.value))
                )
            )
        } catch (e: Exception) {
            reportBadEvent(object {}.javaClass.enclosingMethod?.name, e.message ?: "Undefined exception")
        }
    }

    override fun sendRequest(blockName: String?, blockId: String?, blockOrientation: String?) {
        try {
            if (blockName == null || blockId == null) throw NullPointerException("Data shouldn't be null: blockName = $blockName, blockId = $blockId")
            val event = if (isTvMode) "display TV ads" else "Display ads"
            val orientationString = if (blockOrientation == null) "" else ":$blockOrientation"
            // This has the same shape as sendReceived, under requested.
            reportEvent(event, linkedMapOf("requested" to "$blockName:$blockId$orientationString"))
        } catch (e: Exception) {
            reportBadEvent(object {}.javaClass.enclosingMethod?.name, e.message ?: "Undefined exception")
        }
    }

    override fun sendRequestTTABC(
        channelName: String?,
        channelId: String?,
        channelTimeZone: String?,
        advertShowType: AdvertShowType
    ) {
        try {
            if (channelId == null || channelName == null || channelTimeZone == null) throw NullPointerException(
                "Data shouldn't be null: channelName = $channelName, channelId = $channelId, channelTimeZone = $channelTimeZone"
            )
            reportEvent(
                "ТТАВС",
                linkedMapOf(
                    "ads" to linkedMapOf("requested" to linkedMapOf("$channelName:$channelId:$channelTimeZone" to advertShowType.value))
                )
            )
        } catch (e: Exception) {
            reportBadEvent(object {}.javaClass.enclosingMethod?.name, e.message ?: "Undefined exception")
        }
    }

    /**
     * Empty here, so calls report nothing.
     */
    override fun sendRequestWithChannel(
        channelName: String,
        channelId: String,
        isTvFromApp: Boolean,
        vitrinaEventsUrl: String,
        blockName: String?,
        blockId: String?,
        advertShowType: AdvertShowType,
        channelTimeZone: String?,
        isSubscription: Boolean
    ) {

    }

    override fun sendShareApp(shareAppScreen: ShareAppScreen) {
        try {
            reportEvent("Share the app", linkedMapOf("source" to shareAppScreen.value))
        } catch (e: Exception) {
            reportBadEvent(object {}.javaClass.enclosingMethod?.name, e.message ?: "Undefined exception")
        }
    }

    override fun sendShowAdsTTABC(
        channelName: String?,
        channelId: String?,
        channelTimeZone: String?,
        advertShowType: AdvertShowType,
        blockName: String?,
        blockId: String?
    ) {
        try {
            // All five identifiers are required; the channel forms the key, and the block is the
            // middle item of the values list.
            if (channelId == null || channelName == null || channelTimeZone == null || blockName == null || blockId == null) throw NullPointerException(
                "Data shouldn't be null: channelName = $channelName, channelId = $channelId, channelTimeZone = $channelTimeZone, blockName = $blockName, blockId = $blockId"
            )
            // The list order is show type, block name:id, then platform.
            val values = listOf(advertShowType.value, "$blockName:$blockId", platform)
            reportEvent(
                "ТТАВС",
                linkedMapOf(
                    "ads" to linkedMapOf(
                        "displayed" to linkedMapOf(
                            "$channelName:$channelId:$channelTimeZone" to values
                        )
                    )
                )
            )
        } catch (e: Exception) {
            reportBadEvent(object {}.javaClass.enclosingMethod?.name, e.message ?: "Undefined exception")
        }
    }

    override fun sendSideBarEvent(sideBarEvent: SideBarEvent, sideBarSource: SideBarSource) {
        try {
            val source = linkedMapOf("source" to sideBarSource.value)
            val platformSummary = linkedMapOf("platform" to platform)
            val events = mutableMapOf<String, Any>()
            // SHARE and TELEGRAM send the source map alone; every other sidebar event sends a list
            // of source and platform.
            events[sideBarEvent.value] =
                if (sideBarEvent == SideBarEvent.SHARE || sideBarEvent == SideBarEvent.TELEGRAM)
                    source else listOf(source, platformSummary)
            reportEvent(
                "Sidebar",
                events
            )
        } catch (e: Exception) {
            reportBadEvent(object {}.javaClass.enclosingMethod?.name, e.message ?: "Undefined exception")
        }
    }

    override fun sendSkipped(blockName: String?, blockId: String?) {
        try {
            if (blockName == null || blockId == null) throw NullPointerException("Data shouldn't be null: blockName = $blockName, blockId = $blockId")
            val event = if (isTvMode) "display TV ads" else "Display ads"
            // The block name:id goes under skipped, with no orientation.
            reportEvent(event, linkedMapOf("skipped" to "$blockName:$blockId"))
        } catch (e: Exception) {
            reportBadEvent(object {}.javaClass.enclosingMethod?.name, e.message ?: "Undefined exception")
        }
    }

    override fun sendSkippedTTABC() {
        try {
            reportEvent("ТТАВС", linkedMapOf("ads" to "skipped"))
        } catch (e: Exception) {
            reportBadEvent(object {}.javaClass.enclosingMethod?.name, e.message ?: "Undefined exception")
        }
    }

    override fun sendSlotAds(
        advertShowType: AdvertShowType,
        channelName: String?,
        channelId: String?,
        channelTimeZone: String?,
        digitParameter: Int?,
        adsAvailable: AdsAvailable,
        isOnlineMode: Boolean,
        blockOrientation: String?
    ) {
        try {
            if (channelId == null || channelName == null || channelTimeZone == null) throw NullPointerException(
                "Data shouldn't be null: channelName = $channelName, channelId = $channelId, channelTimeZone = $channelTimeZone"
            )
            val available = mutableMapOf<String, Any>()
            // Demo is forced to false, so mode here is only online or archive.
            available["mode"] = MetricaEnums.OnlineMode.getByBoolean(isOnlineMode, false).value
            available["block position"] = advertShowType.value
            if (blockOrientation != null) available["block orientation"] = blockOrientation
            available["channel"] = "$channelName:$channelId"
            available["block"] = adsAvailable.value

            val values = mutableMapOf<String, Any>()
            values["available"] = available
            // The scte-35 entry is added only for Mid35 blocks. It stores digitParameter under the
            // name:id:tz key, and that value may be null.
            if (advertShowType == AdvertShowType.Mid35) {
                values["scte-35"] = linkedMapOf("$channelName:$channelId:$channelTimeZone" to digitParameter)
            }
            val slot = linkedMapOf("slot" to values)
            val event = if (isTvMode) "display TV ads" else "Display ads"
            reportEvent(event, slot)
        } catch (e: Exception) {
            reportBadEvent(object {}.javaClass.enclosingMethod?.name, e.message ?: "Undefined exception")
        }
    }

    override fun sendSlotAdsBad(
        advertShowType: AdvertShowType,
        channelName: String?,
        channelId: String?,
        channelTimeZone: String?,
        digitParameter: Int?,
        adsAvailable: AdsAvailable,
        isOnlineMode: Boolean,
        badSlotCause: BadSlotCause,
        blockOrientation: String?
    ) {
        try {
            if (channelId == null || channelName == null || channelTimeZone == null) throw NullPointerException(
                "Data shouldn't be null: channelName = $channelName, channelId = $channelId, channelTimeZone = $channelTimeZone"
            )
            val notAvailable = mutableMapOf<String, Any>()
            notAvailable["mode"] = MetricaEnums.OnlineMode.getByBoolean(isOnlineMode, false).value
            notAvailable["block position"] = advertShowType.value
            if (blockOrientation != null) notAvailable["block orientation"] = blockOrientation
            notAvailable["channel"] = "$channelName:$channelId"
            notAvailable["block"] = adsAvailable.value
            // This is the same payload as sendSlotAds with a reason added, under not available
            // instead of available.
            notAvailable["reason"] = badSlotCause.value

            val values = mutableMapOf<String, Any>()
            values["not available"] = notAvailable
            if (advertShowType == AdvertShowType.Mid35) {
                values["scte-35"] = linkedMapOf("$channelName:$channelId:$channelTimeZone" to digitParameter)
            }
            val slot = linkedMapOf("slot" to values)
            val event = if (isTvMode) "display TV ads" else "Display ads"
            reportEvent(event, slot)
        } catch (e: Exception) {
            reportBadEvent(object {}.javaClass.enclosingMethod?.name, e.message ?: "Undefined exception")
        }
    }

    override fun sendSlotAdsShow(show: Boolean) {
        try {
            // The inner key Display ads is literal and does not follow isTvMode; only the outer
            // event name does.
            val slot = linkedMapOf(
                "slot" to linkedMapOf("Display ads" to MetricaEnums.Reply.getByBoolean(show).value)
            )
            val event = if (isTvMode) "display TV ads" else "Display ads"
            reportEvent(event, slot)
        } catch (e: Exception) {
            reportBadEvent(object {}.javaClass.enclosingMethod?.name, e.message ?: "Undefined exception")
        }
    }

    override fun sendSlotAdsTTABC(
        channelName: String?,
        channelId: String?,
        channelTimeZone: String?,
        advertShowType: AdvertShowType
    ) {
        try {
            if (channelId == null || channelName == null || channelTimeZone == null) throw NullPointerException(
                "Data shouldn't be null: channelName = $channelName, channelId = $channelId, channelTimeZone = $channelTimeZone"
            )
            reportEvent(
                "ТТАВС",
                linkedMapOf(
                    "ads" to linkedMapOf("slot" to linkedMapOf("$channelName:$channelId:$channelTimeZone" to advertShowType.value))
                )
            )
        } catch (e: Exception) {
            reportBadEvent(object {}.javaClass.enclosingMethod?.name, e.message ?: "Undefined exception")
        }
    }

    override fun sendSlotBannerAds(isPortrait: Boolean, bannerPosition: BannerPosition) {
        try {
            // Orientation and position are separate one-key maps in a list, so their order is
            // kept.
            val slot = linkedMapOf(
                "banner slot" to linkedMapOf(
                    "available" to listOf(
                        linkedMapOf("orientation" to MetricaEnums.Orientation.getByBoolean(isPortrait).value),
                        linkedMapOf("block position" to bannerPosition.value)
                    )
                )
            )
            val event = if (isTvMode) "display TV ads" else "Display ads"
            reportEvent(event, slot)
        } catch (e: Exception) {
            reportBadEvent(object {}.javaClass.enclosingMethod?.name, e.message ?: "Undefined exception")
        }
    }

    override fun sendSlotBannerAdsBad(
        isPortrait: Boolean,
        bannerPosition: BannerPosition,
        badSlotCause: BadSlotCause
    ) {
        try {
            // This is the same list as sendSlotBannerAds with the reason appended third, under not
            // available.
            val slot = linkedMapOf(
                "banner slot" to linkedMapOf(
                    "not available" to listOf(
                        linkedMapOf("orientation" to MetricaEnums.Orientation.getByBoolean(isPortrait).value),
                        linkedMapOf("block position" to bannerPosition.value),
                        linkedMapOf("reason" to badSlotCause.value)
                    )
                )
            )
            val event = if (isTvMode) "display TV ads" else "Display ads"
            reportEvent(event, slot)
        } catch (e: Exception) {
            reportBadEvent(object {}.javaClass.enclosingMethod?.name, e.message ?: "Undefined exception")
        }
    }

    override fun sendSlotBannerAdsShow(show: Boolean) {
        try {
            val slot = linkedMapOf(
                "banner slot" to linkedMapOf(
                    "Display ads" to MetricaEnums.Reply.getByBoolean(show).value
                )
            )
            val event = if (isTvMode) "display TV ads" else "Display ads"
            reportEvent(event, slot)
        } catch (e: Exception) {
            reportBadEvent(object {}.javaClass.enclosingMethod?.name, e.message ?: "Undefined exception")
        }
    }

    override fun sendStartWatching(
        startTime: Long?,
        channelName: String?,
        channelId: String?,
        channelTimeZone: String?,
        playerType: PlayerType,
        stream: ForeignStream?,
        isLogosOnly: Boolean,
        userTimeZoneShortName: String?,
        userTimeZone: String?,
        isOnline: Boolean,
        profile: MetricaEnums.Profile,
        authorization: Boolean?,
        isTvModeFromApp: Boolean
    ) {
        try {
            // The channel time zone, the channel id and the user's time zone are required.
            // channelName and startTime are optional and only affect the programme entry.
            if (channelTimeZone == null || channelId == null || userTimeZone == null) throw NullPointerException(
                "Data shouldn't be null: channelName = $channelTimeZone, channelId = $channelId, channelTimeZone = $userTimeZone, timeZoneUser = $userTimeZoneShortName"
            )
            // Unlike sendMoveOnChannel, the start time here is shifted by userTimeZone, not by the
            // channel's time zone.
            val dateFormatTime = dateFormatTimeStamp(startTime, userTimeZone)
            val summary = mutableMapOf<String, Any>()
            // As in sendMoveOnChannel, only epg is missing triggers the fallback. Otherwise the
            // value is the formatted time, a space and channelName:channelTimeZone.
            summary["program"] =
                if (startTime == null || channelName == null || dateFormatTime.trim() == "epg is missing") "epg is missing"
                else "$dateFormatTime $channelName:$channelTimeZone"
            val streamSummary = mutableMapOf<String, Any>()
            // The precedence matches getMinutesMap's stream: offline first, then a foreign stream,
            // then webview for a WebView player that is not logos-only, else our cdn.
            streamSummary["stream"] =
                if (!isOnline) "archive our cdn" else {
                    if (stream != null) stream.value
                    else  {
                        if (!isLogosOnly && playerType == PlayerType.WebView) "webview" else "our cdn"
                    }
                }
            val userTimeZoneShortNameSummary = linkedMapOf("user's timezone" to userTimeZoneShortName)
            val platformSummary = linkedMapOf("platform" to platform)
            val channelIdSummary = linkedMapOf("channel id" to channelId)
            val playerTypeSummary = linkedMapOf("player type" to playerType.value)
            // isTvModeFromApp is the demo flag, so it outranks isOnline.
            val onlineModeSummary = linkedMapOf("mode" to MetricaEnums.OnlineMode.getByBoolean(isOnline, isTvModeFromApp).value)
            val profileSummary = linkedMapOf("profile" to profile.value)

            val detailsSummaryStartWatch = mutableListOf<Map<String, Any?>>()
            detailsSummaryStartWatch.add(streamSummary)
            detailsSummaryStartWatch.add(userTimeZoneShortNameSummary)
            detailsSummaryStartWatch.add(platformSummary)
            detailsSummaryStartWatch.add(summary)
            detailsSummaryStartWatch.add(channelIdSummary)
            detailsSummaryStartWatch.add(playerTypeSummary)
            detailsSummaryStartWatch.add(onlineModeSummary)
            detailsSummaryStartWatch.add(profileSummary)
            // The Mediascope entry is appended only when authorization is known.
            if (authorization != null) detailsSummaryStartWatch.add(linkedMapOf("Mediascope" to if (authorization) "yes" else "no"))

            // The per-channel key is channelTimeZone:channelId, and it repeats mode, player type
            // and platform.
            val startWatching = mapOf<String, Any>(
                "summary" to detailsSummaryStartWatch,
                "$channelTimeZone:$channelId" to listOf(onlineModeSummary, playerTypeSummary, platformSummary)
            )
            reportEvent("Start watch", startWatching)
        } catch (e: Exception) {
            reportBadEvent(object {}.javaClass.enclosingMethod?.name, e.message ?: "Undefined exception")
        }
    }

    override fun sendStartWatching(contentId: String, contentName: String, serviceName: String) {
        try {
            val map = HashMap<String, Map<String, String>>()

            val detailSummaryStartContentWatch = hashMapOf("content producer" to serviceName)

            // The same map is stored under both keys, so the summary and the content entry are
            // identical.
            val detailsPlatformStartContentWatch = detailSummaryStartContentWatch

            map["summary"] = detailSummaryStartContentWatch
            map["$contentName:$contentId"] = detailsPlatformStartContentWatch

            reportEvent(
                " Start watch VOD",
                map
            )
        } catch (e: Exception) {
            reportBadEvent(object {}.javaClass.enclosingMethod?.name, e.message ?: "Undefined exception")
        }
    }

    override fun sendTTABCActivated(isTTABCEnable: Boolean, hasMute: Boolean, isTTABCActivated: Boolean) {
        // Exceptions here are swallowed without calling reportBadEvent, unlike in the other
        // senders.
        try {
            val activation = mutableMapOf<String, Any>()
            val data = mutableListOf<String>()
            // The list always starts with yes or no. got mute follows when a mute was received,
            // and active mute only when the feature is disabled yet activated, so false, true,
            // true gives [no, got mute, active mute].
            data.add(if (isTTABCEnable) "yes" else "no")
            if (hasMute) data.add("got mute")
            if (!isTTABCEnable && isTTABCActivated) data.add("active mute")
            activation["активация"] = data
            reportEvent("ТТАВС", activation)
        } catch (e: Exception) {
        }
    }

    override fun sendThirdQuartile(blockName: String?, blockId: String?) {
        sendQuartile(Quartile.ThirdQuartile, blockName, blockId)
    }

    override fun sendThirdQuartileTTABC() {
        sendQuartileTTABC(Quartile.ThirdQuartile)
    }

    override fun sendTimeWatching(
        time: Int,
        channelName: String?,
        channelId: String?,
        playerType: PlayerType,
        stream: ForeignStream?,
        isOnline: Boolean,
        isFullscreen: Boolean,
        isLogosOnly: Boolean,
        channelTimeZone: String?,
        userTimeZoneShortName: String?,
        quality: String,
        videoSettings: Boolean,
        orientationSettings: Boolean,
        isChromecastConnect: Boolean,
        isPipMode: Boolean,
        authorization: Boolean?,
        isTvModeFromApp: Boolean
    ) {
        try {
            // All four channel and time-zone values must be present; getMinutesMap builds the
            // payload, with time as the index key.
            if (channelId == null || channelName == null || channelTimeZone == null || userTimeZoneShortName == null) throw NullPointerException(
                "Data shouldn't be null: channelName = $channelId, channelId = $channelName, channelTimeZone = $userTimeZoneShortName, timeZoneUser = $channelTimeZone"
            )
            val entryAppTime = getMinutesMap(
                orientationSettings,
                stream,
                isLogosOnly,
                playerType,
                isFullscreen,
                isOnline,
                isChromecastConnect,
                channelTimeZone,
                userTimeZoneShortName,
                channelName,
                quality,
                videoSettings,
                isTvModeFromApp,
                isPipMode,
                authorization,
                channelId,
                time,
                platform
            )
            // The result goes under Watch time through reportEvent; sendTimeWatchingOwnMetrica
            // builds a similar payload inline for the own channel.
            reportEvent("Watch time", entryAppTime)
        } catch (e: Exception) {
            reportBadEvent(object {}.javaClass.enclosingMethod?.name, e.message ?: "Undefined exception")
        }
    }

    override fun sendTimeWatching(contentId: String, contentName: String, displayType: DisplayType, serviceName: String) {
        try {
            val map = HashMap<String, Map<String, String>>()

            val detailSummaryWatchTimeContent =
                hashMapOf("displaying" to displayType.value, "content producer" to serviceName)

            // As in the other VOD senders, the same map goes under both keys.
            val detailsProfileWatchTimeContent =
                detailSummaryWatchTimeContent
            map["summary"] = detailSummaryWatchTimeContent
            map["$contentName:$contentId"] = detailsProfileWatchTimeContent

            reportEvent("Watch time VOD", map)
        } catch (e: Exception) {
            reportBadEvent(object {}.javaClass.enclosingMethod?.name, e.message ?: "Undefined exception")
        }
    }

    override fun sendTimeWatchingOwnMetrica(
        channelName: String?,
        channelId: String?,
        playerType: PlayerType,
        stream: ForeignStream?,
        isOnline: Boolean,
        isFullscreen: Boolean,
        isLogosOnly: Boolean,
        channelTimeZone: String?,
        userTimeZoneShortName: String?,
        quality: String,
        videoSettings: Boolean,
        orientationSettings: Boolean,
        isChromecastConnect: Boolean,
        profile: MetricaEnums.Profile,
        isSubscription: Boolean,
        authorization: Boolean?,
        isTvModeFromApp: Boolean
    ) {
        try {
            if (channelId == null || channelName == null || userTimeZoneShortName == null || channelTimeZone == null) throw NullPointerException(
                "Data shouldn't be null: channelName = $channelId, channelId = $channelName, channelTimeZone = $userTimeZoneShortName, timeZoneUser = $channelTimeZone"
            )

            val summaryStream = mutableMapOf<String, Any>()
            summaryStream["stream"] =
                if (!orientationSettings) "archive our cdn"
                else if (stream != null) stream.value
                else if (!isLogosOnly && playerType == PlayerType.WebView) "webview" else "our cdn"

            val summaryDisplaying = mutableMapOf<String, Any>()
            if(isFullscreen) summaryDisplaying["displaying"] = "chromecast"
            else if(isLogosOnly) summaryDisplaying["displaying"] = "sound"
            else if(isOnline) summaryDisplaying["displaying"] = "pip"
            else if(isChromecastConnect) summaryDisplaying["displaying"] = "mini player"
            else summaryDisplaying["displaying"] = "video"
            val timeZoneUser = linkedMapOf("user's timezone" to channelTimeZone)
            val timeZone = linkedMapOf("stream timezone" to userTimeZoneShortName)
            val platformSummary = linkedMapOf("platform" to platform)
            val channelIdSummary = linkedMapOf("channel id" to channelName)
            val qualityDetails = linkedMapOf("quality" to if(isLogosOnly) "sound" else quality)
            val orientationSummary = linkedMapOf("orientation" to MetricaEnums.Orientation.getByBoolean(videoSettings).value)
            val profileSummary = linkedMapOf("profile" to profile.value)
            val onlineModeSummary = linkedMapOf("mode" to MetricaEnums.OnlineMode.getByBoolean(orientationSettings, isTvModeFromApp).value)
            val playerTypeSummary = linkedMapOf("player type" to playerType.value)
            val subscriptionSummary = linkedMapOf("subscription" to if(isSubscription) "yes" else "no")

            // The summary list follows getMinutesMap's field order, with profile added before
            // mode.
            val detailsSummaryStream = mutableListOf<Map<String, Any>>()
            detailsSummaryStream.add(timeZone)
            detailsSummaryStream.add(timeZoneUser)
            detailsSummaryStream.add(summaryStream)
            detailsSummaryStream.add(summaryDisplaying)
            detailsSummaryStream.add(platformSummary)
            detailsSummaryStream.add(channelIdSummary)
            detailsSummaryStream.add(qualityDetails)
            detailsSummaryStream.add(playerTypeSummary)
            detailsSummaryStream.add(orientationSummary)
            detailsSummaryStream.add(profileSummary)
            detailsSummaryStream.add(onlineModeSummary)
            detailsSummaryStream.add(subscriptionSummary)
            if (authorization != null) detailsSummaryStream.add(linkedMapOf("Mediascope" to if (authorization) "yes" else "no"))

            val startWatching = mapOf<String, Any>(
                "summary" to detailsSummaryStream,
                "$channelId:$channelName" to listOf(timeZone, timeZoneUser, summaryStream, summaryDisplaying, playerTypeSummary, qualityDetails, onlineModeSummary)
            )
            // This is sent only to the own metrica channel, via reportEventOwnMetricaOnly.
            reportEventOwnMetricaOnly("Watch time", startWatching)
        } catch (e: Exception) {
            reportBadEvent(object {}.javaClass.enclosingMethod?.name, e.message ?: "Undefined exception")
        }
    }

    override fun sendTvProgram(tvProgramAction: TvProgramAction) {
        try {
            // The action's value is the whole payload, as a plain string.
            reportEvent("TV program", tvProgramAction.value)
        } catch (e: Exception) {
            reportBadEvent(object {}.javaClass.enclosingMethod?.name, e.message ?: "Undefined exception")
        }
    }

    /**
     * The player-state and Vitrina setters below have empty bodies, so the values passed in are
     * dropped.
     */
    override fun setFullScreenMode(mode: Boolean) {}

    override fun setMediascopeActivate(pid: Long, ppid: Long) {

    }

    override fun setMuteMode(mute: Boolean) {}

    override fun setOnline(isOnline: Boolean, zoneOffset: Long) {}

    override fun setPlayer(player: ExoPlayer?) {}

    override fun setRumEventsUrl(url: String) {}

    override fun setSubtitleMode(subtitle: Boolean) {}

    override fun setUserRegionIso(userRegionIso: String) {}

    override fun setVitrinaActivate(plid: Long, adapplid : Long) {

    }

    override fun setVod(isVod: Boolean, url: String) {}

    override fun showAdsStat(
        advertShowType: AdvertShowType,
        advertBlockType: AdvertBlockType,
        isOnline: Boolean?,
        channelName: String?,
        channelId: String?,
        blockName: String?,
        blockId: String?,
        blockOrientation: String?
    ) {
        try {
            // Banner blocks skip the null check, so a banner with no block data is still sent,
            // under the key null:null. Other block types need both channel and block ids.
            if ((advertBlockType != AdvertBlockType.Banner) && (channelId == null || channelName == null || blockName == null || blockId == null)) throw NullPointerException(
                "Data shouldn't be null: channelName = $channelName, channelId = $channelId, blockName = $blockName, blockId = $blockId"
            )
            val details = mutableMapOf<String, Any>()
            details["block type"] = advertBlockType.value
            // mode is included only when isOnline is known, and demo is forced to false.
            if (isOnline != null) details["mode"] = MetricaEnums.OnlineMode.getByBoolean(isOnline, false).value
            details["block position"] = advertShowType.value
            if (blockOrientation != null) details["block orientation"] = blockOrientation
            // Non-banner blocks nest the channel name:id, mapped to the show type, under block
            // name:id plus an optional orientation. Banners get a placeholder map with an empty
            // key and an empty value.
            if (advertBlockType != AdvertBlockType.Banner) {
                val orientationString = if (blockOrientation == null) "" else ":$blockOrientation"
                details["$blockName:$blockId$orientationString"] =
                    linkedMapOf("$channelName:$channelId" to advertShowType.value)
            } else {
                details["$blockName:$blockId"] = linkedMapOf("" to "")
            }

            val displayed = linkedMapOf("displayed" to details)
            val event = if (isTvMode) "display TV ads" else "Display ads"
            reportEvent(event, displayed)
        } catch (e: Exception) {
            reportBadEvent(object {}.javaClass.enclosingMethod?.name, e.message ?: "Undefined exception")
        }
    }

    /**
     * Empty here; the channel data, player and tracking map are ignored.
     */
    override fun startSendEvents(
        channelData: ChannelData,
        player: ExoPlayer?,
        trackingMap: HashMap<String, List<String>>,
        heartBeatFlag: Boolean
    ) {}

    override fun stopSendEvents() {}

    override fun subscriptionDisable(
        subsDisableSource: SubsDisableSource,
        typeSubscription: TypeSubscription,
        subscriptionName: String?,
        subscriptionId: String?,
        error: String?
    ) {
        try {
            val subscriptionDisable = mutableMapOf<String, Any>()
            subscriptionDisable["source"] = subsDisableSource.value
            // When both the subscription name and id are given, the value is id : name, spaces
            // included. Otherwise error is required: a null error throws at the !! and is reported
            // through reportBadEvent.
            if (subscriptionName != null && subscriptionId != null) subscriptionDisable["subscription"] =
                "$subscriptionId : $subscriptionName"
            else subscriptionDisable["error"] = error!!
            subscriptionDisable["subscription type"] = typeSubscription.value
            reportEvent("Subscription cancellation", subscriptionDisable)
        } catch (e: Exception) {
            reportBadEvent(object {}.javaClass.enclosingMethod?.name, e.message ?: "Undefined exception")
        }
    }

    override fun subscriptionFailureResult(
        place: BuyPurchaseStbPlace,
        subName: String?,
        subId: String?,
        failReason: PurchaseStbState?,
        sourceName: String?,
        sourceId: String?,
        authorization: Boolean?,
    ) {
        subscriptionSend(place, subName, subId, SubscriptionEvent.Failure, failReason, sourceName, sourceId, authorization)
    }

    /**
     * Builds the payloads for subscriptionViewStb, subscriptionSuccessResult and
     * subscriptionFailureResult. View sends the source map directly under the event's value,
     * Success wraps it as result then success, and Failure adds a reason and wraps it as result
     * then failure.
     */
    fun subscriptionSend(place: BuyPurchaseStbPlace, subName: String?, subId: String?, event: SubscriptionEvent, failReason: PurchaseStbState?, sourceName: String?, sourceId: String?, authorization: Boolean?) {
        try {
            if (subId == null || subName == null) throw NullPointerException("Data shouldn't be null: subName = $subName, subId = $subId")
            val source = mutableMapOf<String, Any>()
            // The source is sourceName:sourceId under the place only when both are given;
            // otherwise it is the bare place value.
            source["source"] = if (sourceName != null && sourceId != null) linkedMapOf(
                place.value to "$sourceName:$sourceId"
            ) else place.value
            source["subscription"] = "$subName:$subId"
            if (authorization != null) source["authorization"] = MetricaEnums.Reply.getByBoolean(authorization).value
            val details = if (event == SubscriptionEvent.View) {
                source
            } else {
                val status = mutableMapOf<String, Any>()
                if (event == SubscriptionEvent.Success) {
                    status["success"] = source
                } else {
                    // The reason is written into the source map itself, so only failures carry it;
                    // a null failReason sends Undefined error.
                    source["reason"] = failReason?.value ?: "Undefined error"
                    status["failure"] = source
                }
                status
            }
            reportEvent(
                "Subscription purchase",
                linkedMapOf(
                    (if (event == SubscriptionEvent.View) event.value else "result") to details
                )
            )
        } catch (e: Exception) {
            // The event's string form is appended to the label, so the three callers can be told
            // apart.
            reportBadEvent(object {}.javaClass.enclosingMethod?.name + "$event", e.message ?: "Undefined exception")
        }
    }

    override fun subscriptionSuccessResult(
        place: BuyPurchaseStbPlace,
        authorization: Boolean,
        subName: String?,
        subId: String?,
        sourceName: String?,
        sourceId: String?
    ) {
        subscriptionSend(place, subName, subId, SubscriptionEvent.Success, null, sourceName, sourceId, authorization)
    }

    override fun subscriptionViewStb(
        place: BuyPurchaseStbPlace,
        authorization: Boolean,
        subName: String?,
        subId: String?,
        sourceName: String?,
        sourceId: String?
    ) {
        subscriptionSend(place, subName, subId, SubscriptionEvent.View, null, sourceName, sourceId, authorization)
    }

    override fun subscriptionViewing(
        sourceName: String?,
        sourceId: String?,
        place: BuyPurchasePlace,
        typeSubscription: TypeSubscription,
        subscriptionName: String,
        subscriptionId: String,
        bannerId: String?
    ) {
        try {
            val summary = mutableMapOf<String, Any>()

            // Banner places ignore sourceName and sourceId and send just the place value; bannerId
            // is not read in this method.
            if (place != BuyPurchasePlace.Banner) {
                summary["source"] = if (sourceName != null && sourceId != null)
                    linkedMapOf(place.value to "$sourceName:$sourceId")
                else place.value

            } else {
                summary["source"] = place.value

            }

            summary["subscription type"] = typeSubscription.value

            val map = mutableMapOf<String, Any>()
            map["summary"] = summary
            // The same summary map goes under both the summary key and the subscription name:id
            // key.
            map["$subscriptionName:$subscriptionId"] = summary

            reportEvent("Open subscription", map)
        } catch (e: Exception) {
            reportBadEvent(object {}.javaClass.enclosingMethod?.name, e.message ?: "Undefined exception")
        }
    }

    /**
     * Empty; the new id is not stored here.
     */
    override fun updateHardId(hardId: String) {

    }

    override fun windowAboutEndedSubs(name: String, id: String, error: String?) {
        try {
            val show = mutableMapOf<String, Any>()
            val details = mutableMapOf<String, Any>()
            // A null error means the window was shown, and the subscription is sent as name:id.
            // Otherwise only the error type is sent, without the subscription.
            if (error == null) {
                details["successfully"] = mapOf("subscription" to "$name:$id")
            } else {
                details["error"] = mapOf("error type" to error)
            }
            show["show"] = details
            reportEvent("Subscription expiration window", show)
        } catch (e: Exception) {
            reportBadEvent(object {}.javaClass.enclosingMethod?.name, e.message ?: "Undefined exception")
        }
    }

}
