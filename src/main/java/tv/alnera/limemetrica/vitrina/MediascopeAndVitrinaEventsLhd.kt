/*
 * Implements the BaseMetrica contract by forwarding playback, lifecycle, player-mode and some ad
 * signals to the TechAnalytics and VitrinaTv objects, while most product, purchase, settings and
 * ad-slot reports have empty bodies that return Unit. A channel start flows from
 * sendRequestWithChannel into startSendEvents, which hands the channel data, player, tracking map
 * and preload flag to TechAnalytics. stopSendEvents only sends a CONTENT_END event. The one piece
 * of instance state is currentAdType, which showAdsStat sets from the advert show type; a midroll
 * there sends a Mediascope creative start, and several ad-end callbacks send a creative stop.
 * initVitrinaModule is the one method here that calls TechAnalytics.build.
 */
package tv.alnera.limemetrica.vitrina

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
import tv.alnera.limemetrica.common.MetricaMethods
import tv.alnera.vitrinaevents.TechAnalytics
import tv.alnera.vitrinaevents.utils.AnalyticsEventsEnum
import tv.alnera.vitrinaevents.utils.getDeviceId
import tv.alnera.vitrinaevents.vitrinaAnalytics.VitrinaTv
import tv.alnera.vitrinaevents.vitrinaAnalytics.data.data.AdTypeEnum
import tv.alnera.vitrinaevents.vitrinaAnalytics.data.data.ChannelData
import tv.alnera.vitrinaevents.vitrinaAnalytics.data.mediascopeData.MediascopeEnum

/**
 * version is used only to compute platform at construction; isTvMode is a constructor val, so the
 * platform value is fixed for the life of the instance.
 */
