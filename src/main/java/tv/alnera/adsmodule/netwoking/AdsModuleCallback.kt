package tv.alnera.adsmodule.netwoking

import org.json.JSONArray
import org.json.JSONObject

/** Listener of AdsModule's ad config loads (api/v4/get-ads). */
interface AdsModuleCallback {
    fun adsLoaded(requestCode: Int, requestType: Int)

    fun adsNotLoaded(responseCode: Int, responseType: Int, errorData: ResponseData)

    fun adsError(errorCode: Int, errorType: Int, error: String)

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
