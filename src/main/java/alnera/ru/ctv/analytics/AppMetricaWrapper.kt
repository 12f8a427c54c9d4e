/*
 * Turns the app's analytics interface into AppMetrica events, but forwards only a few calls. The
 * "Watch time" overload of sendTimeWatching and both reportEvent overloads reach AppMetrica; every
 * other override has an empty body, so calling it sends nothing. A watch-time call first checks
 * four required fields, then builds a property map with getMinutesMap, adds the precomputed
 * platform string and sends it through the map-based reportEvent. Any exception on that path goes
 * to reportBadEvent, which is also empty here. The class keeps no mutable state, so its methods
 * can be called in any order without setup.
 */
package alnera.ru.ctv.analytics

import android.content.Context
import com.google.android.exoplayer2.ExoPlayer
import io.appmetrica.analytics.AppMetrica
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
import tv.alnera.limemetrica.common.getMinutesMap
import tv.alnera.limemetrica.common.MetricaMethods
import tv.alnera.vitrinaevents.vitrinaAnalytics.data.data.ChannelData

/**
 * buildVersion is used only to work out platform at construction, and isTvMode is exposed as-is.
 * No Context or AppMetrica activation happens here, so AppMetrica must already be set up elsewhere
 * before reportEvent is called.
 */
class AppMetricaWrapper(buildVersion: String, override val isTvMode: Boolean): BaseMetrica {
    /**
     * Always false. setMediascopeActivate has an empty body and does not change it, so callers
     * that check this flag will never see it turn true.
     */
    override val isMediascopeActivated: Boolean
        get() = false
    /**
     * Always false, and setVitrinaActivate leaves it unchanged, so any logic that depends on this
     * flag stays off for this implementation.
     */
    override val vitrinaActivate: Boolean
        get() = false
    /**
     * Computed once in the constructor from isTvMode and buildVersion and never recomputed. Each
     * "Watch time" event includes this same value as its last argument to getMinutesMap.
     */
    override val platform: String = MetricaMethods.getPlatform(isTvMode, buildVersion)

    /**
     * Has an empty body, so an ended-subscription notice produces no AppMetrica event.
     */
    override fun windowAboutEndedSubs(name: String, id: String, date: String?) {}

    //change subscription
    override fun subscriptionViewing(
        productId: String?,
        price: String?,
        place: BuyPurchasePlace,
        typeSubscription: TypeSubscription,
        subscriptionName: String,
        subscriptionId: String,
        currency: String?
    ) {

    }

    /**
     * The set-top-box purchase callbacks, here and in the next three overrides, take place, order,
     * product and price data but send nothing.
     */
    override fun subscriptionViewStb(
        place: BuyPurchaseStbPlace,
        isTrial: Boolean,
        orderId: String?,
        productId: String?,
        price: String?,
        currency: String?
    ) {

    }

    /**
     * Success and failure results are separate overrides with different parameters, but in this
     * class neither one reports anything.
     */
    override fun subscriptionSuccessResult(
        place: BuyPurchaseStbPlace,
        isTrial: Boolean,
        orderId: String?,
        productId: String?,
        price: String?,
        currency: String?
    ) {

    }

    override fun subscriptionFailureResult(
        place: BuyPurchaseStbPlace,
        orderId: String?,
        productId: String?,
        state: PurchaseStbState?,
        price: String?,
        currency: String?,
        isTrial: Boolean?
    ) {

    }

    override fun subscriptionDisable(
        subsDisableSource: SubsDisableSource,
        typeSubscription: TypeSubscription,
        subscriptionId: String?,
        subscriptionName: String?,
        price: String?
    ) {

    }

    //Send timeWatching
    override fun sendStartWatching(
        timestamp: Long?,
        channelId: String?,
        channelName: String?,
        timeZoneUser: String?,
        playerType: PlayerType,
        stream: ForeignStream?,
        isLive: Boolean,
        channelTimeZone: String?,
        tag: String?,
        isPaid: Boolean,
        value: MetricaEnums.Profile,
        isReplay: Boolean?,
        isPip: Boolean
    ) {

    }

