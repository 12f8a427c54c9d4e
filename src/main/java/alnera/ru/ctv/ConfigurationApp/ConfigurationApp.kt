/*
 * Holds the app's build-time settings as constants in one companion object: feature switches,
 * timeouts, string identifiers, links, the language list and display-mode defaults. Nothing here
 * computes or changes them, and other code reads them directly through ConfigurationApp.
 */
package alnera.ru.ctv.ConfigurationApp

import alnera.ru.common.models.enums.DisplayFavouritesMode
import alnera.ru.common.models.language.LanguageData
import alnera.ru.ctv.ui.languages.LanguagesList
import alnera.ru.domain.utils.ChannelsDisplayMods

/**
 * Silences the magic-number lint check for the bare numeric literals in this class, such as the
 * timeout values.
 */
@Suppress("MagicNumber")
class ConfigurationApp {

    /**
     * Members declared const are primitives or strings that are inlined into callers at compile
     * time, so editing one means recompiling everything that reads it.
     */
    companion object {
        const val isShowLaunchAds = true
        const val isDevModEnable = true
        const val isTvMode = false
        const val isCastEnable = true
        const val isSubtitlesEnabled = true
        const val isKidsModeEnabled = false
        const val allowDrmScreens = true
        const val isForceEnableLocationTracking = false
        const val isToolbarEnabledTV = true
        const val isToolbarEnabled = true
        const val isAppGalleryAvailable = false
        const val gdprEnabled = true
        const val isIosAvailable = false
        const val inAppUpdatedEnabled = true
        const val isNeedSendRum = true
        const val isNeedSearchChannelByNumber = true
        const val isRtlSupported = true
        const val isNskAdsEnable = false
        const val isScreenRotationAllowed = true
        const val isTelegramButtonEnabled = true
        /**
         * Declared val rather than const because Kotlin const allows only primitives and String,
         * not an enum value; the same holds for DISPLAY_FAVOURITES_MODE.
         */
        val DEFAULT_CHANNEL_DISPLAY_MODE = ChannelsDisplayMods.LINE
        const val aboutMyselfSection = false
        const val englishDebug = true
        const val isAllowDialogLocationPermission = true
        const val hm = false
        const val isEnableBufferingCircle = false
        const val reportMailing = false
        const val disallowNonMarketVersions = false

        /**
         * Evaluated at compile time: 7 × 24 × 60 × 60 = 604800, which is one week when counted in
         * seconds.
         */
        const val showLaunchAdsTimeout = 7 * 24 * 60 * 60 // 1 week
        const val splitPlayer = true

        const val telegramUrl = "https://t.me/example_channel"
        const val tvNotificationDialogEnable = true

        const val replaceStreamUrlParams = true
        const val allowPremiumShowCase = false
        const val vitrinaEnabled = false
        const val capitalTimeEnabled = false
        const val isDisplayingAdsDialogEnabled = false
        const val displayingAdsDialogTimeout = 10
        const val maxAdLoadingTime = 2

        // Premium
        const val isPremiumEnabled = true
        const val billingAwaitAdsDialogTimeout = 5
        const val needShowDisableAdsButton = true
        const val sku_month =
            "premium_month_kz_android"
        const val sku_month_h = ""
        const val sku_three_month =
            "premium_3months_kz_android"
        const val sku_three_month_h = ""
        const val sku_half_year =
            "premium_6months_kz_android"
        const val sku_half_year_h = ""

        const val windowInWindodEnabled =  true

        const val SHOW_FAVS_IN_PLAYLIST =
            false
        const val CHANGE_CHANNEL_DISPLAY_MODE =
            false
        val DISPLAY_FAVOURITES_MODE = DisplayFavouritesMode.FILTER
        const val useCustomHlsParser =  true
        const val isFavouriteTabEnabled =  true

        /**
         * A mutable ArrayList held by the companion, so any code that adds or removes an entry
         * changes it for every later reader; the order here is English, Kyrgyz, Russian.
         */
        val languages = arrayListOf(LanguagesList.ENGLISH, LanguagesList.KYRGYZ, LanguagesList.RUSSIAN)
        /**
         * Starts empty and is typed explicitly because an empty arrayListOf() gives the compiler
         * no element to infer the type from.
         */
        val similarLanguages: ArrayList<LanguageData> = arrayListOf()

        //yandex
        const val yandexIdentificator = "YOUR_YANDEX_API_KEY"

        const val appGalleryStoreLink = ""
        const val iosAppStoreLink = ""


        const val regionEnabled = true
        /**
         * Kept as a String, so readers must parse it before doing time arithmetic.
         */
        const val capitalTz = "3"
        const val isEpgEnabled =  false

        const val ageRatingEnabled =  false

        const val isCustomChromecastReceiverEnabled = false
        const val isVerticalGridEnabled = false

        const val needCategories = false
        const val copyrightTab = true
        const val splashToast = false
        const val emergencyMode = true
        const val isRuStoreAvailable = false
    }
}