class MediascopeAndVitrinaEventsLhd(
    version: String,
    override val isTvMode: Boolean,
): BaseMetrica {
    /**
     * Written only by showAdsStat, which reads it back straight away; it holds UNKNOWN until the
     * first showAdsStat call.
     */
    private var currentAdType: AdTypeEnum = AdTypeEnum.UNKNOWN

    /**
     * Computed once when the object is built, not on each read, because it is a plain val
     * initializer.
     */
    override val platform = MetricaMethods.getPlatform(isTvMode, version)

    /**
     * A getter with no backing field, so every read asks VitrinaTv again and reflects later
     * setVitrinaActivate changes without caching.
     */
    override val vitrinaActivate: Boolean
        get() = VitrinaTv.getVitrinaActivate()

    /**
     * Folds the app's advert show types onto the analytics ad types, with several inputs sharing
     * one output: Mid and Mid35 both give MIDROLL, and Pause and ExitFullScreen both give
     * PAUSEROLL. For example, an ad shown with Mid35 is treated exactly like Mid by showAdsStat
     * and triggers the creative start. Any show type not listed, including values added to
     * AdvertShowType later, falls through to UNKNOWN and sends nothing.
     */
    private fun mapToAdTypeEnum(type: AdvertShowType): AdTypeEnum {
        return when (type) {
            AdvertShowType.PreRoll -> AdTypeEnum.PREROLL
            AdvertShowType.Mid -> AdTypeEnum.MIDROLL
            AdvertShowType.Mid35 -> AdTypeEnum.MIDROLL
            AdvertShowType.PostRoll -> AdTypeEnum.POSTROLL
            AdvertShowType.Pause -> AdTypeEnum.PAUSEROLL
            AdvertShowType.ExitFullScreen -> AdTypeEnum.PAUSEROLL
            else -> AdTypeEnum.UNKNOWN
        }
    }

    /**
     * Builds a ChannelData from the channel name, id, audio flag and events URL, with a literal
     * false as its fifth argument, and starts event sending with no player. isHdrChannel is passed
     * in the enablePreload position of startSendEvents. channelBackgroundUrl, startApp,
     * advertShowType and subscriptionStatus are accepted but not passed on.
     */
    override fun sendRequestWithChannel(
        channelName: String,
        channelId: String,
        isAudio: Boolean,
        vitrinaEventsUrl: String,
        channelBackgroundUrl: String?,
        startApp: String?,
        advertShowType: AdvertShowType,
        subscriptionStatus: String?,
        isHdrChannel: Boolean
    ) {
        // A new HashMap is created on every call, so each channel start gets its own empty
        // tracking map and no map is shared between starts.
        startSendEvents(
            ChannelData(channelName, channelId, isAudio, vitrinaEventsUrl, false),
            null,
            HashMap(),
            isHdrChannel
        )
    }

    /**
     * Network errors go only to the Vitrina side through TechAnalytics; nothing is recorded in
     * this class.
     */
    override fun eventNetworkError() {
        TechAnalytics.sendVitrinaNetworkErrorEvent()
    }

    /**
     * Maps the boolean onto two distinct events: true sends PAUSE_START and false sends PAUSE_END,
     * so the caller is responsible for calling it once per transition.
     */
    override fun playPauseEvent(isPaused: Boolean) {
        TechAnalytics.sendEvents(
            if (isPaused) AnalyticsEventsEnum.PAUSE_START else AnalyticsEventsEnum.PAUSE_END
        )
    }

    /**
     * Passes the activation value and its time through unchanged; the Mediascope counterpart of
     * setVitrinaActivate below.
     */
    override fun setMediascopeActivate(activate: Long, activateTime: Long) {
        TechAnalytics.setMediascopeActivate(activate, activateTime)
    }

    /**
     * Passes the activation value and time to TechAnalytics; the vitrinaActivate property,
     * however, reads its state from VitrinaTv.
     */
    override fun setVitrinaActivate(activate: Long, activateTime: Long) {
        TechAnalytics.setVitrinaActivate(activate, activateTime)
    }

    /**
     * A getter, so every read asks TechAnalytics afresh rather than returning a stored flag.
     */
    override val isMediascopeActivated: Boolean
        get() = TechAnalytics.isMediaScopeActivate()

    /**
     * onStart, onStartHeartBeat, onStop, onStopAudience and onStopHeartBeat are one-to-one
     * forwards to the same-named TechAnalytics calls; this class adds no ordering or state checks
     * of its own.
     */
    override fun onStart() {
        TechAnalytics.onStart()
    }

    override fun onStartHeartBeat() {
        TechAnalytics.onStartHeartBeat()
    }

    override fun onStop() {
        TechAnalytics.onStop()
    }

    override fun onStopAudience() {
        TechAnalytics.onStopAudience()
    }

    override fun onStopHeartBeat() {
        TechAnalytics.onStopHeartBeat()
    }

    /**
     * Forwards the online flag together with the server time offset as one call, so both values
     * arrive at TechAnalytics together.
     */
    override fun setOnline(isOnline: Boolean, serverOffset: Long) {
        TechAnalytics.setOnline(isOnline, serverOffset)
    }

    /**
     * A null player is passed through as is; startSendEvents also accepts a null player, which is
     * what sendRequestWithChannel sends.
     */
    override fun setPlayer(player: ExoPlayer?) {
        TechAnalytics.setPlayer(player)
    }

    /**
     * Forwards to TechAnalytics.setVOD, whose name differs only in case from this override.
     */
    override fun setVod(isVod: Boolean, url: String) {
        TechAnalytics.setVOD(isVod, url)
    }

    /**
     * Direct pass-through with the same argument order. When reached from sendRequestWithChannel,
     * player is null, trackingMap is empty and enablePreload carries the HDR flag.
     */
    override fun startSendEvents(
        channelData: ChannelData,
        player: ExoPlayer?,
        trackingMap: HashMap<String, List<String>>,
        enablePreload: Boolean
    ) {
        TechAnalytics.startSendEvents(
            channelData,
            player,
            trackingMap,
            enablePreload
        )
    }

    /**
     * Ends content by sending a single CONTENT_END event; it does not call onStop, onStopHeartBeat
     * or onStopAudience, which callers must invoke separately if those are wanted.
     */
    override fun stopSendEvents() {
        TechAnalytics.sendEvents(AnalyticsEventsEnum.CONTENT_END)
    }

    /**
     * The URL is forwarded unchanged; this class does not check it.
     */
    override fun setRumEventsUrl(url: String) {
        TechAnalytics.setRumEventsUrl(url)
    }

    /**
     * Subtitle, mute and fullscreen toggles map to TechAnalytics methods whose names differ
     * slightly (setMutedMode, setFullscreenMode), so renames must be made on both sides.
     */
    override fun setSubtitleMode(onOff: Boolean) {
        TechAnalytics.setSubtitleMode(
            onOff
        )
    }

    override fun setMuteMode(onOff: Boolean) {
        TechAnalytics.setMutedMode(
            onOff
        )
    }

    override fun setFullScreenMode(onOff: Boolean) {
        TechAnalytics.setFullscreenMode(
            onOff
        )
    }

    /**
     * Builds TechAnalytics with arguments in a different order from this method's parameters: gaid
     * comes first, then hardId, a device id derived from the context by getDeviceId, regionIso,
     * userAgent, xLhdAgent, a fixed "0", then mobilePrivacyFlag, isTaDebug, taLog and
     * curiousLogging. Several of these are Strings or Booleans that sit side by side, so swapping
     * two of them compiles without error and passes the wrong values.
     */
    override fun initVitrinaModule(
        context: Context,
        isTaDebug: Boolean,
        regionIso: String,
        hardId: String,
        userAgent: String,
        xLhdAgent: String,
        gaid: String,
        mobilePrivacyFlag: Boolean,
        taLog: Boolean,
        curiousLogging: Boolean
    ) {
        TechAnalytics.build(
            context,
            gaid,
            hardId,
            getDeviceId(context),
            regionIso,
            userAgent,
            xLhdAgent,
            "0",
            mobilePrivacyFlag,
            isTaDebug,
            taLog,
            curiousLogging
        )
    }

    /**
     * From here on, overrides written as = Unit accept the call and report nothing; only bodies
     * that call TechAnalytics or VitrinaTv have any effect.
     */
    override fun restoreSubError(error: String, restoreSubsPlace: RestoreSubsPlace) = Unit

    override fun restoreSubSuccess(name: String, id: String, restoreSubsPlace: RestoreSubsPlace) = Unit

    override fun windowAboutEndedSubs(name: String, id: String, durationDays: String?) = Unit

    /**
     * All TTABC purchase, quartile, skip, detail and error reports below are empty in this class.
     */
    override fun sendPurchaseTTABC() = Unit

    override fun sendThirdQuartileTTABC() = Unit

    override fun sendMidQuartileTTABC() = Unit

    override fun sendFirstQuartileTTABC() = Unit

    override fun sendCompleteQuartileTTABC() = Unit

    override fun sendErrorShowTTABC() = Unit

    override fun sendSkippedTTABC() = Unit

    override fun sendMoreDetailsTTABC() = Unit

    override fun sendReceivedTTABC(
        adsManager: String?,
        adsSystemName: String?,
        adsImplType: String?,
        advertShowType: AdvertShowType
    ) = Unit

    override fun sendBackSkippedTTABC() = Unit

    override fun sendBadReceivedTTABC() = Unit

    override fun sendActivationTTABC(isTTDebug: Boolean) = Unit

    override fun bannerShowed(bannerId: String) = Unit

    /**
     * Ad show reports with device, OS and bundle details are accepted and dropped; the ad type is
     * tracked only through showAdsStat.
     */
    override fun sendShowAdsTTABC(
        expectedDeviceName: String?,
        expectedOsVersion: String?,
        expectedBundleId: String?,
        advertShowType: AdvertShowType,
        adsManager: String?,
        adsSystemName: String?
    ) = Unit

    override fun inputCodeError(error: String) = Unit

    /**
     * Own-metrica watch time is not reported here; the parameters, including the nullable
     * is35Seconds, are ignored.
     */
    override fun sendTimeWatchingOwnMetrica(
        contentId: String?,
        contentName: String?,
        playerType: PlayerType,
        stream: ForeignStream?,
        isAudioMode: Boolean,
        isStartApp: Boolean,
        isInteraction: Boolean,
        backgroundUrl: String?,
        advertShowType: String?,
        quality: String,
        isTagApp: Boolean,
        isSpecial: Boolean,
        isStartAfterPause: Boolean,
        profile: MetricaEnums.Profile,
        isEventStart: Boolean,
        is35Seconds: Boolean?,
        isSessionFinish: Boolean,
    ) = Unit

    override fun sendSideBarEvent(
        sideBarEvent: SideBarEvent,
        sideBarSource: SideBarSource
    ) = Unit

    override fun authorizeAfter(
        authorizationStatus: AuthorizationStatus
    ) = Unit

    override fun reportShowNewDesign(show: Boolean) = Unit

    /**
     * The received and quartile reports for non-TTABC ads do nothing, whereas the completion,
     * skip, detail and error callbacks further down send a Mediascope creative stop.
     */
    override fun sendReceived(
        expectedDeviceName: String?,
        expectedOsVersion: String?,
        expectedBundleId: String?
    ) = Unit

    override fun sendThirdQuartile(
        expectedDeviceName: String?,
        expectedOsVersion: String?
    ) = Unit

    override fun sendMidQuartile(
        expectedDeviceName: String?,
        expectedOsVersion: String?
    ) = Unit

    override fun sendFirstQuartile(
        expectedDeviceName: String?,
        expectedOsVersion: String?
    ) = Unit

    /**
     * Only ErrorAds.WatchError sends AD_CREATIVE_STOP; any other error value returns without
     * sending. The device, OS and bundle arguments are not used.
     */
    override fun sendError(
        expectedDeviceName: String?,
        expectedOsVersion: String?,
        expectedBundleId: String?,
        errorAds: ErrorAds
    ) {
        if (errorAds == ErrorAds.WatchError) {
            TechAnalytics.sendMediascopeAdEvent(MediascopeEnum.AD_CREATIVE_STOP)
        }
    }

    /**
     * Sends AD_CREATIVE_STOP on full completion without checking currentAdType, so it fires for
     * every ad type, not only the midrolls that sent a start.
     */
    override fun sendCompleteQuartile(
        expectedDeviceName: String?,
        expectedOsVersion: String?,
        expectedBundleId: String?
    ) {
        TechAnalytics.sendMediascopeAdEvent(MediascopeEnum.AD_CREATIVE_STOP)
    }

    /**
     * Opening the ad details ends the creative in Mediascope terms, so the same stop event as
     * completion is sent.
     */
    override fun sendMoreDetails(
        expectedDeviceName: String?,
        expectedOsVersion: String?,
        expectedBundleId: String?
    ) {
        TechAnalytics.sendMediascopeAdEvent(MediascopeEnum.AD_CREATIVE_STOP)
    }

    /**
     * A back-skip sends the same stop event; the device and OS arguments are ignored.
     */
    override fun sendBackSkipped(
        expectedDeviceName: String?,
        expectedOsVersion: String?,
    ) {
        TechAnalytics.sendMediascopeAdEvent(MediascopeEnum.AD_CREATIVE_STOP)
    }

    /**
     * A bad received ad sends no stop, unlike the skip and completion paths, because no creative
     * start is sent from here.
     */
    override fun sendBadReceived(
        expectedDeviceName: String?,
        expectedOsVersion: String?,
        expectedBundleId: String?
    ) = Unit

    /**
     * The one stop path that takes no arguments; it sends the same AD_CREATIVE_STOP as the
     * completion and skip callbacks.
     */
    override fun sendAdStopped() {
        TechAnalytics.sendMediascopeAdEvent(MediascopeEnum.AD_CREATIVE_STOP)
    }

    /**
     * A regular skip also sends AD_CREATIVE_STOP, so every end path from completion, details,
     * back-skip, skip or stop sends one stop each time it is called.
     */
    override fun sendSkipped(
        expectedDeviceName: String?,
        expectedOsVersion: String?
    ) {
        TechAnalytics.sendMediascopeAdEvent(MediascopeEnum.AD_CREATIVE_STOP)
    }

    /**
     * Ad slot availability, timing and VMAP reports, both for the player and for banners, are not
     * forwarded.
     */
    override fun sendSlotAds(
        advertShowType: AdvertShowType,
        expectedDeviceName: String?,
        expectedOsVersion: String?,
        expectedBundleId: String?,
        timeLoadMilliSeconds: Int?,
        adsAvailable: AdsAvailable,
        isAvailable: Boolean,
        parseVmap: String?
    ) = Unit

    override fun sendSlotAdsShow(showed: Boolean) = Unit

    override fun sendSlotAdsBad(
        advertShowType: AdvertShowType,
        expectedDeviceName: String?,
        expectedOsVersion: String?,
        expectedBundleId: String?,
        timeLoadMilliSeconds: Int?,
        adsAvailable: AdsAvailable,
        isAvailable: Boolean,
        badSlotCause: BadSlotCause,
        parseVmap: String?
    ) = Unit

    override fun sendSlotBannerAds(adsAvailableBackend: Boolean, bannerPosition: BannerPosition) = Unit

    override fun sendSlotBannerAdsShow(showed: Boolean) = Unit

    override fun sendSlotBannerAdsBad(
        adsAvailableBackend: Boolean,
        bannerPosition: BannerPosition,
        badSlotCause: BadSlotCause
    ) = Unit

    override fun sendShareApp(shareAppScreen: ShareAppScreen) = Unit

    override fun sendTvProgram(tvProgramAction: TvProgramAction) = Unit

    override fun reportRateApp(rateAppSource: RateAppSourceCall, rating: String) = Unit

    /**
     * Both sendStartWatching overloads are empty; playback start is reported through
     * startSendEvents instead.
     */
    override fun sendStartWatching(
        contentId: String,
        contentName: String,
        serviceName: String
    ) = Unit

    override fun sendStartWatching(
        timeMilliseconds: Long?,
        profileName: String?,
        categoryName: String?,
        codIso2: String?,
        playerType: PlayerType,
        stream: ForeignStream?,
        isAudio: Boolean,
        map: String?,
        tooltip: String?,
        adsExists: Boolean,
        value: MetricaEnums.Profile,
        replay: Boolean?,
        isFavorite: Boolean,
    ) = Unit

    override fun sendFavouriteAction(
        contentId: String?,
        contentName: String?,
        favouriteAction: FavouriteAction,
        favoriteScreen: FavoriteScreen
    ) = Unit

    override fun sendMoveToContent(
        contentId: String,
        contentName: String,
        vodContentOpenedSource: VodContentOpenedSource
    ) = Unit

    override fun sendMoveOnChannel(
        channelName: String?,
        channelId: String?,
        profileName: String?,
        timeMilliseconds: Long?,
        nameTo: String?,
        openChannelPlace: OpenChannelPlace,
        autoDisappearing: Boolean,
        value: MetricaEnums.Profile,
        playerType: PlayerType,
        isFavorite: Boolean
    ) = Unit

    /**
     * Purchase, request and Mediascope ad calls with device details are empty here, including
     * sendMediascope, which sends no Mediascope event.
     */
    override fun sendPurchase(
        expectedDeviceName: String?,
        expectedOsVersion: String?
    ) = Unit

    override fun sendSlotAdsTTABC(
        expectedDeviceName: String?,
        expectedOsVersion: String?,
        expectedBundleId: String?,
        advertShowType: AdvertShowType
    ) = Unit

    override fun sendRequestTTABC(
        expectedDeviceName: String?,
        expectedOsVersion: String?,
        expectedBundleId: String?,
        advertShowType: AdvertShowType
    ) = Unit

    override fun sendRequest(
        expectedDeviceName: String?,
        expectedOsVersion: String?,
        expectedBundleId: String?
    ) = Unit

    override fun sendMediascope(
        expectedDeviceName: String?,
        expectedOsVersion: String?,
        expectedBundleId: String?
    ) = Unit

    /**
     * Subscription view, success and failure reports for mobile and set-top screens are all
     * ignored.
     */
    override fun subscriptionViewing(
        expectedDeviceName: String?,
        expectedBundleId: String?,
        place: BuyPurchasePlace,
        typeSubscription: TypeSubscription,
        subscriptionName: String,
        subscriptionId: String,
        durationDays: String?
    ) = Unit

    override fun subscriptionViewStb(
        place: BuyPurchaseStbPlace,
        isFavorite: Boolean,
        focusedItemPackageName: String?,
        focusedItemOfferName: String?,
        stbOfferType: String?,
        serverResponseTime: String?
    ) = Unit

    override fun subscriptionSuccessResult(
        place: BuyPurchaseStbPlace,
        isFavorite: Boolean,
        focusedItemPackageName: String?,
        focusedItemOfferName: String?,
        stbOfferType: String?,
        serverResponseTime: String?
    ) = Unit

    override fun subscriptionFailureResult(
        place: BuyPurchaseStbPlace,
        focusedItemPackageName: String?,
        focusedItemOfferName: String?,
        state: PurchaseStbState?,
        stbOfferType: String?,
        serverResponseTime: String?,
        isInternetFailure: Boolean?
    ) = Unit

    override fun reportPlayerEpgEvent() = Unit

    override fun reportEpgNotificationEvent() = Unit

    override fun reportQuestEvent(
        questName: String,
        source: QuestSource,
        state: QuestState,
        remainingDay: String?,
        questerLogin: String?
    ) = Unit

    override fun reportProblem(
        report: Report
    ) = Unit

    /**
     * Both sendTimeWatching overloads are empty; watch time is left to the TechAnalytics heart
     * beat started by onStartHeartBeat.
     */
    override fun sendTimeWatching(
        seconds: Int,
        categoryName: String?,
        profileName: String?,
        playerType: PlayerType,
        stream: ForeignStream?,
        isAudio: Boolean,
        isHls: Boolean,
        autoDisappearing: Boolean,
        codIso2: String?,
        map: String?,
        quality: String,
        adsExists: Boolean,
        replay: Boolean,
        return35: Boolean,
        isFirstTime: Boolean,
        isRegionChanged: Boolean?,
        isLickBack: Boolean
    ) = Unit

    override fun sendTimeWatching(
        contentId: String,
        contentName: String,
        displayType: DisplayType,
        serviceName: String
    ) = Unit

    /**
     * Profile settings snapshots are dropped whole; none of the nullable fields are read.
     */
    override fun sendProfileEvent(
        categoryName: String?,
        profileName: String?,
        quality: MetricaEnums.Quality?,
        channelList: List<String>?,
        isTranslation: Boolean?,
        theme: MetricaEnums.MetricaTheme?,
        autoDisappearing: Boolean?,
        autoDisappearingImported: Boolean?,
        minutesWatching: Boolean?,
        showTooltip: Boolean?,
        isFirstTime: Boolean?,
        autoUpdate: Boolean?,
        mapShowOrder: ChannelDisplay?,
        vibrate: Boolean?,
        androidTvVersion: String?,
        guide35Soon: Boolean?,
        guide35Later: Boolean?,
        profile: MetricaEnums.Profile?,
        lastChannelPinCode: MetricaEnums.PinCode?,
        hh: Boolean?,
        loginType: MetricaEnums.LoginByPINCode?
    ) = Unit

    /**
     * The region goes to VitrinaTv, not TechAnalytics, so it is separate from the regionIso given
     * to TechAnalytics.build in initVitrinaModule.
     */
    override fun setUserRegionIso(userRegionIso: String) {
        VitrinaTv.setUserRegion(userRegionIso)
    }

    override fun reportChannelList(listVisible: Boolean) = Unit

    /**
     * Connect, billing and connect result reports do nothing in this implementation.
     */
    override fun sendConnect(
        connect: ConnectPoint,
        usedPremiumCode: Boolean,
        domain: String,
        action: String?
    ) = Unit

    override fun sendConnectBilling(
        billing: Billing,
        isOk: Boolean,
        error: String?
    ) = Unit

    override fun sendConnectOk(connect: ConnectPoint, domain: String) = Unit

    override fun sendConnectError(
        connect: ConnectPoint,
        domain: String,
        connectError: ConnectError,
        error: String?
    ) = Unit

    override fun sendTTABCActivated(
        ttSearch: Boolean,
        ttAuto: Boolean,
        taNoCache: Boolean
    ) = Unit

    /**
     * Maps advertShowType through mapToAdTypeEnum, stores the result, and sends AD_CREATIVE_START
     * only when it is MIDROLL. For example, Mid35 becomes MIDROLL and sends the start, while
     * PreRoll becomes PREROLL, is stored and sends nothing. The block type, status and ad name
     * fields are not used.
     */
    override fun showAdsStat(
        advertShowType: AdvertShowType,
        advertBlockType: AdvertBlockType,
        status: Boolean?,
        adsName: String?,
        adsImplType: String?,
        adsManager: String?,
        adsSystemName: String?,
        source: String?
    ) {
        currentAdType = mapToAdTypeEnum(advertShowType)

        if (currentAdType == AdTypeEnum.MIDROLL) TechAnalytics.sendMediascopeAdEvent(MediascopeEnum.AD_CREATIVE_START)
    }

    /**
     * User gender, region and age reports are ignored.
     */
    override fun reportUserGender(userGender: UserGender) = Unit

    override fun reportRegion(region: String, count: Int?) = Unit

    override fun subscriptionDisable(
        subsDisableSource: SubsDisableSource,
        typeSubscription: TypeSubscription,
        namePackage: String?,
        nameService: String?,
        deviceType: String?
    ) = Unit

    /**
     * Purchase success and error reports carry market and vendor data that is not forwarded.
     */
    override fun buyPurchaseSuccess(
        place: BuyPurchasePlace,
        market: Market,
        mediastreamPlcId: String?,
        vendorId: String?,
        description: String?
    ) = Unit

    override fun buyPurchaseError(state: PurchaseState?) = Unit

    override fun reportUserAge(age: Int) = Unit

    override fun reportAdvancedVideoOptions(advancedAudIfOn: Boolean) = Unit

    override fun reportOpenLastChannel(isOpen: Boolean) = Unit

    override fun reportLastChannelSound(withSound: Boolean) = Unit

    override fun reportTimeChange(isSelected: Boolean) = Unit

    override fun reportQualityVideo(type: TypeOfBroadcast) = Unit

    override fun reportQualityChange(quality: MetricaEnums.Quality) = Unit

    /**
     * All generic reportEvent overloads, including the own-metrica one, drop the event name and
     * values.
     */
    override fun reportEvent(eventName: String, value: String) = Unit

    override fun reportEvent(eventName: String, map: Map<String, Any?>) = Unit

    override fun reportEventOwnMetricaOnly(eventName: String, map: Map<String, Any?>) = Unit

    override fun reportInputPinCode(state: String?) = Unit

    override fun reportRemindPinCode() = Unit

    override fun reportChangePinCode(state: String?) = Unit

    override fun reportChangePinCodeUserCancel() = Unit

    /**
     * Promo code and problem events are empty in this implementation.
     */
    override fun sendActivatePromoCodeNewEvent(
        boolean: Boolean,
        isCorrect: Boolean,
        reason: String?
    ) = Unit

    override fun sendActivatePromoCodeEvent(
        sendEvent: Boolean,
        sendEnable: Boolean,
        useCase: String?,
        action: MetricaEnums.PromoAuthAction?,
        isAuth: Boolean,
        result: String
    ) = Unit

    override fun sendProblemEvent(source: Source, problems: List<Problem>?) = Unit

    /**
     * Player feature and settings toggles from here to reportHighStability record nothing.
     */
    override fun reportPause() = Unit

    override fun reportChromecast() = Unit

    override fun reportPip() = Unit

    override fun reportSoundMode(soundMode: Boolean) = Unit

    override fun reportUpdatePlaylist(onOff: Boolean) = Unit

    override fun reportSaveQuality(saveQuality: Boolean) = Unit

    override fun reportBadEvent(name: String?, errorMessage: String) = Unit

    override fun reportSaveTraffic(saveTraffic: Boolean) = Unit

    override fun reportShowPaidChannels(show: Boolean) = Unit

    override fun reportSleepTimer(sleepTimer: Boolean) = Unit

    override fun reportBlock() = Unit

    override fun reportSwipeSound(onOff: Boolean) = Unit

    override fun reportSwipeBrightness(onOff: Boolean) = Unit

    override fun reportCropMode(crops: Crops) = Unit

    override fun reportFontSize(fontSize: FontSize) = Unit

    override fun reportTapScale() = Unit

    override fun reportSwipeSound() = Unit

    override fun reportSwipeBrightness() = Unit

    override fun reportThemeChange(theme: MetricaEnums.MetricaTheme) = Unit

    override fun reportVideoRatio(contentFill: Boolean) = Unit

    override fun reportOtherSource(useOtherSource: Boolean) = Unit

    override fun reportHighStability(useHighStability: Boolean) = Unit

    /**
     * EPG events, including the viewed day list and epg id, are not reported.
     */
    override fun reportEpgEvent(
        source: EpgSource,
        showEpgState: ShowEpgState,
        viewingDayEpg: List<Int>,
        epgId: Long,
        channelName: String,
        epgLive: Boolean
    ) = Unit

    /**
     * Replaces the hardware id in TechAnalytics after build; initVitrinaModule supplies the first
     * value, and this call changes it later without rebuilding.
     */
    override fun updateHardId(hardId: String) {
        TechAnalytics.setHardId(
            hardId
        )
    }
}
