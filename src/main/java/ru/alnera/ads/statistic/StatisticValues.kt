/*
 * Collects string texts for ads statistic events in a companion object, so they are read as
 * StatisticValues.X without an instance. They are plain vals, not const, so each is read through a
 * property rather than inlined at compile time. Several names hold identical text, so values
 * recorded through those names cannot be told apart.
 */
package ru.alnera.ads.statistic

internal class StatisticValues {

    companion object {
        val ADS_STAT_TAG = "ads_statistic"
        val SHOW_ADS = "Display ads"
        val SHOW_ADS_TV = "Display TV ads"
        val POSITIVE_ANSWER = "received"
        val NEGATIVE_ANSWER = "no ads"
        val DELETED = "deleted"
        val REQUESTED = "requested"
        val SKIPPED = "skipped"
        val MORE_DETAILS: String = "click website"
        /**
         * ERROR_LOAD ("error loading") and ERR_LOAD ("loading error") differ in word order, so
         * values recorded through one do not equal the other.
         */
        val ERROR_LOAD = "error loading"
        val ERROR_SHOW = "display error"
        val SKIPP_BACK = "back"
        /**
         * SHOW and SHOWN hold the same text. The same is true of ERROR_SHOW and ERR_WATCH,
         * NEGATIVE_ANSWER and NO_ADS, and REQUESTED and REQUESTER.
         */
        val SHOW = "displayed"
        val VIDEO_MODE: String = "mode"
        val ONLINE: String = "online"
        val DEMO: String = "demo"
        val ARCHIVE = "archive"
        val TYPE_BLOCK: String = "block type"
        /**
         * PALACE_BLOCK, BLOCK_POSITION and BLOCK_PALACE all hold "block position". Likewise
         * POSITIVE_ANSWER, BLOCK_EXIST and RECEIVED all hold "received". A key built from any one
         * of a group equals keys built from the others.
         */
        val PALACE_BLOCK: String = "block position"
        val CHANNELS_LIST: String = "channel list"
        val BLOCK_POSITION: String = "block position"
        val CHANNEL: String = "channel"
        val ANSW_BLOCK = "block"
        val ADVERT_HERE = "ads"
        val BLOCK_EXIST = "received"
        val BLOCK_NOT_EXIST = "not received"
        val SLOT_NAME: String = "slot"
        val GOOD_SLOT = "available"
        val BAD_SLOT = "unavailable"
        val BAD_CAUSE = "reason"
        val SCTE_35 = "scte-35"
        val ORIENTATION = "orientation"
        val HORIZONTAL = "horizontal"
        val VERTICAL = "vertical"
        val BLOCK_PALACE = "block position"
        val SLOT_BANNER_NAME = "banner slot"
        val ANDROID = "android"
        val ATV = "ATV"
        val SHOWN = "displayed"
        val TTABC_NAME = "ТТАВС"
        val ADS_NAME = "ads"
        val ERR_WATCH: String = "display error"
        val ERR_LOAD: String = "loading error"
        val SKIPP_ADS: String = "skipped"
        val CLICK_ADS: String = "click website"
        val NO_ADS: String = "no ads"
        val TAG_END: String = "ran out of tags"
        val RECEIVED = "received"
        val REQUESTER = "requested"
        val BLOCKED = "blocked"
        val AD_PODS = "adpods"
        /**
         * PRE and MID35 share names with BlockPalace entries but are plain lowercase strings with
         * no link to that enum.
         */
        val PRE = "pre"
        val POST = "post"
        val MID35 = "mid35"
        val PAUSE = "pause"
        val EXIT = "exitFS"
        val START = "start"
        val CHROMECAST = "chromecast"
        val DISABLE_ADS_CKICK = "click disable"
        val SUBSCRIPTION = "subscription"
        val TIMEOUT = "timeout"
        val UNAVAILABLE = "display is prohibited"
        val NO_SPACE = "no space"
        val ANDROID_TV = "tv mode"
        val NOT_WEB_VIEW = "webview is not available"
        val INTERSTITIAL = "interstitial"
        val VIDEO = "video"
        val BANNER = "banner"

        /**
         * The TVIS values are capitalised, unlike the lowercase texts above, so case-sensitive
         * comparisons across the two groups never match.
         */
        val TVIS_METRICS: String = "Display ads TVIS"
        val TVIS_SHOW = "Displayed"
        val TVIS_EXPAND = "Expanded"
        val TVIS_ERROR = "Error"
        val TVIS_CLICK = "Clicked"
    }
}
