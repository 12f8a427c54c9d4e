package tv.alnera.authlime.api

import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The device check's client: [rc] builds the service on the app's domain, [d] reads the device id from the
 * X-LHD-Agent header that the caller hands in, and [cea] sends a call in the background.
 */
object RC {
    fun rc(domain: String): AuthApi = Retrofit.Builder()
        .baseUrl("https://$domain/api/v4/")
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(AuthApi::class.java)

    fun d(params: Map<String, String>): String =
        runCatching { JSONObject(params["X-LHD-Agent"] ?: "").optString("device_id") }.getOrDefault("")

    fun <T> cea(call: Call<T>, callback: Callback<T>) = call.enqueue(callback)
}