    /**
     * This content-based overload shares its name with the channel-based sendStartWatching above,
     * and neither of them sends a start event.
     */
    override fun sendStartWatching(contentId: String, contentName: String, serviceName: String) {

    }

    /**
     * This overload is chosen when the caller passes content id, name, display type and service
     * name; it is separate from the minutes-based overload below and reports nothing.
     */
    override fun sendTimeWatching(
        contentId: String,
        contentName: String,
        displayType: DisplayType,
        serviceName: String
    ) {

    }

    /**
     * This "own metrica" variant takes almost the same channel data as the minutes-based
     * sendTimeWatching, but it has no minutes count and an empty body, so only the overload at 175
     * produces a "Watch time" event.
     */
    override fun sendTimeWatchingOwnMetrica(
        channelId: String?,
        channelName: String?,
        playerType: PlayerType,
        stream: ForeignStream?,
        isLive: Boolean,
        isPaid: Boolean,
        isAuthorized: Boolean,
        timeZoneUser: String?,
        channelTimeZone: String?,
        quality: String,
        adsShown: Boolean,
        isSubtitles: Boolean,
        isFavorite: Boolean,
        profile: MetricaEnums.Profile,
        isDvr: Boolean,
        isReplay: Boolean?,
        isPip: Boolean
    ) {

    }

    /**
     * Builds and sends one "Watch time" event for a span of channel viewing. It does not return a
     * status: a missing field or an exception becomes a call to reportBadEvent instead of reaching
     * the caller.
     */
    override fun sendTimeWatching(
        minutes: Int,
        channelId: String?,
        channelName: String?,
        playerType: PlayerType,
        stream: ForeignStream?,
        isLive: Boolean,
        isPaid: Boolean,
        isAuthorized: Boolean,
        timeZoneUser: String?,
        channelTimeZone: String?,
        quality: String,
        adsShown: Boolean,
        isSubtitles: Boolean,
        isFavorite: Boolean,
        isDvr: Boolean,
        isReplay: Boolean?,
        isPip: Boolean
    ) {
        // The whole body is wrapped so that neither the null check, getMinutesMap nor
        // AppMetrica.reportEvent can throw out of this method.
        try {
            // Only these four nullable values are required. stream, isReplay and the other
            // nullable inputs are passed on as they are, and getMinutesMap decides how they appear
            // in the map.
            if (channelName == null || channelId == null || channelTimeZone == null || timeZoneUser == null) {
                // The thrown exception is caught just below. For example, if channelTimeZone is
                // null and the rest are set, reportBadEvent gets a message whose channelTimeZone
                // part reads "channelTimeZone = null", with the other three actual values shown
                // beside it.
                throw NullPointerException("Data shouldn't be null: channelName = $channelName, channelId = $channelId, channelTimeZone = $channelTimeZone, timeZoneUser = $timeZoneUser")
            }

            // After the check above, Kotlin smart-casts channelName, channelId, channelTimeZone
            // and timeZoneUser to non-null, which lets them be passed where getMinutesMap may need
            // non-null Strings. The argument order here must match that function's parameter order
            // exactly, because several neighbouring parameters share a type, such as the Booleans
            // and the Strings, and a swap would still compile.
            val properties = getMinutesMap(
                isSubtitles,
                stream,
                isAuthorized,
                playerType,
                isPaid,
                isLive,
                isFavorite,
                timeZoneUser,
                channelTimeZone,
                channelId,
                quality,
                adsShown,
                isPip,
                isDvr,
                isReplay,
                channelName,
                minutes,
                platform
            )

            // Goes through the map overload of reportEvent in this class, which passes the map
            // unchanged to AppMetrica.reportEvent under the event name "Watch time".
            reportEvent("Watch time", properties)
        } catch (e: Exception) {
            // The anonymous object is declared inside this method, so enclosingMethod resolves to
            // this method and the reported name is "sendTimeWatching". The elvis fallback covers
            // exceptions whose message is null. Because reportBadEvent has an empty body here, the
            // failure is dropped after this call.
            reportBadEvent(object {}.javaClass.enclosingMethod?.name, e.message ?: "Undefined exception")
        }
    }

