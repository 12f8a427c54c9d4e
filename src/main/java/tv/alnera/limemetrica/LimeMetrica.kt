/*
 * Sends analytics events to a registry of receivers that lives as long as the process. Callers
 * register BaseMetrica implementations through addMetrica, and most methods then walk that set in
 * insertion order, forwarding their arguments to each receiver. The nested objects group these
 * forwarders by topic (ads, playback, connections, purchases, settings and so on). They all share
 * the single metrics set, so receivers must be registered before events are sent, or those events
 * reach no one. A few members route only to OwnMetricaLhd, and two MediascopeEvents queries read a
 * flag back from the first MediascopeAndVitrinaEventsLhd instead of forwarding anything.
 */
package tv.alnera.limemetrica

import android.content.Context

import com.google.android.exoplayer2.ExoPlayer

import alnera.ru.common.models.enums.UserGender

import tv.alnera.limemetrica.base.AdsAvailable
import tv.alnera.limemetrica.base.AdvertBlockType
import tv.alnera.limemetrica.base.AdvertShowType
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
import tv.alnera.limemetrica.base.QuestSource
import tv.alnera.limemetrica.base.QuestState
import tv.alnera.limemetrica.base.RateAppSourceCall
import tv.alnera.limemetrica.base.Report
import tv.alnera.limemetrica.base.RestoreSubsPlace
import tv.alnera.limemetrica.base.ShareAppScreen
import tv.alnera.limemetrica.base.ShowEpgState
import tv.alnera.limemetrica.base.SideBarEvent
import tv.alnera.limemetrica.base.SideBarSource
import tv.alnera.limemetrica.base.Source
import tv.alnera.limemetrica.base.SubsDisableSource
import tv.alnera.limemetrica.base.TvProgramAction
import tv.alnera.limemetrica.base.TypeOfBroadcast
import tv.alnera.limemetrica.base.TypeSubscription
import tv.alnera.limemetrica.base.VodContentOpenedSource
import tv.alnera.limemetrica.common.MetricaEnums
import tv.alnera.limemetrica.ownMetrica.OwnMetricaLhd
import tv.alnera.limemetrica.vitrina.MediascopeAndVitrinaEventsLhd
import tv.alnera.vitrinaevents.vitrinaAnalytics.data.data.ChannelData

/**
 * Entry point for sending metrica events.
 *
 * Add metric event receivers via [addMetrica].
 * Each call to [reportEvent] will send the event to all added receivers.
 */
object LimeMetrica {
    /**
     * Registry shared by every nested object below. mutableSetOf gives a LinkedHashSet, so
     * receivers are called in the order they were added. Nothing here catches exceptions: if one
     * receiver throws inside a forEach, later receivers miss that event and the exception reaches
     * the caller. With the set empty, every forwarder is a no-op.
     */
    private val metrics: MutableSet<BaseMetrica> = mutableSetOf()

    /**
     * Add a metric event receiver.
     * If a receiver of the same class is already present, the new one will be ignored.
     */
    @JvmStatic
    fun addMetrica(baseMetrica: BaseMetrica) {
        // filterIsInstance with a Class matches that class and its subclasses. Example: if a
        // subclass instance S is registered, adding a plain instance of its parent P is ignored,
        // because S is a P. Registering P first and S later adds both, because P is not an S.
        val hasMetric = metrics.filterIsInstance(baseMetrica::class.java).isNotEmpty()
        // The first registered instance of a matching class wins; later ones are dropped silently,
        // not swapped in. Set membership also relies on the receivers' equals.
        if (!hasMetric) metrics.add(baseMetrica)
    }

    /**
     * Empties the registry. Afterwards all forwarders do nothing, and the MediascopeEvents queries
     * return their fallbacks until receivers are added again. The method is internal, so only this
     * module can reset it.
     */
    @JvmStatic
    internal fun clearMetrics() {
        metrics.clear()
    }

    /**
     * Send a custom event to all receivers.
     * @param eventName event name.
     * @param params optional parameters. Entries with null keys are dropped, null values are sent as "null".
     * If null, an empty map is sent.
     */
    @JvmStatic
    fun reportEvent(eventName: String, params: Map<String, Any?>?) {
        // Builds a fresh map. Null values become the string "null", and entries with null keys are
        // skipped; despite the String key type, only a platform caller can supply such a key.
        // Example: {a=1, b=null} becomes {a=1, b="null"}, and a null params map becomes an empty
        // map. Receivers get this new map, not the caller's map.
        val validParams = params?.mapNotNull { (key, value) ->
            if (key != null) key to (value ?: "null") else null
        }?.toMap() ?: emptyMap()
        // Each registered receiver, in registration order, gets the same normalised map.
        metrics.forEach {
            it.reportEvent(eventName, validParams)
        }
    }

    /**
     * Send a custom event only to the own analytics receiver ([OwnMetricaLhd]).
     * If the receiver is not added, nothing will be sent.
     */
    @JvmStatic
    fun reportEventOwnMetrica(eventName: String, params: Map<String, Any?>?) {
        // Same normalisation as reportEvent. The two copies have to be kept in step if the null
        // handling changes.
        val validParams = params?.mapNotNull { (key, value) ->
            if (key != null) key to (value ?: "null") else null
        }?.toMap() ?: emptyMap()
        // Only receivers that are OwnMetricaLhd, or a subclass of it, get the event. With none
        // registered, the call does nothing.
        metrics.filterIsInstance<OwnMetricaLhd>().forEach {
            it.reportEvent(eventName, validParams)
        }
    }

    object ActivatePromoCode {
        /**
         * Forwards all six values in the same order. The nullable purchaseState and authStatus are
         * passed on as null, not replaced.
         */
        fun sendEvent(
            isSwitchOn: Boolean,
            isFirstConnect: Boolean,
            purchaseState: String?,
            authStatus: MetricaEnums.PromoAuthAction?,
            hasError: Boolean,
            result: String
        ) {
            metrics.forEach {
                it.sendActivatePromoCodeEvent(
                    isSwitchOn,
                    isFirstConnect,
                    purchaseState,
                    authStatus,
                    hasError,
                    result
                )
            }
        }

        /**
         * Shorter variant that calls a different receiver method, sendActivatePromoCodeNewEvent.
         * It carries only the error flag, the first-connect flag and the purchase state.
         */
        fun sendNewEvent(
            hasError: Boolean,
            isFirstConnect: Boolean,
            purchaseState: String?
        ) {
            metrics.forEach {
                it.sendActivatePromoCodeNewEvent(
                    hasError, isFirstConnect, purchaseState
                )
            }
        }
    }

