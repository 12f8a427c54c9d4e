/*
 * Fetches a VAST tag with OkHttp, converts the XML to JSON and then into a VastResult with Gson,
 * and reports the outcome through one of the VastListener callbacks. request arms workingListener
 * from vastListener and stop clears it, so responses that arrive after stop are dropped until the
 * next request. The wrapper field links successive requests: a wrapper response is kept until a
 * later response carries creatives, and its wrapper data is then copied onto that final result.
 * The callbacks run on OkHttp's callback thread, not on the caller's thread.
 */
package tv.alnera.lime_vast

import android.content.Context
import com.google.gson.Gson
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import p0wer.org.json.JSONObject
import p0wer.org.json.XML
import tv.alnera.lime_vast.data.VastResult
import tv.alnera.lime_vast.okhttp.Client
import tv.alnera.lime_vast.utils.Logger

class LimeVast(context: Context, private var vastListener: VastListener? = null) {

    private val client = Client(context)
    private val okHttpClient: OkHttpClient = client.getClient()
    /**
     * Null between stop and the next request, which silences callbacks from requests already in
     * flight.
     */
    private var workingListener: VastListener? = null
    /**
     * Holds the latest wrapper response; each new wrapper overwrites it, and network failures,
     * non-successful responses and stop clear it.
     */
    private var wrapper: VastResult? = null

    private fun generateVastResult(xml: String): VastResult? {
        // Parse failures here propagate as exceptions and are reported by the try block in
        // onResponse as a VAST generation error.
        val jsonObject: JSONObject = XML.toJSONObject(xml)
        return Gson().fromJson(jsonObject.toString(), VastResult::class.java)
    }

    fun request(url: String, isTvis: Boolean) {
        workingListener = vastListener

        val request = client.getRequest(url)

        okHttpClient.newCall(request).enqueue(object : Callback {

            override fun onFailure(call: Call, e: IOException) {
                Logger.log("vast error " + e.localizedMessage)
                wrapper = null
                workingListener?.onErrorResponse(e.localizedMessage ?: "On failure vast request")
            }

            override fun onResponse(call: Call, response: Response) {
                var result: VastResult? = null
                // For a non-successful status the body is never read, so the response is closed
                // here before reporting.
                if (!response.isSuccessful) {
                    Logger.log("vast error " + response.message)
                    wrapper = null
                    response.close()
                    workingListener?.onErrorResponse("Response is not successful")
                    return
                }

                val body = response.body
                if (body != null) {
                    // Signalled before parsing, so the listener learns that a body arrived even
                    // when the later checks reject it.
                    workingListener?.onSuccessResponse()
                    val xml = body.string()

                    try {
                        result = generateVastResult(xml)
                    } catch (e: Exception) {
                        workingListener?.onVastInitError("VAST generation error: " + e.localizedMessage)
                        return
                    }

                    // The checks run in a fixed order and each one ends the callback: missing
                    // vast, then noBanner, then missing ad, then no usable creative or wrapper.
                    if (result == null || result.vast == null) {
                        workingListener?.onVastInitError("VAST response doesn't contain vastResult or vast tag")
                        return
                    }

                    if (result.noBanner != null) {
                        workingListener?.onVastNoBanner("VAST response has no banner")
                        return
                    }

                    if (result.ad == null) {
                        workingListener?.onVastInitError("VAST doesn't contains Ad")
                    } else {

                        // TVIS needs nonLinearAds or a wrapper, while other ads also accept
                        // linearAds. For example, a response with only linearAds and no wrapper is
                        // rejected when isTvis is true but passes when it is false.
                        if (isTvis && ((result.creative?.nonLinearAds == null && result.ad.wrapper == null))
                        || !isTvis && ((result.creative?.nonLinearAds == null && result.creative?.linearAds == null && result.ad.wrapper == null))
                        ) {
                            // Fires the VAST error URL without waiting for it; its response is
                            // only closed and a failure is only logged.
                            if (result.vast.error != null) {
                                val errorRequest = Request.Builder()
                                    .url(result.vast.error)
                                    .build()
                                okHttpClient.newCall(errorRequest).enqueue(object : Callback {
                                    override fun onFailure(call: Call, e: IOException) {
                                        Logger.log("vast error tracking " + e.localizedMessage)
                                    }

                                    override fun onResponse(call: Call, response: Response) {
                                        response.close()
                                    }
                                })
                            }
                            workingListener?.onVastInitError(
                                if (isTvis) "No nonLinearAds or wrapper found for TVIS"
                                else "No linearAds or nonLinearAds or wrapper found for AD"
                            )
                            return
                        }

                        // A wrapper takes precedence over any creatives in the same response, and
                        // the tag URL is handed back so the next request runs on this same
                        // instance.
                        if (result.ad.wrapper != null) {
                            wrapper = result
                            workingListener?.onWrapperFound(result.ad.wrapper?.vastAdTagURI)
                        } else {
                            if (result.creative == null) {
                                workingListener?.onVastInitError("VAST doesn't contains any creatives")
                            } else {
                                // Only the most recent wrapper is attached, because the field is
                                // overwritten on each wrapper hop; it is cleared so a later
                                // unrelated result does not inherit it.
                                if (wrapper != null) {
                                    val lastWrapper = wrapper?.vast?.ad?.wrapper
                                    result.wrapper = lastWrapper
                                    wrapper = null
                                }
                                workingListener?.onVastInitComplete(result)
                            }
                        }
                    }
                } else {
                    workingListener?.onErrorResponse("Request was successful, but response body is not available")
                }
            }
        })
    }

    fun stop() {
        workingListener = null
        wrapper = null
    }
}
