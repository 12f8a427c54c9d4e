/*
 * Keeps settings and remembered state as typed values in one private SharedPreferences file. Most
 * values have one fixed key; where a value repeats, the key is built from a profile, trigger or
 * channel id. Each getter falls back to a default chosen per key when nothing is stored. Typed
 * helper functions do the reads and writes, and writes use apply(), so later reads in the process
 * see them at once while the file is written in the background. The user region is also held in a
 * StateFlow for observers, and the payment URL is kept by PaymentUrlManager instead of this file.
 */
package alnera.ru.data.presets

import android.content.Context
import android.content.SharedPreferences
import alnera.ru.domain.DefaultValues
import alnera.ru.domain.LastPlace
import alnera.ru.domain.PresetsRepository
import alnera.ru.domain.ProfileType
import alnera.ru.domain.Trigger
import alnera.ru.domain.VideoQuality
import alnera.ru.domain.utils.TimeEpg
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import tv.alnera.androidbillingmodule.service.strategy.yoomoney.yoomoneyWebView.data.PaymentUrlManager

/**
 * The app's settings and remembered state, each under its own key in one preferences file.
 */
class PresetsRepositoryImpl private constructor(
    private val prefs: SharedPreferences,
    private val paymentUrls: PaymentUrlManager
) : PresetsRepository {

    companion object {
        /**
         * Renaming this points at a new, empty file, so every stored setting would read as its
         * default.
         */
        private const val PREFS_NAME = "presets"
        /**
         * Volatile, so a thread that reads instance outside the lock sees the fully built object
         * another thread stored inside it.
         */
        @Volatile
        private var instance: PresetsRepositoryImpl? = null

        /** One repository for the process, on the application's preferences. */
        @JvmStatic
        fun getInstance(context: Context): PresetsRepositoryImpl = instance ?: synchronized(this) {
            // Checked again under the lock: two threads may both see null before either enters,
            // and only the first may build the instance.
            instance ?: PresetsRepositoryImpl(
                context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE),
                PaymentUrlManager.getInstance(context.applicationContext)
            ).also { instance = it }
        }
    }

    /**
     * Loaded once at construction. After that only saveUserRegion changes it, and getUserRegion
     * reads this flow, not the file.
     */
    private val userRegion = MutableStateFlow(prefs.getInt("user_region", 0))

    /**
     * The type asked for must match the type stored under the key, since SharedPreferences throws
     * ClassCastException on a mismatch. Booleans default to false unless a default is given.
     */
    private fun bool(key: String, default: Boolean = false) = prefs.getBoolean(key, default)
    /**
     * apply() updates the in-memory map at once and writes the file later, reporting no failure.
     */
    private fun put(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()
    /**
     * Ints and longs default to 0 unless the caller names a default.
     */
    private fun int(key: String, default: Int = 0) = prefs.getInt(key, default)
    private fun put(key: String, value: Int) = prefs.edit().putInt(key, value).apply()
    private fun long(key: String, default: Long = 0L) = prefs.getLong(key, default)
    private fun put(key: String, value: Long) = prefs.edit().putLong(key, value).apply()
    /**
     * Null when the key is absent. The String put removes the key when given null, as putString
     * does for a null value.
     */
    private fun string(key: String): String? = prefs.getString(key, null)
    private fun put(key: String, value: String?) = prefs.edit().putString(key, value).apply()

    override fun saveBrightnessSettings(setting: Boolean) = put("brightness_settings", setting)
    override fun getBrightnessSettings() = bool("brightness_settings")
    override fun saveSoundSettings(setting: Boolean) = put("sound_settings", setting)
    /**
     * The default comes from DefaultValues.SOUND_FLAG, while brightness defaults to false.
     */
    override fun getSoundSettings() = bool("sound_settings", DefaultValues.SOUND_FLAG)
    /**
     * The key embeds the profile's enum name, so each ProfileType keeps its own last channel, for
     * example under last_channel_id_DEFAULT. Renaming a constant leaves its old value unread.
     */
    override fun getLastChannelId(profile: ProfileType): String? = string("last_channel_id_${profile.name}")
    override fun setLastChannelId(id: String?, profile: ProfileType) = put("last_channel_id_${profile.name}", id)
    /**
     * One key per channel id, so the file gains a key for each channel whose quality is saved.
     */
    override fun saveQualityForChannelId(channelId: String, quality: Int) = put("quality_$channelId", quality)
    /**
     * -1 when no quality has been saved for that channel.
     */
    override fun getQualityForChannelId(channelId: String) = int("quality_$channelId", -1)
    override fun setQualityMemorize(quality: Boolean) = put("quality_memorize", quality)
    override fun getQualityMemorize() = bool("quality_memorize")
    /**
     * Falls back to AUTO when nothing is stored. A stored name that matches no VideoQuality
     * constant makes valueOf throw IllegalArgumentException.
     */
    override fun getQuality(): VideoQuality = VideoQuality.valueOf(string("quality") ?: VideoQuality.AUTO.name)
    override fun setQuality(videoQuality: VideoQuality) = put("quality", videoQuality.name)
    /**
     * Same rule as getQuality, with CHANNELS as the fallback.
     */
    override fun getLastPlayerPlace(): LastPlace = LastPlace.valueOf(string("last_player_place") ?: LastPlace.CHANNELS.name)
    override fun setLastPlayerPlace(lastPlace: LastPlace) = put("last_player_place", lastPlace.name)
    override fun getLastPlayerQuality() = string("last_player_quality")
    override fun setLastPlayerQuality(text: String?) = put("last_player_quality", text)
    override fun getLastPlayerError() = string("last_player_error")
    override fun setLastPlayerError(text: String?) = put("last_player_error", text)
    /**
     * The cast selects the String overload of put, and its null removes the key, so
     * getLastPlayerError gives null afterwards.
     */
    override fun resetLastPlayerError() = put("last_player_error", null as String?)
    /**
     * A trigger is pending while its key holds true. completeTrigger writes false rather than
     * removing the key, and a trigger that was never added also reads false.
     */
    override fun addTrigger(trigger: Trigger) = put("trigger_${trigger.name}", true)
    override fun completeTrigger(trigger: Trigger) = put("trigger_${trigger.name}", false)
    override fun getTrigger(trigger: Trigger) = bool("trigger_${trigger.name}")
    override fun setLastChannelForDebugInfo(lastChannelDebugInfo: String?) = put("last_channel_debug_info", lastChannelDebugInfo)
    override fun getLastChannelForDebugInfo() = string("last_channel_debug_info")
    override fun setLastChannelIsForeign(lastChannelIsForeign: String?) = put("last_channel_is_foreign", lastChannelIsForeign)
    override fun getLastChannelIsForeign() = string("last_channel_is_foreign")
    override fun setLastUserTz(lastUserTz: String) = put("last_user_tz", lastUserTz)
    override fun getLastUserTz() = string("last_user_tz")
    override fun saveHash(hash: String?) = put("hash", hash)
    override fun getHash() = string("hash")
    override fun saveUserGaid(gaid: String?) = put("user_gaid", gaid)
    override fun getUserGaid() = string("user_gaid")
    override fun setFirstStartAppTime(startTime: Long) = put("first_start_app_time", startTime)
    override fun getFirstStartAppTime() = long("first_start_app_time")
    /**
     * Tests presence, not value: a stored 0 counts as set, though getFirstStartAppTime gives 0
     * both for that and for a missing key.
     */
    override fun getFirstStartAppTimeFlag() = prefs.contains("first_start_app_time")
    override fun setLastPlaylistWarEmergency(flag: Boolean) = put("last_playlist_was_emergency", flag)
    override fun isLastPlaylistWasEmergency() = bool("last_playlist_was_emergency")
    override fun setLastChannelDrmStatus(drmStatus: Int) = put("last_channel_drm_status", drmStatus)
    override fun getLastChannelDrmStatus() = int("last_channel_drm_status")
    override fun saveUserTimeZone(timeZone: String) = put("user_time_zone", timeZone)
    /**
     * Falls back to the zone TimeEpg gives at the time of this call, and that fallback is not
     * saved.
     */
    override fun getUserTimeZone() = string("user_time_zone") ?: TimeEpg.getTimeZone()
    override fun getUserMinutes() = string("user_minutes") ?: ""
    override fun saveUserMinutes(minutes: String?) = put("user_minutes", minutes)
    /**
     * Ads stay on until setAdv stores false.
     */
    override fun getAdv() = bool("adv", true)
    override fun setAdv(enabled: Boolean) = put("adv", enabled)
    override fun setFirstChannelChanged() = put("first_channel_changed", true)
    override fun isFirstChannelChanged() = bool("first_channel_changed")
    override fun setLastChannelToastWasShown() = put("last_channel_toast_shown", true)
    override fun isLastChannelToastWasShown() = bool("last_channel_toast_shown")
    /**
     * Both ad timeouts and the screen position read 0 when never saved.
     */
    override fun loadAdsTimeout() = int("ads_timeout")
    override fun loadAdsOtherTimeout() = int("ads_other_timeout")
    override fun loadScreenPosition() = int("screen_position")
    override fun saveAdsIsFirst(isFirst: Boolean) = put("ads_is_first", isFirst)
    override fun getAdsIsFirst() = bool("ads_is_first", true)
    override fun saveScreenPosition(position: Int) = put("screen_position", position)
    override fun saveAdsTimeout(timeOut: Int) = put("ads_timeout", timeOut)
    override fun saveAdsOtherTimeout(timeOut: Int) = put("ads_other_timeout", timeOut)
    override fun saveDefaultVpaidUrl(url: String?) = put("default_vpaid_url", url)
    override fun getDefaultVpaidUrl() = string("default_vpaid_url")
    /**
     * Writes one line per entry, with key and value joined by a tab, in HashMap order. For
     * example, {a=x, b=y} is stored as the lines a<tab>x and b<tab>y. A null map removes the key.
     */
    override fun saveChannelsVpaidUrl(urls: HashMap<String, String>?) =
        put("channels_vpaid_url", urls?.entries?.joinToString("\n") { "${it.key}\t${it.value}" })
    /**
     * Reverses that format: lines without a tab are dropped, the text before the first tab is the
     * key and the rest is the value. Keys therefore must hold no tab and values no line break. A
     * map saved empty reads back as an empty map, not null.
     */
    override fun getChannelsVpaidUrl(): HashMap<String, String>? = string("channels_vpaid_url")?.let { text ->
        text.lines().filter { it.contains('\t') }.associateTo(HashMap()) { it.substringBefore('\t') to it.substringAfter('\t') }
    }
    /**
     * A stored adaptive_theme wins; until one is saved, the result is the inverse of the argument.
     * TLoader passes Utils.isRunOnTV, so with nothing stored a TV gets false and other devices get
     * true.
     */
    override fun isAdaptiveTheme(isNightModeOn: Boolean) = if (prefs.contains("adaptive_theme")) bool("adaptive_theme") else !isNightModeOn
    override fun setAdaptiveTheme(flag: Boolean) = put("adaptive_theme", flag)
    override fun setTimerFlag(timer: Boolean) = put("timer_flag", timer)
    override fun getTimerFlag() = bool("timer_flag")
    override fun setTimerTime(time: Int) = put("timer_time", time)
    /**
     * Defaults to DefaultValues.TIMER_TIME, not 0.
     */
    override fun getTimerTime() = int("timer_time", DefaultValues.TIMER_TIME)
    override fun getChannelsDisplayMode() = int("channels_display_mode")
    override fun setChannelsDisplayMode(mode: Int) = put("channels_display_mode", mode)
    override fun setSubscriptionEmail(email: String) = put("subscription_email", email)
    override fun getSubscriptionEmail() = string("subscription_email")
    override fun setSubscriptionName(sub: String?) = put("subscription_name", sub)
    override fun getSubscriptionName() = string("subscription_name")
    override fun setHasSubscription(hasSub: Boolean) = put("has_subscription", hasSub)
    override fun isHasSubscription() = bool("has_subscription")
    // The payment web view reads the URL from PaymentUrlManager's file
    override fun savePaymentUrl(url: String) = paymentUrls.savePaymentUrl(url)
    /**
     * Also read through PaymentUrlManager, so this preferences file holds no payment URL.
     */
    override fun getPaymentUrl() = paymentUrls.paymentUrl
    /**
     * Both writes are needed: the file keeps the region across restarts, and the flow tells
     * current collectors. StateFlow emits only when the value differs from the last one.
     */
    override fun saveUserRegion(region: Int) {
        put("user_region", region)
        userRegion.value = region
    }
    /**
     * Exposed as a read-only Flow. Being a StateFlow underneath, it gives each new collector the
     * current region at once.
     */
    override fun getUserRegionFlow(): Flow<Int> = userRegion
    override fun getUserRegion() = userRegion.value
    override fun setVideoIsGoodOrNot(isGoodVideo: Boolean) = put("video_is_good", isGoodVideo)
    /**
     * Video counts as good until false is stored.
     */
    override fun getVideoIsGoodOrNot() = bool("video_is_good", true)
    override fun saveLastChannelSettings(inAppInfo: Boolean) = put("last_channel_settings", inAppInfo)
    /**
     * Both last-channel settings take their defaults from DefaultValues.
     */
    override fun getLastChannelSettings() = bool("last_channel_settings", DefaultValues.ENABLE_LAST_CHANNEL_ON)
    override fun saveLastChannelMutedSettings(isMuted: Boolean) = put("last_channel_muted", isMuted)
    override fun getLastChannelMutedSettings() = bool("last_channel_muted", DefaultValues.ENABLE_SOUND_LAST_CHANNEL)
    override fun disableVpnDialog() = put("vpn_dialog_disabled", true)
    /**
     * Inverted: the dialog is allowed until disableVpnDialog stores true, and nothing here allows
     * it again.
     */
    override fun isVpnDialogAllowedByUser() = !bool("vpn_dialog_disabled")
    override fun saveRegionName(name: String?) = put("region_name", name)
    /**
     * Gives an empty string, not null, when no name is stored; the same holds for the chromecast
     * id and the IP address below.
     */
    override fun getRegionName() = string("region_name") ?: ""
    override fun setIsoRegion(isoRegion: String) = put("iso_region", isoRegion)
    override fun getIsoRegion() = string("iso_region")
    override fun setRegionDialogShowing() = put("region_dialog_shown", true)
    override fun isRegionDialogShowing() = bool("region_dialog_shown")
    override fun setLocationDialogWasShown() = put("location_dialog_shown", true)
    override fun isLocationDialogShowing() = bool("location_dialog_shown")
    override fun setMoscowFlag(flag: Boolean) = put("moscow_flag", flag)
    override fun getMoscowFlag() = bool("moscow_flag")
    override fun setLocationAllow(allow: Boolean) = put("location_allow", allow)
    override fun isLocationAllow() = bool("location_allow")
    override fun setDialogEstimateShowing(flag: Boolean) = put("dialog_estimate_shown", flag)
    override fun isDialogEstimateShowing() = bool("dialog_estimate_shown")
    override fun setRateTimeOut(time: Long) = put("rate_timeout", time)
    override fun getRateTimeOut() = long("rate_timeout")
    override fun setShareText(text: String) = put("share_text", text)
    override fun getShareText() = string("share_text")
    override fun setPushPermissionRequested(requested: Boolean) = put("push_permission_requested", requested)
    override fun isPushPermissionRequested() = bool("push_permission_requested")
    override fun setMobilePriority(flag: Boolean) = put("mobile_priority", flag)
    override fun getMobilePriority() = bool("mobile_priority")
    override fun setMobilePriorityBeforeSub(flag: Boolean) = put("mobile_priority_before_sub", flag)
    override fun getMobilePriorityBeforeSub() = bool("mobile_priority_before_sub")
    override fun isSubtitlesOn() = bool("subtitles_on")
    override fun setSubtitlesOn(flag: Boolean) = put("subtitles_on", flag)
    override fun getShowPremiumShowCase() = bool("premium_showcase_shown")
    override fun setShowPremiumShowCase() = put("premium_showcase_shown", true)
    override fun getShowInToast() = bool("in_toast_shown")
    override fun setShowInToast() = put("in_toast_shown", true)
    override fun saveTimeDiffMs(time: Long) = put("time_diff_ms", time)
    override fun getTimeDiffMs() = long("time_diff_ms")
    override fun setConfigResponseStatus(confStatus: Boolean) = put("config_response_status", confStatus)
    override fun getConfigResponseStatus() = bool("config_response_status")
    override fun getChannelIdBeforeKids() = string("channel_id_before_kids")
    override fun setChannelIdBeforeKids(channelId: String) = put("channel_id_before_kids", channelId)
    override fun getChromecastId() = string("chromecast_id") ?: ""
    override fun saveChromecastId(chromecastId: String) = put("chromecast_id", chromecastId)
    override fun saveIPAddress(address: String) = put("ip_address", address)
    override fun getIPAddress() = string("ip_address") ?: ""
    override fun saveInetAddressesCount(count: Int) = put("inet_addresses_count", count)
    /**
     * Defaults to 1, not 0.
     */
    override fun getInetAddressesCount() = int("inet_addresses_count", 1)
    override fun saveAppmetricaDeviceId(appmetricaDeviceId: String?) = put("appmetrica_device_id", appmetricaDeviceId)
    override fun getAppmetricaDeviceId() = string("appmetrica_device_id")
    override fun displayingAdsDialogWasShown() = put("displaying_ads_dialog_shown", true)
    override fun isDisplayingAdsDialogWasShown() = bool("displaying_ads_dialog_shown")
    override fun setLastProfiler(profile: ProfileType) = put("last_profiler", profile.name)
    /**
     * Falls back to DEFAULT when nothing is stored; an unknown stored name makes valueOf throw.
     */
    override fun getLastProfiler(): ProfileType = ProfileType.valueOf(string("last_profiler") ?: ProfileType.DEFAULT.name)
    override fun saveLastSessionVpnStatus(isVpnConnected: Boolean) = put("last_session_vpn", isVpnConnected)
    override fun getLastSessionVpnStatus() = bool("last_session_vpn")
    /**
     * Stored comma-joined, so [3, 7] becomes "3,7".
     */
    override fun saveTvisChannels(channels: List<Int>) = put("tvis_channels", channels.joinToString(","))
    /**
     * Comes back as strings, so "3,7" gives ["3", "7"]. The filter drops empty pieces, so a list
     * saved empty reads back empty rather than as one blank entry.
     */
    override fun getTvisChannels(): List<String> = string("tvis_channels")?.split(",")?.filter { it.isNotEmpty() } ?: emptyList()
    override fun setUpdatePlaylist(isNeedUpdate: Boolean) = put("update_playlist", isNeedUpdate)
    override fun getUpdatePlaylist() = bool("update_playlist")
    override fun setUserIsNotIgnoreRegion() = put("user_ignore_region", false)
    /**
     * Defaults to true: the user counts as ignoring the region until setUserIsNotIgnoreRegion
     * stores false, and nothing here sets it back.
     */
    override fun isUserIgnoreRegion() = bool("user_ignore_region", true)
}