    object AdvertisingEvents {
        /**
         * Takes only roll and position, unlike most neighbours, which start with advertType.
         */
        @JvmStatic
        fun sendBackSkipped(
            advertRoll: String?,
            advertPosition: String?
        ) {
            metrics.forEach {
                it.sendBackSkipped(
                    advertRoll,
                    advertPosition
                )
            }
        }

        /**
         * advertPosition defaults to null, so Kotlin callers that omit it send a null position to
         * every receiver.
         */
        @JvmStatic
        fun sendBadReceived(
            advertType: String?,
            advertRoll: String?,
            advertPosition: String? = null
        ) {
            metrics.forEach {
                it.sendBadReceived(
                    advertType,
                    advertRoll,
                    advertPosition
                )
            }
        }

        /**
         * Of the quartile events, only this completion event carries the optional position; the
         * first, middle and third quartiles forward just type and roll.
         */
        @JvmStatic
        fun sendCompleteQuartile(
            advertType: String?,
            advertRoll: String?,
            advertPosition: String? = null
        ) {
            metrics.forEach {
                it.sendCompleteQuartile(
                    advertType,
                    advertRoll,
                    advertPosition
                )
            }
        }

        /**
         * Unlike the quartile events, errors are keyed by channel and video identifiers plus an
         * ErrorAds value, not by advert type and roll.
         */
        @JvmStatic
        fun sendError(
            channelId: String?,
            channelName: String?,
            videoId: String?,
            errorAds: ErrorAds
        ) {
            metrics.forEach {
                it.sendError(
                    channelId,
                    channelName,
                    videoId,
                    errorAds
                )
            }
        }

        /**
         * Two-argument quartile event; there is no position slot.
         */
        @JvmStatic
        fun sendFirstQuartile(
            advertType: String?,
            advertRoll: String?
        ) {
            metrics.forEach {
                it.sendFirstQuartile(
                    advertType,
                    advertRoll
                )
            }
        }

        @JvmStatic
        fun sendMidQuartile(
            advertType: String?,
            advertRoll: String?
        ) {
            metrics.forEach {
                it.sendMidQuartile(
                    advertType,
                    advertRoll
                )
            }
        }

        @JvmStatic
        fun sendMoreDetails(
            advertType: String?,
            advertRoll: String?,
            advertPosition: String? = null
        ) {
            metrics.forEach {
                it.sendMoreDetails(
                    advertType,
                    advertRoll,
                    advertPosition
                )
            }
        }

        /**
         * Purchase from an ad forwards only type and roll.
         */
        @JvmStatic
        fun sendPurchase(
            advertType: String?,
            advertRoll: String?
        ) {
            metrics.forEach {
                it.sendPurchase(
                    advertType,
                    advertRoll
                )
            }
        }

        /**
         * Uses the same type, roll and optional position triple as sendRequest and
         * sendBadReceived.
         */
        @JvmStatic
        fun sendReceived(
            advertType: String?,
            advertRoll: String?,
            advertPosition: String? = null
        ) {
            metrics.forEach {
                it.sendReceived(
                    advertType,
                    advertRoll,
                    advertPosition
                )
            }
        }

        /**
         * The parameter names differ from the other methods (type, roll, position), but the values
         * fill the same three positional slots in the receiver call.
         */
        @JvmStatic
        fun sendRequest(
            type: String?,
            roll: String?,
            position: String? = null
        ) {
            metrics.forEach {
                it.sendRequest(
                    type,
                    roll,
                    position
                )
            }
        }

        /**
         * Extended request event that also carries channel identity, the paid flag and
         * vitrinaEventsUrl. channelName and channelId are non-null here, unlike in sendSlotAds.
         */
        @JvmStatic
        fun sendRequestWithChannel(
            channelName: String,
            channelId: String,
            isPaidChannel: Boolean,
            vitrinaEventsUrl: String,
            advertType: String?,
            advertRoll: String?,
            advertShowType: AdvertShowType,
            advertPosition: String? = null
        ) {
            metrics.forEach {
                it.sendRequestWithChannel(
                    channelName,
                    channelId,
                    isPaidChannel,
                    vitrinaEventsUrl,
                    advertType,
                    advertRoll,
                    advertShowType,
                    advertPosition
                )
            }
        }

        @JvmStatic
        fun sendSkipped(
            advertType: String?,
            advertRoll: String?
        ) {
            metrics.forEach {
                it.sendSkipped(
                    advertType,
                    advertRoll
                )
            }
        }

        /**
         * timeStart is an Int? here, while showAdsStat takes it as String?, so callers convert
         * before calling one or the other.
         */
        @JvmStatic
        fun sendSlotAds(
            advertShowType: AdvertShowType,
            channelId: String?,
            channelName: String?,
            videoId: String?,
            timeStart: Int?,
            adsAvailable: AdsAvailable,
            isProgramAds: Boolean,
            advertPosition: String? = null
        ) {
            metrics.forEach {
                it.sendSlotAds(
                    advertShowType,
                    channelId,
                    channelName,
                    videoId,
                    timeStart,
                    adsAvailable,
                    isProgramAds,
                    advertPosition
                )
            }
        }

        /**
         * Same arguments as sendSlotAds, with badSlotCause inserted before advertPosition so that
         * the position can stay defaulted.
         */
        @JvmStatic
        fun sendSlotAdsBad(
            advertShowType: AdvertShowType,
            channelId: String?,
            channelName: String?,
            videoId: String?,
            timeStart: Int?,
            adsAvailable: AdsAvailable,
            isProgramAds: Boolean,
            badSlotCause: BadSlotCause,
            advertPosition: String? = null
        ) {
            metrics.forEach {
                it.sendSlotAdsBad(
                    advertShowType,
                    channelId,
                    channelName,
                    videoId,
                    timeStart,
                    adsAvailable,
                    isProgramAds,
                    badSlotCause,
                    advertPosition
                )
            }
        }

        /**
         * Carries only the success flag, with no channel, video or position details.
         */
        @JvmStatic
        fun sendSlotAdsShow(isSuccessful: Boolean) {
            metrics.forEach { it.sendSlotAdsShow(isSuccessful) }
        }