    /**
     * The heartbeat start and stop hooks have empty bodies, so this class keeps no timer and sends
     * no periodic events.
     */
    override fun onStartHeartBeat() {

    }

    override fun onStopHeartBeat() {

    }

    //Send sideBar Event
    override fun sendSideBarEvent(sideBarEvent: SideBarEvent, sideBarSource: SideBarSource) {

    }

    //profile change
    override fun sendProfileEvent(
        user: String?,
        type: String?,
        quality: MetricaEnums.Quality?,
        list: List<String>?,
        notice: Boolean?,
        theme: MetricaEnums.MetricaTheme?,
        sound: Boolean?,
        subs: Boolean?,
        autoPlay: Boolean?,
        ep: Boolean?,
        tab: Boolean?,
        lastUse: Boolean?,
        action: ChannelDisplay?,
        gallery: Boolean?,
        isValid: String?,
        paid: Boolean?,
        epgPl: Boolean?,
        currentProfile: MetricaEnums.Profile?,
        pinCode: MetricaEnums.PinCode?,
        ttaToastVisibility: Boolean?,
        isEnabledByPin: MetricaEnums.LoginByPINCode?
    ) {

    }

    //Promo code
    override fun sendActivatePromoCodeEvent(
        isActive: Boolean,
        isSmartTTA: Boolean,
        promoCodeNumber: String?,
        promoAction: MetricaEnums.PromoAuthAction?,
        isAuth: Boolean,
        result: String
    ) {

    }

    override fun sendActivatePromoCodeNewEvent(
        isActive: Boolean,
        isSmartTTA: Boolean,
        place: String?
    ) {

    }


    //EpgEvents
    override fun reportEpgEvent(
        source: EpgSource,
        showEpgState: ShowEpgState,
        viewingDayEpg: MutableList<Int>,
        channelId: Long,
        channelName: String,
        isLiveTVActive: Boolean
    ) {

    }

    /**
     * The player EPG and EPG notification hooks take no arguments and send nothing.
     */
    override fun reportPlayerEpgEvent() {

    }

    override fun reportEpgNotificationEvent() {

    }

    //PlayPause change
    override fun playPauseEvent(playPause: Boolean) {

    }

    //Timezone
    override fun reportTimeChange(timeChange: Boolean) {

    }

    override fun reportChannelList(listChannel: Boolean) {

    }

    override fun reportRegion(region: String, category: Int?) {

    }

    override fun reportCropMode(crops: Crops) {

    }

    override fun setMuteMode(isMuteModeOn: Boolean) {

    }

    override fun reportVideoRatio(isOn: Boolean) {

    }

    override fun reportFontSize(fontSize: FontSize) {

    }

    override fun setSubtitleMode(isOn: Boolean) {

    }

    override fun reportSaveTraffic(isOn: Boolean) {

    }

    override fun reportSaveQuality(isOn: Boolean) {

    }

    override fun reportShowNewDesign(isOn: Boolean) {

    }

    override fun reportShowPaidChannels(isOn: Boolean) {

    }

    override fun reportAdvancedVideoOptions(isActivated: Boolean) {

    }

    /**
     * Receives a Context and device identifiers but does not store or use them. The Vitrina module
     * is therefore never set up through this class, which is consistent with vitrinaActivate
     * always returning false.
     */
    override fun initVitrinaModule(
        context: Context,
        isDebug: Boolean,
        regionIso: String,
        hardId: String,
        userAgent: String,
        xLhdAgent: String,
        gaid: String,
        isTv: Boolean,
        withBackground: Boolean,
        isEnabled: Boolean
    ) {

    }

