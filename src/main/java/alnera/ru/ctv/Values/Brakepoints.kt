/*
 * Holds compile-time constants for building requests: the scheme and host names, API path
 * segments, query parameter names and values, fixed page addresses, form field names for issue
 * reports, and HTTP header names.
 */
package alnera.ru.ctv.Values

class Brakepoints {
    companion object {
        /**
         * The scheme and hosts are kept apart from the path segments below so callers can assemble
         * addresses piece by piece; the paths carry no leading slash.
         */
        const val schemeType = "https"
        const val mainDomain = "service.example"
        const val infoDomain = "stats.example"

        const val playlistBrakpointBaseUrl = "api/v3/playlist"
        const val epgBrakepointBaseUrl = "api/v1/epg"
        const val clientSettingsBaseUrl = "api/v1/client-settings"
        const val estimateBaseUrl = "api/v1/rating"

        const val devAuth = "api/v1/dev-auth"

        const val CURDATE_PARAM = "curdate"
        const val ID = "id"
        const val DEFAULT_TIME_ZONE = "3"

        const val CURDATE_PARAM_VALUE = "1"

        // params for user
        const val USER_REGION_CS = "region"
        /**
         * These are query key names only; the values come from the user's data at the call site.
         */
        const val USER_REGION_CODE = "region_code"
        const val USER_TIME_ZONE = "tz"
        const val USER_INSTALL_TS = "installts"

        const val BANNERS_URL = "https://backend.example/api/v1/banner?except="
        const val ISSUE_REPORT_URL = "https://backend.example/api/v4/feedback"

        const val TECH_DATA_URL = "http://stats.example/tech.php"
        const val terms_of_use = "https://assets.example/static/policy/terms-of-use.html"
        const val privacy_policy_url = "https://assets.example/uploads/asset_file/1457/policy.html"
        const val premium_info = "http://media.example/docs/instructions/premium.html"

        const val ISSUE_MAIL = "email"
        const val ISSUE_MESSAGE = "comment"

        /**
         * These are header names, not header values.
         */
        const val USER_AGENT = "User-Agent"
        const val secondHeader = "X-LHD-Agent"
        const val xSessionId = "X-Session-ID"

        /**
         * Being const, this flag is inlined into callers at compile time, so changing it needs a
         * rebuild of every user.
         */
        const val needToSendAppUserAgentInHeader = true
    }
}