        /**
         * Banner slots are described only by isProgramAds and BannerPosition, with no channel or
         * video identifiers.
         */
        @JvmStatic
        fun sendSlotBannerAds(
            isProgramAds: Boolean,
            bannerPosition: BannerPosition
        ) {
            metrics.forEach { it.sendSlotBannerAds(isProgramAds, bannerPosition) }
        }

        /**
         * Adds a BadSlotCause to the banner slot arguments, in last position.
         */
        @JvmStatic
        fun sendSlotBannerAdsBad(
            isProgramAds: Boolean,
            bannerPosition: BannerPosition,
            badSlotCause: BadSlotCause
        ) {
            metrics.forEach {
                it.sendSlotBannerAdsBad(
                    isProgramAds,
                    bannerPosition,
                    badSlotCause
                )
            }
        }

        /**
         * Banner counterpart of sendSlotAdsShow; forwards only the success flag.
         */
        @JvmStatic
        fun sendSlotBannerAdsShow(isSuccessful: Boolean) {
            metrics.forEach {
                it.sendSlotBannerAdsShow(isSuccessful)
            }
        }

        @JvmStatic
        fun sendThirdQuartile(
            advertType: String?,
            advertRoll: String?
        ) {
            metrics.forEach {
                it.sendThirdQuartile(
                    advertType,
                    advertRoll
                )
            }
        }

        /**
         * isNewApiAds is nullable and passed on as given, so receivers can see true, false or
         * null.
         */
        @JvmStatic
        fun showAdsStat(
            advertShowType: AdvertShowType,
            advertBlockType: AdvertBlockType,
            isNewApiAds: Boolean?,
            channelId: String?,
            channelName: String?,
            videoId: String?,
            timeStart: String?,
            advertPosition: String? = null
        ) {
            metrics.forEach {
                it.showAdsStat(
                    advertShowType,
                    advertBlockType,
                    isNewApiAds,
                    channelId,
                    channelName,
                    videoId,
                    timeStart,
                    advertPosition
                )
            }
        }
    }

    /**
     * Application-level forwarders for favourites, channel moves, sharing, the side bar and watch
     * sessions.
     */
    object ApplicationEvents {
        /**
         * Send favourite action.
         */
        @JvmStatic
        fun sendActionWithFavourite(
            action: String?,
            name: String?,
            favouriteAction: FavouriteAction,
            favoriteScreen: FavoriteScreen
        ) {
            // Forwards to the receivers' sendFavouriteAction, a differently named method, keeping
            // the argument order.
            metrics.forEach {
                it.sendFavouriteAction(
                    action,
                    name,
                    favouriteAction,
                    favoriteScreen
                )
            }
        }

        /**
         * Send channel/content switch.
         */
        @JvmStatic
        fun sendMoveOnChannel(
            channelId: String?,
            channelName: String?,
            channelGroup: String?,
            lackTime: Long?,
            contentName: String?,
            openChannelPlace: OpenChannelPlace,
            isPaidChannel: Boolean,
            value: MetricaEnums.Profile,
            playerType: PlayerType,
            enableRumMetric: Boolean
        ) {
            // The Profile value arrives as the parameter named value and goes in ninth position.
            // enableRumMetric is passed on to receivers rather than evaluated here.
            metrics.forEach {
                it.sendMoveOnChannel(
                    channelId,
                    channelName,
                    channelGroup,
                    lackTime,
                    contentName,
                    openChannelPlace,
                    isPaidChannel,
                    value,
                    playerType,
                    enableRumMetric
                )
            }
        }

        /**
         * Send share app from screen.
         */
        @JvmStatic
        fun sendShareApp(shareAppScreen: ShareAppScreen) {
            // Single-argument forwarder: the ShareAppScreen goes to each receiver unchanged.
            metrics.forEach { it.sendShareApp(shareAppScreen) }
        }

        /**
         * Send side bar event with source.
         */
        @JvmStatic
        fun sendSideBarEvent(sideBarEvent: SideBarEvent, sideBarSource: SideBarSource) {
            // Forwards the event and its source in that order.
            metrics.forEach { it.sendSideBarEvent(sideBarEvent, sideBarSource) }
        }

        /**
         * Send broadcast start.
         */
        @JvmStatic
        fun sendStartWatching(
            channelId: Long?,
            channelGroup: String?,
            channelName: String?,
            screenName: String?,
            playerType: PlayerType,
            foreignStream: ForeignStream?,
            isPaidContent: Boolean,
            categoryId: String?,
            contentId: String?,
            isPlaylistOpened: Boolean,
            profile: MetricaEnums.Profile,
            hasProblem: Boolean?,
            enableRumMetric: Boolean
        ) {
             // channelId is a Long? here, while sendMoveOnChannel and sendTimeWatching take it as
             // String?. foreignStream and hasProblem may be null and are forwarded unchanged.
             metrics.forEach {
                 it.sendStartWatching(
                     channelId,
                     channelGroup,
                     channelName,
                     screenName,
                     playerType,
                     foreignStream,
                     isPaidContent,
                     categoryId,
                     contentId,
                     isPlaylistOpened,
                     profile,
                     hasProblem,
                     enableRumMetric
                 )
             }
        }

        /**
         * Send broadcast end.
         */
        @JvmStatic
        fun sendTimeWatching(
            time: Int,
            channelId: String?,
            channelName: String?,
            playerType: PlayerType,
            from: ForeignStream?,
            isPaidContent: Boolean,
            isTvNewDesign: Boolean,
            isChannelLoadingFinished: Boolean,
            contentName: String?,
            playerMode: String?,
            quality: String,
            isVideoAd: Boolean,
            isPlaylistOpened: Boolean,
            addChannelGroup: Boolean = false,
            enableRumMetric: Boolean,
            hasProblem: Boolean?,
            isFullscreen: Boolean
        ) {
            // time comes first and is an Int. addChannelGroup has a default but sits before
            // required parameters, so a Kotlin caller relying on that default must name the
            // arguments that follow it.
            metrics.forEach {
                it.sendTimeWatching(
                    time,
                    channelId,
                    channelName,
                    playerType,
                    from,
                    isPaidContent,
                    isTvNewDesign,
                    isChannelLoadingFinished,
                    contentName,
                    playerMode,
                    quality,
                    isVideoAd,
                    isPlaylistOpened,
                    addChannelGroup,
                    enableRumMetric,
                    hasProblem,
                    isFullscreen
                )
            }
        }

