/*
 * Reports an EPG load, keyed by channel id and time zone: the JSON array with its hash,
 * notModified, a failed response as ResponseData, or an error message.
 */
package tv.alnera.adsmodule.netwoking

import org.json.JSONArray

/** Listener of AdsModule.loadEpgWithoutCycle. */
interface AdsModuleEpgCallback {
    fun epgLoaded(channelId: Int, timeZone: Int, hash: String, epg: JSONArray)

    fun notModified(channelId: Int, timeZone: Int)

    fun epgNotLoaded(channelId: Int, timeZone: Int, errorData: ResponseData)

    fun epgError(channelId: Int, timeZone: Int, error: String)
}
