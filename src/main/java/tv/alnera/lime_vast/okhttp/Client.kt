/*
 * Builds OkHttp clients and requests for the ad code. The client stores cookies per host in
 * private SharedPreferences as Gson JSON. OkHttp calls the cookie jar itself: saveFromResponse
 * after a response and loadForRequest before sending, and the two share only that stored JSON,
 * keyed by host name. Each request carries the encoded WebView user agent and skips the HTTP
 * cache.
 */
package tv.alnera.lime_vast.okhttp

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import okhttp3.CacheControl
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request

class Client(private val context: Context) {

    private val cookieStorageKey = "COOKIE_STORAGE"

    /**
     * The preferences are looked up on each access rather than held, and the same file backs both
     * saving and loading.
     */
    private val cookieStorage: SharedPreferences
        get() = context.getSharedPreferences(cookieStorageKey, Context.MODE_PRIVATE)

    /**
     * Each call builds a new client with its own jar, but cookies outlive the client because they
     * live in preferences.
     */
    fun getClient() = OkHttpClient.Builder()
        .connectTimeout(10, TimeUnit.SECONDS)
        .readTimeout(5, TimeUnit.SECONDS)
        .writeTimeout(5, TimeUnit.SECONDS)
        .cookieJar(object : CookieJar {
            override fun loadForRequest(url: HttpUrl): List<Cookie> {
                return try {
                    val cookiesString = cookieStorage.getString(url.host, "")
                    (if (cookiesString!!.isNotEmpty()) {
                        val type = TypeToken.getParameterized(List::class.java, Cookie::class.java).type
                        Gson().fromJson<List<Cookie>>(cookiesString, type)
                    } else {
                        ArrayList()
                    }) as List<Cookie>
                } catch (e: Exception) {
                    ArrayList()
                }
            }

            override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
                try {
                    // Replaces the whole stored list for the host with this response's cookies
                    // instead of merging with it.
                    cookieStorage.edit().putString(url.host, Gson().toJson(cookies)).apply()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }).build()

    fun getRequest(url: String): Request =
        Request.Builder()
            .url(url)
            .addHeader("User-Agent", UserAgent().getUserAgent(context))
            .cacheControl(CacheControl.FORCE_NETWORK)
            .build()

}