        /**
         * Like #sendTimeWatching, but only for own analytics (and only own).
         */
        @JvmStatic
        fun sendTimeWatchingOwnMetrica(
            channelId: String?,
            channelName: String?,
            playerType: PlayerType,
            from: ForeignStream?,
            isPaidContent: Boolean,
            isTvNewDesign: Boolean,
            isChannelLoadingFinished: Boolean,
            contentName: String?,
            playerMode: String?,
            quality: String,
            isVideoAd: Boolean,
            isPlaylistOpened: Boolean,
            addChannelNumber: Boolean = false,
            profile: MetricaEnums.Profile,
            enableRumMetric: Boolean,
            hasProblem: Boolean?,
            isFullscreen: Boolean
        ) {
            // Routes only to OwnMetricaLhd receivers and calls their sendTimeWatchingOwnMetrica.
            // That method takes no time argument but adds profile, and addChannelNumber fills the
            // slot where sendTimeWatching passes addChannelGroup. Other receivers never see this
            // event.
            metrics.filterIsInstance<OwnMetricaLhd>().forEach {
                it.sendTimeWatchingOwnMetrica(
                    channelId,
                    channelName,
                    playerType,
                    from,
                    isPaidContent,
                    isTvNewDesign,
                    isChannelLoadingFinished,
                    contentName,
                    playerMode,
                    quality,
                    isVideoAd,
                    isPlaylistOpened,
                    addChannelNumber,
                    profile,
                    enableRumMetric,
                    hasProblem,
                    isFullscreen
                )
            }
        }

        /**
         * Send TV program action.
         */
        @JvmStatic
        fun sendTvProgram(tvProgramAction: TvProgramAction) {
            // The TvProgramAction is forwarded as the only argument.
            metrics.forEach {
                it.sendTvProgram(tvProgramAction)
            }
        }

        /**
         * Set current EPG id.
         */
        @JvmStatic
        fun setCurrentEpgId(currentEpgId: Long?) {
            // A state setter, not an event: each receiver is given the id, and a null is forwarded
            // as null rather than skipped.
            metrics.forEach {
                it.setCurrentEpgId(currentEpgId)
            }
        }
    }

    object Authorization {
        fun authorizationInApp(authorizationStatus: AuthorizationStatus) {
            // Forwards to authorizeAfter, a receiver method with a different name.
            metrics.forEach {
                it.authorizeAfter(authorizationStatus)
            }
        }

        fun inputCodeError(error: String) {
            // The error text is required and forwarded unchanged.
            metrics.forEach {
                it.inputCodeError(error)
            }
        }
    }

    object BannerEvents {
        fun bannerShowed(bannerId: String) {
            // Only the banner id is forwarded.
            metrics.forEach {
                it.bannerShowed(bannerId)
            }
        }
    }

    /**
     * Connection forwarders. A request, its success and its failure are separate calls, and this
     * object does no matching between them.
     */
    object ConnectEvents {
        /**
         * Connect request sent to the server.
         */
        @JvmStatic
        fun sendConnect(
            connect: ConnectPoint,
            requestCounter: Boolean,
            domain: String,
            method: String?
        ) {
            // requestCounter is a Boolean flag forwarded as given. domain is required, while
            // method may be null.
            metrics.forEach {
                it.sendConnect(
                    connect,
                    requestCounter,
                    domain,
                    method
                )
            }
        }

        /**
         * Connect request sent to billing server.
         */
        @JvmStatic
        fun sendConnectBilling(
            billing: Billing,
            isMain: Boolean,
            method: String?
        ) {
            // Billing connections identify the endpoint by the Billing value and isMain, instead
            // of a ConnectPoint and domain.
            metrics.forEach {
                it.sendConnectBilling(
                    billing,
                    isMain,
                    method
                )
            }
        }

        @JvmStatic
        fun sendConnectError(
            connect: ConnectPoint,
            domain: String,
            connectError: ConnectError,
            method: String?
        ) {
            // Failure counterpart of sendConnect: the same ConnectPoint and domain plus a
            // ConnectError, with the method still nullable.
            metrics.forEach {
                it.sendConnectError(
                    connect,
                    domain,
                    connectError,
                    method
                )
            }
        }

        @JvmStatic
        fun sendConnectOk(
            connect: ConnectPoint,
            domain: String
        ) {
            // Success carries only the ConnectPoint and domain, with no method.
            metrics.forEach {
                it.sendConnectOk(
                    connect,
                    domain
                )
            }
        }
    }

    object EpgEvents {
        @JvmStatic
        fun reportEpg(
            source: EpgSource,
            showEpgState: ShowEpgState,
            viewingDayEpg: List<Int>,
            channelNumber: Long,
            channelName: String,
            isPaidContent: Boolean
        ) {
            // Forwards to reportEpgEvent. PlayerEvents.reportEpgEvent calls a different receiver
            // method, reportPlayerEpgEvent. channelNumber and channelName are non-null here.
            metrics.forEach {
                it.reportEpgEvent(
                    source,
                    showEpgState,
                    viewingDayEpg,
                    channelNumber,
                    channelName,
                    isPaidContent
                )
            }
        }
    }

    object KidsPinCode {
        /**
         * source may be null for the change and input reports; the cancel and remind reports carry
         * no arguments at all.
         */
        fun reportChangePinCode(source: String?) {
            metrics.forEach {
                it.reportChangePinCode(source)
            }
        }

        fun reportChangePinCodeUserCancel() {
            metrics.forEach {
                it.reportChangePinCodeUserCancel()
            }
        }

        fun reportInputPinCode(source: String?) {
            metrics.forEach {
                it.reportInputPinCode(source)
            }
        }

        fun reportRemindPinCode() {
            metrics.forEach {
                it.reportRemindPinCode()
            }
        }
    }

    object MediascopeEvents {
        @JvmStatic
        fun onStart() {
            // Lifecycle hook forwarded to every receiver, not only the Mediascope one.
            metrics.forEach { it.onStart() }
        }

        @JvmStatic
        fun onStop() {
            metrics.forEach { it.onStop() }
        }

        @JvmStatic
        fun playPauseEvent(isPaused: Boolean) {
            // The pause state is forwarded as a flag; there are no separate play and pause calls.
            metrics.forEach {
                it.playPauseEvent(isPaused)
            }
        }

