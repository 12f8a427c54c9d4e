/*
 * Reports how an ad config load ended: success with its request code and type, a failed response
 * as ResponseData, or an error message.
 */
package tv.alnera.adsmodule.netwoking

import org.json.JSONArray
import org.json.JSONObject

/** Listener of AdsModule's ad config loads (api/v4/get-ads). */
interface AdsModuleCallback {
    fun adsLoaded(requestCode: Int, requestType: Int)

    fun adsNotLoaded(channelId: Int, timeZone: Int, errorData: ResponseData)

    fun adsError(channelId: Int, timeZone: Int, error: String)

    /**
     * Has an empty default body, so implementers need not override it.
     */
    fun dataLoaded(
        channelId: Int,
        timeZone: Int,
        epgHash: String,
        epgJson: JSONArray,
        tvisSourcesJson: JSONObject,
        tvisPauseJson: JSONArray?,
        tvisMidrollJson: JSONArray?
    ) {
    }
}
