package urlutils

import android.net.Uri
import core.Tracker

object UrlBuilder {

    /**
     * Fill in the url placeholders and append 'dat_id' and 'ver' to url
     *
     * @param url Initial URL
     * @return Complete URL
     */
    fun appendDefaultParams(url: String): String {
        var url = url
        // {{DAT_ID}} is filled first, then any other {{NAME}} placeholder is removed.
        // Tracker.datId must be non-null here, or the !! throws.
        url = url.replace("\\{\\{DAT_ID\\}\\}".toRegex(), Tracker.datId!!)
        url = url.replace("\\{\\{\\w*\\}\\}".toRegex(), "")
        var result: String
        try {
            val builder = Uri.parse(url).buildUpon()
            builder.appendQueryParameter("ver", "10102")
            builder.appendQueryParameter("dat_id", Tracker.datId)
            result = builder.build().toString()
        } catch (e: Exception) {
            result = url
        }
        return result
    }

    /**
     * Build tracker / ad / stub URL
     *
     * @param apiName - origin of the tracker / ads / stubs API
     * @param bundleId - app bundle ID
     * @param sid - session ID
     * @param streamId - stream ID
     * @param datId - DAT ID
     * @return complete URL
     */
    fun buildStreamUrl(apiName: String?, bundleId: String?, sid: String?, streamId: String?, datId: String?): String {
        // With no scheme or authority set, the built string starts with '/' before apiName;
        // substring(1) drops that character.
        val initialUri = Uri.Builder().appendEncodedPath(apiName)
            .appendQueryParameter("bundle_id", bundleId)
            .appendQueryParameter("sid", sid)
            .appendQueryParameter("stream_id", streamId)
            .appendQueryParameter("dat_id", datId)
            .appendQueryParameter("ver", "10102")
            .build().toString().substring(1)
        return initialUri
    }
}