        @JvmStatic
        fun sendMediascope(name: String?, id: String?, categoryId: String?) {
            // All three values may be null and are forwarded unchanged.
            metrics.forEach { it.sendMediascope(name, id, categoryId) }
        }

        fun eventNetworkError() {
            metrics.forEach {
                it.eventNetworkError()
            }
        }

        /**
         * Reads vitrinaActivate from the first MediascopeAndVitrinaEventsLhd in registration
         * order. With no such receiver registered, the answer falls back to true.
         */
        fun getVitrinaActivate(): Boolean {
            return metrics.find { it is MediascopeAndVitrinaEventsLhd }?.vitrinaActivate ?: true
        }

        fun initVitrinaModule(
            context: Context,
            regionIso: String,
            hardId: String,
            userAgent: String,
            xLhdAgent: String,
            gaid: String,
            isTest: Boolean,
            isVitrinaLogsAllowed: Boolean,
            isCollectPlayerAdLogs: Boolean
        ) {
            // The second argument is fixed to false for every receiver, so callers of this wrapper
            // cannot set it. All other values pass through in declaration order.
            metrics.forEach { it.initVitrinaModule(context, false, regionIso, hardId, userAgent, xLhdAgent, gaid, isTest, isVitrinaLogsAllowed, isCollectPlayerAdLogs) }
        }

        fun isMediascopeActivated(): Boolean {
            // The return inside the inline forEach leaves the whole function, so the first
            // matching receiver decides the result.
            metrics.forEach { metrica -> if (metrica is MediascopeAndVitrinaEventsLhd) return metrica.isMediascopeActivated }
            // Unlike getVitrinaActivate, the fallback when no matching receiver is registered is
            // false, not true.
            return false
        }

        fun onStartHeartBeat() {
            metrics.forEach {
                it.onStartHeartBeat()
            }
        }

        /**
         * Stopping the heartbeat through this wrapper also calls onStopAudience, while
         * onStartHeartBeat has no matching audience call.
         */
        fun onStopHeartBeat() {
            metrics.forEach {
                // Each receiver gets onStopHeartBeat and then onStopAudience before the next
                // receiver is visited.
                it.onStopHeartBeat()
                it.onStopAudience()
            }
        }

        fun sendAdStopped() {
            metrics.forEach { it.sendAdStopped() }
        }

        fun sendTTABCActivated(
            isFirstConnect: Boolean,
            hasMediascopeOnStartWatching: Boolean,
            isBillingTimerEnabled: Boolean
        ) {
            // Forwards the three flags in declaration order.
            metrics.forEach {
                it.sendTTABCActivated(
                    isFirstConnect,
                    hasMediascopeOnStartWatching,
                    isBillingTimerEnabled
                )
            }
        }

        fun setFullScreenMode(isFullScreenModeOn: Boolean) {
            metrics.forEach {
                it.setFullScreenMode(isFullScreenModeOn)
            }
        }

        fun setMediascopeActivate(contentId: Long, categoryId: Long) {
            // Setters in this object reach every receiver, whatever its type, not only
            // MediascopeAndVitrinaEventsLhd.
            metrics.forEach {
                it.setMediascopeActivate(
                    contentId,
                    categoryId
                )
            }
        }

        fun setMuteMode(isMuteModeOn: Boolean) {
            metrics.forEach {
                it.setMuteMode(isMuteModeOn)
            }
        }

        fun setOnline(isOnline: Boolean, contentId: Long) {
            metrics.forEach {
                it.setOnline(isOnline, contentId)
            }
        }

        fun setPlayer(player: ExoPlayer?) {
            // A null player is forwarded unchanged.
            metrics.forEach {
                it.setPlayer(player)
            }
        }

        fun setRumEventsUrl(url: String) {
            metrics.forEach {
                it.setRumEventsUrl(url)
            }
        }

        fun setSubtitleMode(isSubtitleModeOn: Boolean) {
            metrics.forEach {
                it.setSubtitleMode(isSubtitleModeOn)
            }
        }

        fun setUserRegionIso(userRegionIso: String) {
            metrics.forEach {
                it.setUserRegionIso(userRegionIso)
            }
        }

        fun setVitrinaActivate(contentId: Long, categoryId: Long) {
            // Same contentId and categoryId pair as setMediascopeActivate, sent to a separate
            // receiver method.
            metrics.forEach {
                it.setVitrinaActivate(
                    contentId,
                    categoryId
                )
            }
        }

        fun setVod(isVod: Boolean, url: String) {
            metrics.forEach {
                it.setVod(isVod, url)
            }
        }

        /**
         * Starts event sending for a channel. The channel fields are wrapped into a ChannelData
         * before dispatch, while the player, trackingMap and flag pass through as given.
         */
        fun startSendEvents(
            channelName: String,
            channelId: String,
            isPaidChannel: Boolean,
            streamUrl: String?,
            player: ExoPlayer?,
            trackingMap: HashMap<String, List<String>>,
            isIverClipVitrina: Boolean
        ) {
            // A new ChannelData is built inside the loop, so each receiver gets its own instance.
            // A null streamUrl becomes an empty string via orEmpty, and the last ChannelData
            // argument is fixed to false.
            metrics.forEach {
                it.startSendEvents(
                    ChannelData(channelName, channelId, isPaidChannel, streamUrl.orEmpty(), false),
                    player,
                    trackingMap,
                    isIverClipVitrina
                )
            }
        }

        fun stopSendEvents() {
            // Counterpart of startSendEvents; it takes no arguments.
            metrics.forEach {
                it.stopSendEvents()
            }
        }

        fun updateHardId(hardId: String) {
            // Forwards the new hard id to every receiver.
            metrics.forEach {
                it.updateHardId(hardId)
            }
        }
    }

    /**
     * Player UI forwarders. Most take no arguments and only mark that an action happened.
     */
    object PlayerEvents {
        @JvmStatic
        fun reportBlock() {
            metrics.forEach {
                it.reportBlock()
            }
        }

        @JvmStatic
        fun reportChromecast() {
            metrics.forEach {
                it.reportChromecast()
            }
        }

        @JvmStatic
        fun reportCropMode(crops: Crops) {
            metrics.forEach {
                it.reportCropMode(crops)
            }
        }