    override fun reportPip() {

    }

    override fun reportPause() {

    }

    override fun sendTvProgram(tvProgramAction: TvProgramAction) {

    }


    override fun setOnline(isOnline: Boolean, userID: Long) {

    }

    override fun reportQualityChange(quality: MetricaEnums.Quality) {

    }

    override fun reportRateApp(rateAppSource: RateAppSourceCall, rating: String) {

    }

    override fun reportQualityVideo(type: TypeOfBroadcast) {

    }

    override fun reportQuestEvent(
        questName: String,
        source: QuestSource,
        state: QuestState,
        stepName: String?,
        details: String?
    ) {

    }

    override fun reportSwipeBrightness() {

    }

    override fun reportSwipeBrightness(isOn: Boolean) {

    }

    override fun reportThemeChange(theme: MetricaEnums.MetricaTheme) {

    }

    override fun reportSwipeSound() {

    }

    override fun reportSwipeSound(isOn: Boolean) {

    }

    override fun reportUpdatePlaylist(info: Boolean) {

    }


    override fun reportChromecast() {

    }

    override fun reportHighStability(info: Boolean) {

    }

    override fun reportLastChannelSound(isActive: Boolean) {

    }


    override fun reportSoundMode(isSoundModeActive: Boolean) {

    }

    override fun reportOpenLastChannel(isLastChannelActive: Boolean) {

    }

    override fun reportSleepTimer(isSleepTimerActive: Boolean) {

    }

    /**
     * Sends an event whose parameter map has a single entry with the given value as the key. For
     * example, reportEvent("Theme", "dark") sends event "Theme" with the map {"dark" to ""}.
     */
    override fun reportEvent(eventName: String, value: String) {
        // The map is built on each call, so calls with different values under the same event name
        // send different keys, not one shared key.
        AppMetrica.reportEvent(eventName, mapOf((value) to ("")))
    }

    override fun reportInputPinCode(state: String?) {}

    override fun reportRemindPinCode() {}

    override fun reportChangePinCode(state: String?) {}

    override fun reportChangePinCodeUserCancel() {}

    /**
     * The map is handed to AppMetrica as-is, including any null values it holds. This is the only
     * place in the class where a caller-built map reaches AppMetrica, and sendTimeWatching relies
     * on it.
     */
    override fun reportEvent(eventName: String, map: Map<String, Any?>) {
        AppMetrica.reportEvent(eventName, map)
    }

    override fun reportProblem(report: Report) {

    }

    override fun reportTapScale() {

    }

    override fun reportUserGender(userGender: UserGender) {

    }

    override fun reportUserAge(age: Int) {

    }

    override fun setFullScreenMode(isFullScreen: Boolean) {

    }

    /**
     * Receives an ExoPlayer and a tracking map of URL lists but does not attach to the player or
     * keep the map, so stopSendEvents has nothing to undo.
     */
    override fun startSendEvents(
        channelData: ChannelData,
        advanced: ExoPlayer?,
        trackingMap: HashMap<String, List<String>>,
        isHLS: Boolean
    ) {

    }

    override fun stopSendEvents() {

    }

    override fun setVod(isVod: Boolean, url: String) {

    }

    /**
     * The player reference is not kept, so no player state is observed by this class.
     */
    override fun setPlayer(player: ExoPlayer?) {

    }

    /**
     * The interval and contentId are ignored, and isMediascopeActivated stays false after this
     * call.
     */
    override fun setMediascopeActivate(interval: Long, contentId: Long) {

    }

    override fun onStart() {

    }

    override fun onStop() {

    }

    override fun onStopAudience() {

    }

    override fun sendReceivedTTABC(
        adId: String?,
        adName: String?,
        adPlace: String?,
        advertShowType: AdvertShowType
    ) {
    }

    /**
     * The single-line empty body means the Vitrina flag cannot be switched on through this class.
     */
    override fun setVitrinaActivate(interval: Long, contentId: Long) {}

