/*
 * Turns an ad configuration JSON array into an AdsMap that maps each known roll type to its list
 * of ads. Each array element has a "type" and a "data" array, and each ad in that array is read,
 * filtered by category and API level, and added to an AdList. Errors are handled at two levels. A
 * bad number or a missing "data" array is absorbed locally, while any other failure ends the whole
 * parse and returns whatever was stored so far.
 */
package app.tracking

import android.os.Build
import app.ads.AdCategory2
import dat.sdk.library.configurator.data.AdList
import dat.sdk.library.configurator.data.AdsMap
import dat.sdk.library.configurator.data.DataAds
import dat.sdk.library.configurator.enums.AdType
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.Locale

object AdsParser2 {
    @Suppress("UNCHECKED_CAST")
    fun parseAds(json: String): AdsMap {
        val adsMap = AdsMap()
        try {
            // Invalid JSON lands in the outer catch, so the result is an empty map.
            val rootArray = JSONArray(json)
            for (i in 0 until rootArray.length()) {
                val dataObject = rootArray.getJSONObject(i)
                val adTypeValue = dataObject.getString("type")
                var adData: JSONArray? = null
                try {
                    // Without "data", the type is still stored with an empty list.
                    adData = dataObject.getJSONArray("data")
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                val adList = AdList()

                adData?.let {
                    for (j in 0 until it.length()) {
                        val adObject = it.getJSONObject(j)
                        // A missing or non-numeric id becomes 0.
                        val id = adObject.optInt("id")
                        // Trimming and lowercasing make " Default " match "default".
                        val category = adObject.getString("category").trim().lowercase(Locale.getDefault())
                        val url = adObject.getString("value")
                        var callLimit = 0
                        // A non-numeric callLimit becomes 0, but a missing key throws
                        // JSONException, which aborts all remaining parsing.
                        try {
                            callLimit = adObject.getString("callLimit").toInt()
                        } catch (e: NumberFormatException) {
                            e.printStackTrace()
                        }
                        var sellerId = 0
                        try {
                            sellerId = adObject.getString("sellerId").toInt()
                        } catch (e: NumberFormatException) {
                            e.printStackTrace()
                        }

                        // Yandex ads are kept only on API 26 and above; older devices drop them.
                        val youSupportVastAndPlaceholders = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        val ad = when (category) {
                            "default" -> {
                                // The position is the list's size before adding. A default ad that
                                // follows one kept yandex ad gets 1.
                                DataAds.Ad(url, id, AdCategory2.DEFAULT, adList.size, callLimit, sellerId)
                            }
                            "yandex" -> {
                                if (youSupportVastAndPlaceholders) {
                                    // Yandex ads always get position 0.
                                    DataAds.Ad(url, id, AdCategory2.YANDEX, 0, callLimit, sellerId)
                                } else null
                            }
                            else -> null
                        } ?: continue

                        adList.add(ad)
                    }
                }

                // Ads of an unknown type are parsed and then discarded, because continue skips the
                // store.
                val adType = when (adTypeValue) {
                    "pre-roll" -> AdType.PRE_ROLL
                    "mid-roll" -> AdType.MID_ROLL
                    "pause-roll" -> AdType.PAUSE_ROLL
                    else -> continue
                }
                adsMap[adType] = adList
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return adsMap
    }
}
