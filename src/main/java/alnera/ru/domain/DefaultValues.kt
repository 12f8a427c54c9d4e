/*
 * Fallback values that code elsewhere can read when a setting or stored value is absent, all held
 * in the companion object. Most are compile-time constants, which Kotlin inlines at each use site.
 * CHANNELS_DISPLAY_MODE, LAST_PLAYER_QUALITY, PROFILE_KEY, TVIS_CHANNELS and
 * LAST_CHANNEL_DRM_STATUS are plain vals instead, so they are read from the companion at runtime.
 */
package alnera.ru.domain

/**
 * The class has no instance members, so callers refer to DefaultValues.X through the companion.
 */
class DefaultValues {
    companion object {
        const val IP_ADDRESS = ""
        const val REGION_NAME = "не установлен"
        /**
         * Minutes and timezone defaults are strings rather than numbers, so callers that need
         * arithmetic must parse them.
         */
        const val USER_MINUTES = "0"
        const val USER_TIMEZONE = "3"
        const val PAYMENT_URL = ""
        val CHANNELS_DISPLAY_MODE = 0
        const val INET_ADDRESSES_COUNT = 4
        const val HIGH_VIDEO = false
        const val LOW_VIDEO = false
        const val MANUAL_VIDEO = false

        const val TRIGGER = true
        const val MAX_SLEEP_TIMER = 180
        const val TIMER_TIME = 10
        const val MOSCOW_FLAG = false
        const val SUBTITLES_FLAG = false
        const val SUBSCRIPTION = false
        const val IS_LOCATION_ALLOW = false
        const val VPN_DIALOG_ALLOWED = true
        const val FIRST_START_FLAG = false
        const val UPDATE_PLAYLIST_FLAG = false
        const val USE_CDN_FLAG = false
        const val SOUND_FLAG = true
        const val DEFAULT_THEME = true
        const val MOBILE_PRIORITY_FLAG = true
        const val TIMER_FLAG = false
        const val EXIT_KIDS_SHOW_CASE = false
        const val KIDS_SHOW_CASE = false
        const val PREMIUM_SHOW_CASE = false
        const val AUTO_VIDEO = true
        const val LAST_PLAYLIST_EMERGENCY = false
        const val LAST_CHANNEL_TOAST_WAS_SHOWN = false
        const val ENABLE_LAST_CHANNEL_ON = true
        const val USER_IGNORE_REGION = true
        const val USER_REGION = 0
        const val USER_REGION_DEFAULT_CODE = -62425
        /**
         * The default is null, so any reader of this value must handle the absent case.
         */
        val LAST_PLAYER_QUALITY: String? = null
        const val LAST_BANNER_ID = 0
        /**
         * This calls toString on ProfileType.DEFAULT when the companion initialises, so it cannot
         * be a const.
         */
        val PROFILE_KEY: String = ProfileType.DEFAULT.toString()
        const val RATE_TIMEOUT = 43200L
        const val DIALOG_TV_NOTIFICATION = false
        const val DIALOG_ESTIMATE_SHOW_FLAG = false
        const val DISPLAYING_ADS_DIALOG = false
        /**
         * The default is an empty read-only set, not null, so callers can iterate it without a
         * null check.
         */
        val TVIS_CHANNELS: Set<String> = emptySet()
        const val SHOW_IN_TOAST = false
        const val MOBILE_PRIORITY_BEFORE_SUB = true
        const val ENABLE_SOUND_LAST_CHANNEL = true
        const val FIRST_LOCATION_REGION = false
        const val FIRST_DIALOG_REGION = false
        const val LAST_SESSION_VPN_STATUS = false
        val LAST_CHANNEL_DRM_STATUS = 0
        const val TIME_DIFF_MS = 0L

        const val ADS_TIMEOUT = 45
        const val ADS_TIMEOUT_OTHER = 45
        const val PUSH_PERMISSION_REQUESTED = false
        const val QUALITY_CHANNEL = -1
        const val AUTO_REGION = 0L

        const val VIDEO_IS_GOOD_OR_NOT = false
        const val FIRST_START_TIME = 0L
        const val CONFIG_RESPONSE = true

        const val BRIGHTNESS_FLAG = false

        const val ADS_ENABLE_FIRST = false
        const val SCREEN_POSITION_KEY = 0
        const val CHROMECAST_ID = "A12D4273"
        const val ADV = true
    }
}