        /**
         * The wrapper is named reportEpgEvent but forwards to reportPlayerEpgEvent, which keeps it
         * apart from EpgEvents.reportEpg.
         */
        @JvmStatic
        fun reportEpgEvent() {
            metrics.forEach {
                it.reportPlayerEpgEvent()
            }
        }

        @JvmStatic
        fun reportEpgNotificationEvent() {
            metrics.forEach {
                it.reportEpgNotificationEvent()
            }
        }

        @JvmStatic
        fun reportPause() {
            metrics.forEach {
                it.reportPause()
            }
        }

        @JvmStatic
        fun reportPip() {
            metrics.forEach {
                it.reportPip()
            }
        }

        @JvmStatic
        fun reportProblem(report: Report) {
            // The Report value is forwarded as the only argument.
            metrics.forEach {
                it.reportProblem(report)
            }
        }

        @JvmStatic
        fun reportQualityVideo(type: TypeOfBroadcast) {
            metrics.forEach {
                it.reportQualityVideo(type)
            }
        }

        @JvmStatic
        fun reportSoundMode(isSoundOn: Boolean) {
            // isSoundOn is forwarded as given; there are no separate mute and unmute calls.
            metrics.forEach {
                it.reportSoundMode(isSoundOn)
            }
        }

        /**
         * No-argument overload. SettingsEvents.reportSwipeBrightness forwards to a Boolean
         * overload of the same receiver method name.
         */
        @JvmStatic
        fun reportSwipeBrightness() {
            metrics.forEach {
                it.reportSwipeBrightness()
            }
        }

        @JvmStatic
        fun reportSwipeSound() {
            metrics.forEach {
                it.reportSwipeSound()
            }
        }

        @JvmStatic
        fun reportTapScale() {
            metrics.forEach {
                it.reportTapScale()
            }
        }
    }



    object ProblemEvents {
        /**
         * errorList defaults to null and is forwarded as null when omitted.
         */
        @JvmStatic
        fun sendProblemEvent(source: Source, errorList: List<Problem>? = null) {
            metrics.forEach { it.sendProblemEvent(source, errorList) }
        }
    }

    object ProfileEvents {
        @JvmStatic
        fun sendProfileEventPix(
            errorList: List<String>?,
            profileId: String?,
            isPosLime: Boolean,
            hasMob: Boolean
        ) {
            // Named arguments select the receivers' sendProfileEvent overload, and any parameters
            // of that overload not named here take their declared defaults. isPosLime is passed as
            // isVisible.
            metrics.forEach {
                // `hasMob` and `errorList` take the places that sendProfileEventCtv gives them.
                it.sendProfileEvent(
                    profileId = profileId,
                    isMainScreen = hasMob,
                    tags = errorList,
                    isVisible = isPosLime
                )
            }
        }

        /**
         * userRegion is non-null here, unlike in sendProfileEventLime. hasToken and channelDisplay
         * default to null.
         */
        @JvmStatic
        fun sendProfileEventCtv(
            userRegion: String,
            profileId: String?,
            quality: MetricaEnums.Quality,
            errorList: List<String>?,
            hasVpn: Boolean,
            theme: MetricaEnums.MetricaTheme,
            isTvNewDesign: Boolean,
            hasMob: Boolean,
            isAutoAd: Boolean,
            hasToken: Boolean? = null,
            channelDisplay: ChannelDisplay? = null,
            paymentMethods: Boolean,
            language: String,
            isPosLime: Boolean
        ) {
            // By position, the two nulls after isAutoAd stand where sendProfileEventLime passes
            // purchaseMonthly and isPixel, and the trailing null stands where it passes
            // paymentException.
            metrics.forEach {
                it.sendProfileEvent(
                    userRegion,
                    profileId,
                    quality,
                    errorList,
                    hasVpn,
                    theme,
                    isTvNewDesign,
                    hasMob,
                    isAutoAd,
                    null,
                    null,
                    hasToken,
                    channelDisplay,
                    paymentMethods,
                    language,
                    isPosLime,
                    null
                )
            }
        }

        /**
         * The widest profile report. Its extra arguments (payment exception, profile, PIN-code
         * settings and playlist favourites) go only through this method.
         */
        @JvmStatic
        fun sendProfileEventLime(
            userRegion: String?,
            profileId: String?,
            quality: MetricaEnums.Quality,
            errorList: List<String>?,
            hasVpn: Boolean,
            theme: MetricaEnums.MetricaTheme,
            isTvNewDesign: Boolean,
            hasMob: Boolean,
            isAutoAd: Boolean,
            purchaseMonthly: Boolean? = null,
            isPixel: Boolean? = null,
            paymentMethods: Boolean,
            language: String,
            isPosLime: Boolean,
            paymentException: Boolean?,
            profile: MetricaEnums.Profile,
            pinCode: MetricaEnums.PinCode?,
            loginByPinCode: MetricaEnums.LoginByPINCode?,
            hasPlaylistFavorites: Boolean,
            hasToken: Boolean?,
        ) {
            // Passes null where sendProfileEventCtv passes channelDisplay. It ends with
            // hasPlaylistFavorites before loginByPinCode, the reverse of this method's own
            // parameter order. The arguments are positional, so any reordering must follow the
            // receiver signature.
            metrics.forEach {
                it.sendProfileEvent(
                    userRegion,
                    profileId,
                    quality,
                    errorList,
                    hasVpn,
                    theme,
                    isTvNewDesign,
                    hasMob,
                    isAutoAd,
                    purchaseMonthly,
                    isPixel,
                    hasToken,
                    null,
                    paymentMethods,
                    language,
                    isPosLime,
                    paymentException,
                    profile,
                    pinCode,
                    hasPlaylistFavorites,
                    loginByPinCode,
                )
            }
        }
    }