    /**
     * The TTABC advertising callbacks from here through sendFirstQuartileTTABC report no show,
     * request, quartile or skip events.
     */
    override fun sendShowAdsTTABC(adId: String?, adName: String?, adLabel: String?, advertShowType: AdvertShowType, adPlace: String?, blockType: String?) {

    }

    override fun sendMediascope(adId: String?, adName: String?, adLabel: String?) {

    }

    override fun sendErrorShowTTABC() {

    }

    override fun sendCompleteQuartileTTABC() {

    }

    override fun sendBackSkippedTTABC() {

    }

    override fun sendSkippedTTABC() {

    }

    override fun sendMoreDetailsTTABC() {

    }

    override fun sendRequestTTABC(
        adId: String?,
        adName: String?,
        adLabel: String?,
        advertShowType: AdvertShowType
    ) {

    }

    override fun sendSlotAdsTTABC(
        adId: String?,
        adName: String?,
        adLabel: String?,
        advertShowType: AdvertShowType
    ) {

    }

    /**
     * Takes a vitrinaEventsUrl and an isEnable switch, but makes no request with them.
     */
    override fun sendRequestWithChannel(
        channelName: String,
        channelId: String,
        isLive: Boolean,
        vitrinaEventsUrl: String,
        adId: String?,
        adName: String?,
        advertShowType: AdvertShowType,
        adLabel: String?,
        isEnable: Boolean
    ) {

    }

    override fun sendBadReceivedTTABC() {

    }


    override fun sendPurchaseTTABC() {

    }

    override fun sendTTABCActivated(isActive: Boolean, isSmartTTA: Boolean, isMonthlyPrice: Boolean) {

    }

    override fun sendActivationTTABC(isActive: Boolean) {

    }

    override fun sendThirdQuartileTTABC() {

    }

    override fun sendMidQuartileTTABC() {

    }

    override fun sendFirstQuartileTTABC() {

    }

    /**
     * The banner, restore-subscription, authorization and purchase callbacks from here down to
     * buyPurchaseSuccess produce no events.
     */
    override fun bannerShowed(bannerId: String) {

    }

    override fun restoreSubSuccess(name: String, id: String, restoreSubsPlace: RestoreSubsPlace) {

    }

    override fun restoreSubError(error: String, restoreSubsPlace: RestoreSubsPlace) {

    }

    override fun reportOtherSource(value: Boolean) {

    }

    override fun reportBlock() {

    }

    override fun authorizeAfter(authorizationStatus: AuthorizationStatus) {

    }

    override fun setRumEventsUrl(url: String) {
    }

    override fun buyPurchaseError(purchaseState: PurchaseState?) {

    }

    override fun buyPurchaseSuccess(place: BuyPurchasePlace, market: Market, id: String?, name: String?, type: String?) {

    }

    override fun inputCodeError(error: String) {
    }

    /**
     * The shared error sink for sendTimeWatching. Its empty body means failures caught there are
     * not logged or sent to AppMetrica; to surface them, add reporting here rather than in each
     * caller.
     */
    override fun reportBadEvent(methodName: String?, errorMessage: String) {

    }

    override fun updateHardId(hardId: String) {
    }

    override fun setUserRegionIso(userRegionIso: String) {
    }

    /**
     * The content-based advertising events from showAdsStat down to sendCompleteQuartile take
     * content ids and names but send nothing.
     */
    override fun showAdsStat(
        advertShowType: AdvertShowType,
        advertBlockType: AdvertBlockType,
        isShown: Boolean?,
        adId: String?,
        adName: String?,
        adLabel: String?,
        adPlace: String?,
        contentId: String?
    ) {
    }

    override fun sendReceived(
        contentId: String?,
        contentName: String?,
        action: String?
    ) {
    }

    override fun sendBadReceived(
        contentId: String?,
        contentName: String?,
        action: String?
    ) {
    }