    class PurchaseEvents {
        companion object {
            @JvmStatic
            fun buyPurchaseError(state: PurchaseState?) {
                // A null state is forwarded unchanged.
                metrics.forEach {
                    it.buyPurchaseError(state)
                }
            }

            @JvmStatic
            fun buyPurchaseSuccess(
                place: BuyPurchasePlace,
                market: Market,
                name: String? = null,
                price: String? = null,
                id: String? = null
            ) {
                // name, price and id default to null, so Kotlin callers may send only place and
                // market.
                metrics.forEach {
                    it.buyPurchaseSuccess(
                        place,
                        market,
                        name,
                        price,
                        id
                    )
                }
            }

            fun disableSub(
                subsDisableSource: SubsDisableSource,
                typeSubscription: TypeSubscription,
                autorenewal: String?,
                price: String?,
                id: String?
            ) {
                // Forwards to subscriptionDisable, a receiver method with a different name.
                metrics.forEach {
                    it.subscriptionDisable(subsDisableSource, typeSubscription, autorenewal, price, id)
                }
            }

            fun restoreSubError(error: String, restoreSubsPlace: RestoreSubsPlace) {
                // The error text is required; the place says where the restore was attempted.
                metrics.forEach {
                    it.restoreSubError(error, restoreSubsPlace)
                }
            }

            fun restoreSubSuccess(name: String, id: String, restoreSubsPlace: RestoreSubsPlace) {
                // Success requires a name and an id, unlike the error report.
                metrics.forEach {
                    it.restoreSubSuccess(name, id, restoreSubsPlace)
                }
            }

            @JvmStatic
            fun subscriptionFailureResult(
                place: BuyPurchaseStbPlace,
                id: String?,
                errorType: String?,
                errorCode: PurchaseStbState? = null,
                paymentException: String? = null,
                autoRenewalEnabled: String? = null,
                isAppForeground: Boolean? = null
            ) {
                // errorCode, paymentException, autoRenewalEnabled and isAppForeground all default
                // to null. Java callers must still pass them, since no @JvmOverloads is declared.
                metrics.forEach {
                    it.subscriptionFailureResult(
                        place,
                        id,
                        errorType,
                        errorCode,
                        paymentException,
                        autoRenewalEnabled,
                        isAppForeground
                    )
                }
            }

            @JvmStatic
            fun subscriptionSuccessResult(
                place: BuyPurchaseStbPlace,
                isSuccess: Boolean,
                id: String?,
                time: String?,
                paymentException: String? = null,
                autoRenewalEnabled: String? = null
            ) {
                // time is a nullable String and is forwarded as given.
                metrics.forEach {
                    it.subscriptionSuccessResult(
                        place,
                        isSuccess,
                        id,
                        time,
                        paymentException,
                        autoRenewalEnabled
                    )
                }
            }

            @JvmStatic
            fun subscriptionViewStb(
                place: BuyPurchaseStbPlace,
                isAuth: Boolean,
                id: String?,
                paymentException: String?,
                autoRenewalEnabled: String? = null,
                isSuccess: String? = null
            ) {
                // paymentException has no default here, unlike in the result methods, so Kotlin
                // callers must pass it explicitly, even as null.
                metrics.forEach {
                    it.subscriptionViewStb(
                        place,
                        isAuth,
                        id,
                        paymentException,
                        autoRenewalEnabled,
                        isSuccess
                    )
                }
            }

            @JvmStatic
            fun subscriptionViewing(
                from: String?,
                screenName: String?,
                place: BuyPurchasePlace,
                typeSubscription: TypeSubscription,
                subscriptionName: String,
                subscriptionId: String,
                accountId: String?
            ) {
                // subscriptionName and subscriptionId are required, while from, screenName and
                // accountId may be null.
                metrics.forEach {
                    it.subscriptionViewing(
                        from,
                        screenName,
                        place,
                        typeSubscription,
                        subscriptionName,
                        subscriptionId,
                        accountId
                    )
                }
            }

            @JvmStatic
            fun windowAboutEndedSubs(name: String, id: String, autorenewal: String?) {
                // autorenewal is a nullable String, forwarded as given.
                metrics.forEach {
                    it.windowAboutEndedSubs(name, id, autorenewal)
                }
            }
        }
    }

    object QuestEvents {
        fun event(
            questName: String,
            source: QuestSource,
            state: QuestState,
            id: String?,
            flag: String?
        ) {
            // id and flag may be null; the quest name, source and state are required.
            metrics.forEach {
                it.reportQuestEvent(questName, source, state, id, flag)
            }
        }
    }

    object RateAppEvents {
        fun reportRateApp(rateSource: RateAppSourceCall, rating: String) {
            // rating is forwarded as a String, not a number.
            metrics.forEach {
                it.reportRateApp(rateSource, rating)
            }
        }
    }

    /**
     * Settings forwarders. Each reports one setting and its new value.
     */
    object SettingsEvents {
        @JvmStatic
        fun reportAdvancedVideoOptions(isAdvancedVideoOptions: Boolean) {
            metrics.forEach {
                it.reportAdvancedVideoOptions(isAdvancedVideoOptions)
            }
        }

        @JvmStatic
        fun reportChannelList(isToFavorite: Boolean) {
            metrics.forEach {
                it.reportChannelList(isToFavorite)
            }
        }

        @JvmStatic
        fun reportFontSize(fontSize: FontSize) {
            metrics.forEach {
                it.reportFontSize(fontSize)
            }
        }

        @JvmStatic
        fun reportHighStability(isHighStability: Boolean) {
            metrics.forEach {
                it.reportHighStability(isHighStability)
            }
        }

        @JvmStatic
        fun reportLastChannelSound(isLastChannelSound: Boolean) {
            metrics.forEach {
                it.reportLastChannelSound(isLastChannelSound)
            }
        }

        @JvmStatic
        fun reportOpenLastChannel(isOpenLastChannel: Boolean) {
            metrics.forEach {
                it.reportOpenLastChannel(isOpenLastChannel)
            }
        }

        @JvmStatic
        fun reportOtherSource(isOtherSource: Boolean) {
            metrics.forEach {
                it.reportOtherSource(isOtherSource)
            }
        }

        @JvmStatic
        fun reportQualityChange(quality: MetricaEnums.Quality) {
            // Uses the same Quality type as sendProfileEventCtv and sendProfileEventLime.
            metrics.forEach {
                it.reportQualityChange(quality)
            }
        }

        @JvmStatic
        fun reportRegion(region: String, regionId: Int?) {
            // regionId may be null, while region is required.
            metrics.forEach {
                it.reportRegion(region, regionId)
            }
        }

        @JvmStatic
        fun reportSaveQuality(isQuality: Boolean) {
            metrics.forEach {
                it.reportSaveQuality(isQuality)
            }
        }

        @JvmStatic
        fun reportSaveTraffic(isSaveTraffic: Boolean) {
            metrics.forEach {
                it.reportSaveTraffic(isSaveTraffic)
            }
        }

        @JvmStatic
        fun reportShowPaidChannels(isShowPaidChannels: Boolean) {
            metrics.forEach {
                it.reportShowPaidChannels(isShowPaidChannels)
            }
        }