    override fun sendMoreDetails(
        contentId: String?,
        contentName: String?,
        action: String?
    ) {
    }

    override fun sendSkipped(
        contentId: String?,
        contentName: String?
    ) {
    }

    override fun sendRequest(
        contentId: String?,
        contentName: String?,
        action: String?
    ) {
    }

    override fun sendError(
        contentId: String?,
        contentName: String?,
        action: String?,
        errorAds: ErrorAds
    ) {
    }

    override fun sendFirstQuartile(
        contentId: String?,
        contentName: String?
    ) {
    }

    override fun sendMidQuartile(
        contentId: String?,
        contentName: String?
    ) {
    }

    override fun sendThirdQuartile(
        contentId: String?,
        contentName: String?
    ) {
    }

    override fun sendBackSkipped(
        contentId: String?,
        contentName: String?
    ) {
    }

    override fun sendCompleteQuartile(
        contentId: String?,
        contentName: String?,
        action: String?
    ) {
    }

    /**
     * The connection and billing diagnostics, including errors and successful connects, send
     * nothing, so network problems are not visible in AppMetrica through this class.
     */
    override fun sendConnect(connect: ConnectPoint, isConnected: Boolean, domain: String, address: String?) {
    }

    override fun sendConnectBilling(billing: Billing, isConnected: Boolean, action: String?) {
    }

    override fun sendConnectError(
        connect: ConnectPoint,
        domain: String,
        connectError: ConnectError,
        action: String?
    ) {
    }

    override fun sendConnectOk(connect: ConnectPoint, domain: String) {
    }

    override fun eventNetworkError() {
    }

    override fun sendAdStopped() {
    }

    override fun sendPurchase(uuid: String?, action: String?) {
    }

    override fun sendFavouriteAction(itemId: String?, name: String?, favouriteAction: FavouriteAction, favoriteScreen: FavoriteScreen) {
    }

    /**
     * The slot-ads callbacks for both video and banner slots, including the bad-slot causes, have
     * empty bodies.
     */
    override fun sendSlotAdsBad(
        advertShowType: AdvertShowType,
        place: String?,
        contentId: String?,
        contentName: String?,
        blockSize: Int?,
        adsAvailable: AdsAvailable,
        isUser: Boolean,
        badSlotCause: BadSlotCause,
        adLabel: String?
    ) {
    }

    override fun sendSlotAdsShow(isShow: Boolean) {
    }

    override fun sendSlotAds(
        advertShowType: AdvertShowType,
        place: String?,
        contentId: String?,
        contentName: String?,
        blockSize: Int?,
        adsAvailable: AdsAvailable,
        isUser: Boolean,
        adLabel: String?
    ) {
    }

    override fun sendSlotBannerAdsBad(
        isShown: Boolean,
        bannerPosition: BannerPosition, badSlotCause: BadSlotCause) {
    }

    override fun sendSlotBannerAdsShow(isShow: Boolean) {
    }

    override fun sendSlotBannerAds(
        isShown: Boolean,
        bannerPosition: BannerPosition
    ) {
    }

    /**
     * Opening a channel or VOD content sends no navigation event, so only watch time reaches
     * AppMetrica for viewing.
     */
    override fun sendMoveOnChannel(
        metricaId: String?,
        channelName: String?,
        vcid: String?,
        currentTime: Long?,
        id: String?,
        openChannelPlace: OpenChannelPlace,
        isLetsTry: Boolean,
        value: MetricaEnums.Profile,
        playerType: PlayerType,
        isPaidChannel: Boolean
    ) {
    }

    override fun sendMoveToContent(
        contentId: String,
        contentName: String,
        vodContentOpenedSource: VodContentOpenedSource
    ) {
    }

    /**
     * The problem report, favourites and share-app callbacks also have empty bodies.
     */
    override fun sendProblemEvent(source: Source, problem: List<Problem?>?) {
    }

    override fun sendShareApp(shareAppScreen: ShareAppScreen) {
    }
}