        @JvmStatic
        fun reportSleepTimer(isSleepTimer: Boolean) {
            metrics.forEach {
                it.reportSleepTimer(isSleepTimer)
            }
        }

        @JvmStatic
        fun reportSwipeBrightness(isSwipeBrightness: Boolean) {
            metrics.forEach {
                it.reportSwipeBrightness(isSwipeBrightness)
            }
        }

        @JvmStatic
        fun reportSwipeSound(isSwipeSound: Boolean) {
            metrics.forEach {
                it.reportSwipeSound(isSwipeSound)
            }
        }

        @JvmStatic
        fun reportThemeChange(theme: MetricaEnums.MetricaTheme) {
            metrics.forEach {
                it.reportThemeChange(theme)
            }
        }

        @JvmStatic
        fun reportTimeChange(fullContent: Boolean) {
            metrics.forEach {
                it.reportTimeChange(fullContent)
            }
        }

        @JvmStatic
        fun reportUpdatePlaylist(isUpdatePlaylist: Boolean) {
            metrics.forEach {
                it.reportUpdatePlaylist(isUpdatePlaylist)
            }
        }

        @JvmStatic
        fun reportVideoRatio(videoRatio: Boolean) {
            metrics.forEach {
                it.reportVideoRatio(videoRatio)
            }
        }

        fun reportShowNewDesign(newDesign: Boolean) {
            // This method and the two below lack @JvmStatic, unlike the rest of this object, so
            // from Java they go through INSTANCE.
            metrics.forEach {
                it.reportShowNewDesign(newDesign)
            }
        }


        fun reportUserAge(age: Int) {
            // age is forwarded as given; no range check is done here.
            metrics.forEach {
                it.reportUserAge(age)
            }
        }

        fun reportUserGender(
            userGender: UserGender
        ) {
            metrics.forEach {
                it.reportUserGender(userGender)
            }
        }
    }

    /**
     * Most methods here take no arguments. Only the request, received, slot and show-ads events
     * carry channel and video details.
     */
    object TTABCEvents {
        @JvmStatic
        fun sendActivationTTABC(isOn: Boolean) {
            metrics.forEach { it.sendActivationTTABC(isOn) }
        }

        @JvmStatic
        fun sendBackSkippedTTABC() {
            metrics.forEach { it.sendBackSkippedTTABC() }
        }

        @JvmStatic
        fun sendBadReceivedTTABC() {
            metrics.forEach { it.sendBadReceivedTTABC() }
        }

        @JvmStatic
        fun sendCompleteQuartileTTABC() {
            metrics.forEach { it.sendCompleteQuartileTTABC() }
        }

        @JvmStatic
        fun sendErrorShowTTABC() {
            metrics.forEach { it.sendErrorShowTTABC() }
        }

        @JvmStatic
        fun sendFirstQuartileTTABC() {
            metrics.forEach { it.sendFirstQuartileTTABC() }
        }

        @JvmStatic
        fun sendMidQuartileTTABC() {
            metrics.forEach { it.sendMidQuartileTTABC() }
        }

        @JvmStatic
        fun sendMoreDetailsTTABC() {
            metrics.forEach { it.sendMoreDetailsTTABC() }
        }

        @JvmStatic
        fun sendPurchaseTTABC() {
            metrics.forEach { it.sendPurchaseTTABC() }
        }

        @JvmStatic
        fun sendReceivedTTABC(
            channelId: String?,
            channelName: String?,
            videoId: String?,
            advertShowType: AdvertShowType
        ) {
            metrics.forEach {
                // Same channel, video and show-type arguments as sendRequestTTABC, in the same
                // order.
                it.sendReceivedTTABC(channelId, channelName, videoId, advertShowType)
            }
        }

        @JvmStatic
        fun sendRequestTTABC(
            channelId: String?,
            channelName: String?,
            videoId: String?,
            advertShowType: AdvertShowType
        ) {
            metrics.forEach {
                it.sendRequestTTABC(channelId, channelName, videoId, advertShowType)
            }
        }

        @JvmStatic
        fun sendShowAdsTTABC(
            advertBlockType: String?,
            channelId: String?,
            channelName: String?,
            advertShowType: AdvertShowType,
            videoId: String?,
            timeStart: String?
        ) {
            metrics.forEach {
                // advertBlockType is a String? here, while AdvertisingEvents.showAdsStat takes an
                // AdvertBlockType. advertShowType sits fourth in this call.
                it.sendShowAdsTTABC(
                    advertBlockType,
                    channelId,
                    channelName,
                    advertShowType,
                    videoId,
                    timeStart
                )
            }
        }

        @JvmStatic
        fun sendSkippedTTABC() {
            metrics.forEach { it.sendSkippedTTABC() }
        }

        @JvmStatic
        fun sendSlotAdsTTABC(
            channelId: String?,
            channelName: String?,
            videoId: String?,
            advertShowType: AdvertShowType
        ) {
            metrics.forEach {
                // Takes the same four arguments as the request and received events.
                it.sendSlotAdsTTABC(
                    channelId,
                    channelName,
                    videoId,
                    advertShowType
                )
            }
        }

        @JvmStatic
        fun sendThirdQuartileTTABC() {
            metrics.forEach { it.sendThirdQuartileTTABC() }
        }
    }

    /**
     * These forwarders call receiver overloads named sendStartWatching and sendTimeWatching with
     * String content ids and a serviceName. They differ from the overloads that ApplicationEvents
     * uses.
     */
    object VodEvents {
        fun moveToContent(contentId: String, contentName: String, vodContentOpenedSource: VodContentOpenedSource) {
            metrics.forEach {
                // contentId and contentName are non-null, and the opening source goes last.
                it.sendMoveToContent(
                    contentId,
                    contentName,
                    vodContentOpenedSource
                )
            }
        }

        fun startWatching(contentId: String, contentName: String, serviceName: String) {
            metrics.forEach {
                it.sendStartWatching(
                    contentId,
                    contentName,
                    serviceName
                )
            }
        }

        fun timeWatching(contentId: String, contentName: String, displayType: DisplayType, serviceName: String) {
            metrics.forEach {
                // displayType is passed third, between contentName and serviceName.
                it.sendTimeWatching(
                    contentId,
                    contentName,
                    displayType,
                    serviceName
                )
            }
        }
    }
}
