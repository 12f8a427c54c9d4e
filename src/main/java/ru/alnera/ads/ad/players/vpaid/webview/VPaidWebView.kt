/*
 * Hosts a VPAID ad creative in a transparent, non-scrolling WebView and drives it from native code
 * by evaluating scripts against window.top.myAdController. The caller first calls load, which
 * stores the ad URL and tracking callback, exposes a VPaidTrackingInterface to the page as
 * Android, and loads the rebuilt URL; show, pause, resume, stop and setAdVolume then send player
 * commands and switch visibility. The client reports chosen load failures to the callback, picking
 * a no-ad or a show error by whether show has run, and hands any other navigated URL to an
 * external activity. Requests whose Origin header equals the ad page's scheme and authority are
 * replayed natively over HttpsURLConnection, with CORS headers added when the server sent none.
 */
package ru.alnera.ads.ad.players.vpaid.webview

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Message
import android.view.View
import android.webkit.CookieManager
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebStorage
import android.webkit.WebView

import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.webkit.WebResourceErrorCompat
import androidx.webkit.WebViewClientCompat

import java.io.ByteArrayInputStream
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

import javax.net.ssl.HttpsURLConnection

import ru.alnera.ads.utils.AdsLogger

@SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
internal class VPaidWebView(private val context: Context) : WebView(context) {
    /**
     * Set when a page finishes loading; nothing in this class resets it to false.
     */
    private var isLoaded = false
    /**
     * Turns true on the first show call and stays true, so every later load error goes to
     * onAdPodShowError instead of onNoAdError.
     */
    private var isShowStarted = false

    /**
     * Set by load; while null, errors from the client reach no listener.
     */
    private var callback: VPaidTrackingCallback? = null
    /**
     * The ad URL as passed to load, before addParamsToUrl rebuilds it. It is the base for the CORS
     * origin and the one URL allowed to load in place; while empty, getPageUrl fails and returns
     * null.
     */
    private var url: String = ""

    init {
        // Starts transparent and hidden; only show or resume make it visible.
        setBackgroundColor(Color.TRANSPARENT)
        visibility = GONE

        setWebViewClient(object : WebViewClientCompat() {
            override fun onPageFinished(view: WebView?, url: String?) {
                // Marked before calling super so the flag is set even if the base handler throws.
                isLoaded = true
                AdsLogger.e("ads_vpaid_webview", "onPageFinished $url")
                super.onPageFinished(view, url)
                AdsLogger.e("ads_vpaid_webview", "updateState #1 hashCode: ${hashCode()}")
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                AdsLogger.e("ads_vpaid_webview", "onPageStarted $url")
                super.onPageStarted(view, url, favicon)
            }

            override fun onReceivedError(
                view: WebView?,
                errorCode: Int,
                description: String?,
                failingUrl: String?
            ) {
                // These network errors are logged and dropped: they never reach the callback, so
                // the ad is not failed because of them.
                when (description) {
                    "net::ERR_TUNNEL_CONNECTION_REFUSED" -> {
                        AdsLogger.e("ads_vpaid_webview", "onReceivedError ignored: $description")
                        return
                    }

                    "net::ERR_NAME_NOT_RESOLVED",
                    "net::ERR_CONNECTION_REFUSED",
                    "net::ERR_HTTP2_PROTOCOL_ERROR" -> {
                        AdsLogger.e("ads_vpaid_webview", "onReceivedError ignored: $description")
                        return
                    }

                    "net::ERR_FAILED",
                    "net::ERR_BLOCKED_BY_ORB",
                    "net::ERR_UNKNOWN_URL_SCHEME" -> {
                        AdsLogger.e("ads_vpaid_webview", "onReceivedError ignored: $description")
                        return
                    }

                    "net::ERR_CLEARTEXT_NOT_PERMITTED" -> {
                        AdsLogger.e("ads_vpaid_webview", "onReceivedError ignored: $description")
                        return
                    }
                }

                AdsLogger.e("ads_vpaid_webview", "onReceivedError ${hashCode()}  ${description}")
                // An empty response, or a description exactly equal to ERR_HTTP2_PROTOCOL_ERROR,
                // is a loading error; anything else is a no-ad error before show and a show error
                // after it.
                when (description) {
                    "net::ERR_EMPTY_RESPONSE",
                    "ERR_HTTP2_PROTOCOL_ERROR" -> {
                        callback?.onLoadingError(cause = description)
                    }

                    else -> {
                        if (isShowStarted) {
                            // A null description becomes the text "null" here.
                            callback?.onAdPodShowError(description.toString())
                        } else {
                            callback?.onNoAdError(description.toString())
                        }
                        super.onReceivedError(view, errorCode, description, failingUrl)
                    }
                }

            }

            // Newer overload with the same ignore list as the legacy one, plus a main-frame check
            // before the callback is told.
            @RequiresApi(Build.VERSION_CODES.M)
            override fun onReceivedError(
                view: WebView,
                request: WebResourceRequest,
                error: WebResourceErrorCompat
            ) {
                when {
                    error.description == "net::ERR_TUNNEL_CONNECTION_REFUSED" -> {
                        AdsLogger.e(
                            "ads_vpaid_webview",
                            "onReceivedError ignored: ${error.description}"
                        )
                        return
                    }

                    error.description == "net::ERR_NAME_NOT_RESOLVED" ||
                            error.description == "net::ERR_CONNECTION_REFUSED" ||
                            error.description == "net::ERR_HTTP2_PROTOCOL_ERROR" -> {
                        AdsLogger.e(
                            "ads_vpaid_webview",
                            "onReceivedError ignored: ${error.description} code: ${error.errorCode}"
                        )
                        return
                    }

                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (error.description == "net::ERR_BLOCKED_BY_ORB" ||
                            error.description == "net::ERR_FAILED" || error.description == "net::ERR_UNKNOWN_URL_SCHEME") -> {
                        AdsLogger.e(
                            "ads_vpaid_webview",
                            "onReceivedError ignored: ${error.description}"
                        )
                        return
                    }

                    error.description == "net::ERR_CLEARTEXT_NOT_PERMITTED" -> {
                        AdsLogger.e(
                            "ads_vpaid_webview",
                            "onReceivedError ignored: ${error.description}"
                        )
                        return
                    }
                }

                AdsLogger.e(
                    "ads_vpaid_webview",
                    buildString {
                        append("\" ")
                        append(hashCode())
                        append(" ")
                        append(error.description?.toString())
                    }
                )

                // Failures of subresources such as images or scripts are only logged; only
                // main-frame failures reach the callback.
                if (!request.isForMainFrame) {
                    return
                }

                when (error.description) {
                    "net::ERR_EMPTY_RESPONSE",
                    "ERR_HTTP2_PROTOCOL_ERROR" -> {
                        callback?.onLoadingError(cause = error.description.toString())
                    }

                    else -> {
                        if (isShowStarted) {
                            callback?.onAdPodShowError(error.description?.toString() ?: "null")
                        } else {
                            callback?.onNoAdError(error.description?.toString() ?: "null")
                        }
                        super.onReceivedError(view, request, error)
                    }
                }
            }

            // HTTP status errors are only logged and never reported to the callback, so a 404 on
            // the ad page does not fail the ad by itself.
            override fun onReceivedHttpError(
                view: WebView,
                request: WebResourceRequest,
                errorResponse: WebResourceResponse
            ) {
                val reasonPhrase: String? = errorResponse.reasonPhrase
                val statusCode: Int = errorResponse.statusCode

                val requestUrl: Uri? = request.url
                val method: String? = request.method

                AdsLogger.e(
                    "ads_vpaid_webview",
                    "onReceivedHttpError reasonPhrase: $reasonPhrase status code: $statusCode" +
                            " request: $requestUrl method: $method"
                )

                super.onReceivedHttpError(view, request, errorResponse)
            }

            override fun onReceivedSslError(
                view: WebView?,
                handler: SslErrorHandler?,
                error: SslError?
            ) {
                AdsLogger.e("ads_vpaid_webview", "onReceivedSslError ${hashCode()} $error")
                // Any certificate error cancels that load instead of proceeding; the failure is
                // only logged and not passed to the callback.
                handler?.cancel()
            }

            override fun onTooManyRedirects(
                view: WebView?,
                cancelMsg: Message?,
                continueMsg: Message?
            ) {
                AdsLogger.e("ads_vpaid_webview", "onTooManyRedirects ${hashCode()} $cancelMsg $continueMsg")
                super.onTooManyRedirects(view, cancelMsg, continueMsg)
            }

            override fun shouldInterceptRequest(
                view: WebView?,
                request: WebResourceRequest?
            ): WebResourceResponse? {
                // Logs the URL and all headers of every request the page makes.
                AdsLogger.d("RMP_WEBVIEW_FULL_REQUEST", "URL: ${request?.url}, Headers: ${request?.requestHeaders}")
                return when {
                    // A null from handleCorsRequest falls back to the WebView's own network load,
                    // so interception failures do not block the request.
                    shouldHandleCorsRequest(request) -> handleCorsRequest(request)
                    else -> super.shouldInterceptRequest(view, request)
                }
            }

            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest
            ): Boolean {
                // Any URL other than the stored ad URL, such as a click-through, is sent to an
                // external app with ACTION_VIEW and blocked here by returning true. The result
                // stays true even when no activity can open it, so the WebView never navigates
                // away from the creative.
                var result = false
                val url: String? = request.url?.toString()
                if (url != null && this@VPaidWebView.url != url) {
                    val intent = Intent(Intent.ACTION_VIEW, url.toUri())
                    kotlin.runCatching {
                        ContextCompat.startActivity(context, intent, bundleOf())
                    }.onFailure {
                        AdsLogger.e("ads_vpaid_webview", "open url failed: $it")
                    }
                    result = true
                }
                return result
            }

            @Deprecated("Deprecated in Java")
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                var result = false
                // Same rule as the request-based overload, for WebView versions that still call
                // this one.
                if (this@VPaidWebView.url != url) {
                    val intent = Intent(Intent.ACTION_VIEW, url.toUri())
                    kotlin.runCatching {
                        ContextCompat.startActivity(context, intent, bundleOf())
                    }.onFailure {
                        AdsLogger.e("ads_vpaid_webview", "open url failed: $it")
                    }
                    result = true
                }
                return result
            }
        })

        // Every resource is fetched from the network and none is reused from the cache.
        settings.cacheMode = WebSettings.LOAD_NO_CACHE //load no cache

        //Clear data from previous session
        WebStorage.getInstance().deleteAllData()
        // Clears web storage, cache, form data, history and SSL choices so nothing from an earlier
        // ad carries into this one; storage and cache are shared by all WebViews in the app.
        clearCache(true)
        clearFormData()
        clearHistory()
        clearSslPreferences()

        // Stretch to match the parent once laid out
        post {
            // -1 is MATCH_PARENT. It runs posted because layoutParams are usually null until the
            // view is added to a parent.
            if (layoutParams != null) {
                layoutParams.width = -1
                layoutParams.height = -1
            }
        }

        settings.domStorageEnabled = true
        // Scripts drive the VPAID controller, and the next line lets playAd start video with no
        // user tap.
        settings.javaScriptEnabled = true
        settings.loadWithOverviewMode = true
        settings.mediaPlaybackRequiresUserGesture = false

        // Scroll bars, scrolling, over-scroll and zoom are all off so the creative stays fixed in
        // its frame.
        isHorizontalScrollBarEnabled = false
        isScrollbarFadingEnabled = false
        isNestedScrollingEnabled = false
        isVerticalScrollBarEnabled = false
        isScrollContainer = false
        overScrollMode = View.OVER_SCROLL_NEVER
        settings.setSupportZoom(false)
        settings.builtInZoomControls = false

        setLayerType(View.LAYER_TYPE_HARDWARE, Paint())

        // removeAllCookies clears cookies for every WebView in the app; then first- and
        // third-party cookies are accepted for the creative's trackers.
        CookieManager.getInstance().apply {
            removeAllCookies(null)
            kotlin.runCatching {
                flush()
            }.onFailure {
                // A failed flush is only printed and does not stop the cookie setup.
                it.printStackTrace()
            }
            setAcceptCookie(true)
            setAcceptThirdPartyCookies(this@VPaidWebView, true)
        }

        // Applied last, so it can override any setting made above.
        WebViewConfig.configureWebView(this)
    }

    fun pause() {
        AdsLogger.e("ads_vpaid_webview", "window.top.myAdController.pauseAd()")
        // The result callback is empty, so the script's return value and any script error are
        // ignored; the view is then hidden.
        evaluateJavascript("window.top.myAdController.pauseAd()") { }
        visibility = GONE
    }

    fun resume() {
        AdsLogger.e("ads_vpaid_webview", "window.top.myAdController.playAd()")
        evaluateJavascript("window.top.myAdController.playAd()") { }
        visibility = VISIBLE
    }

    fun stop() {
        AdsLogger.e("ads_vpaid_webview", "window.top.myAdController.stopAd()")
        AdsLogger.e("ads_bug", "stop was called in VpaidWebView")
        // The completion callback only logs; the view is hidden at once, without waiting for
        // stopAd to finish.
        evaluateJavascript("window.top.myAdController.stopAd()") {
            AdsLogger.e("ads_bug", "stop was complete in VpaidWebView")
        }
        visibility = GONE
    }

    fun show() {
        // Set before playing so any load error that follows is reported as a show error.
        isShowStarted = true

        AdsLogger.e("ads_vpaid_webview", "window.top.myAdController.playAd()")
        evaluateJavascript("window.top.myAdController.playAd()") { }
        visibility = VISIBLE
        // Reapplies MATCH_PARENT, since layout params may have been set after the posted task from
        // init ran.
        post {
            if (layoutParams != null) {
                layoutParams.width = -1
                layoutParams.height = -1
            }
        }
    }

    /**
     * Must run before show. The interface is added before loadUrl because injected objects appear
     * to scripts only after the next page load.
     */
    fun load(url: String, callback: VPaidTrackingCallback) {
        this.url = url

        AdsLogger.e("ads_vpaid_webview", "Add new js inteface. WebView hashCode: ${this.hashCode()}")
        this.callback = callback
        callback?.let {
            addJavascriptInterface(VPaidTrackingInterface(it), "Android")
        }

        // The page loads the rebuilt URL, while this.url keeps the raw input.
        this.loadUrl(addParamsToUrl(url))
    }


    /**
     * Rebuilds the URL from scheme, authority, path and decoded query values; the builder encodes
     * them again and drops any fragment. A name that repeats keeps only its first value:
     * "?x=1&x=2" becomes "?x=1", since names come from a set and getQueryParameter returns the
     * first match.
     */
    private fun addParamsToUrl(urlString: String): String {
        val uri = urlString.toUri()
        val scheme = uri.scheme
        val host = uri.authority
        val path = uri.path
        val queryParams = uri.queryParameterNames

        val builder = Uri.Builder()
            .scheme(scheme)
            .authority(host)
            .path(path)

        queryParams.forEach { paramName ->
            val paramValue = uri.getQueryParameter(paramName)
            builder.appendQueryParameter(paramName, paramValue)

        }

        val urlWithParams = builder
            .build()
            .toString()

        AdsLogger.e("ads_vpaid_webview", "input url: $urlString")
        AdsLogger.e("ads_vpaid_webview", "output url: $urlWithParams")

        return urlWithParams
    }

    /**
     * Do not scroll the page with the mouse or finger
     */
    override fun overScrollBy(
        deltaX: Int,
        deltaY: Int,
        scrollX: Int,
        scrollY: Int,
        scrollRangeX: Int,
        scrollRangeY: Int,
        maxOverScrollX: Int,
        maxOverScrollY: Int,
        isTouchEvent: Boolean
    ): Boolean {
        // Skipping super means the scroll delta is never applied.
        return false
    }

    fun setAdVolume(volume: Float) {
        AdsLogger.e("ads_vpaid_webview", "window.myAdController.setVolume($volume)")
        // The Float is written into the script as is, e.g. 0.5f gives setVolume(0.5).
        evaluateJavascript("window.top.myAdController.setVolume($volume)") { }
    }

    fun setTransparentBackground(isTransparent: Boolean) {
        AdsLogger.e("ads_vpaid_webview", "setTransparentBackground (isTransparent = $isTransparent)")
        if (isTransparent) {
            setBackgroundColor(Color.TRANSPARENT)
        } else {
            // Non-transparent means a black backdrop behind the creative.
            setBackgroundColor(Color.BLACK)
        }
    }

    /**
     * Creates CORS preflight response for OPTIONS requests
     */
    private fun createCorsPreflightResponse(): WebResourceResponse {
        // With no valid page origin, it returns a response with null MIME type, encoding and body.
        val pageUrl = getPageUrl() ?: return WebResourceResponse(null, null, null)

        // Echoes the exact page origin rather than "*", because CORS does not accept a wildcard
        // origin when credentials are allowed.
        val corsHeaders = mapOf(
            "Access-Control-Allow-Origin" to pageUrl,
            "Access-Control-Allow-Methods" to "GET, POST, OPTIONS",
            "Access-Control-Allow-Headers" to "Content-Type",
            "Access-Control-Allow-Credentials" to "true",
            "Vary" to "Origin"
        )

        // A preflight needs only headers, so the body is a zero-length stream.
        val emptyInputStream: InputStream = ByteArrayInputStream(ByteArray(0))

        return WebResourceResponse(
            "text/plain",
            "UTF-8",
            HttpURLConnection.HTTP_OK,
            "OK",
            corsHeaders,
            emptyInputStream
        )
    }


    private fun getPageUrl(): String? {
        return try {
            val originUrl = URL(url)
            "${originUrl.protocol}://${originUrl.authority}" // scheme://authority of the loaded page
        } catch (e: Exception) {
            null
        }
    }

    private fun shouldHandleCorsRequest(request: WebResourceRequest?): Boolean {
        // The page's own requests carry the page origin as Origin. When there is no Origin header
        // and no page origin, both are null and the check passes, but handleCorsRequest then
        // returns null at the page-origin lookup, so the WebView loads the request itself.
        return request?.requestHeaders?.get("Origin") == getPageUrl()
    }

    private fun handleCorsRequest(request: WebResourceRequest?): WebResourceResponse? {
        return try {
            // A request with no URL is left to the WebView.
            val urlString = request?.url?.toString() ?: return null

            val originUrl = URL(urlString)
            // A plain http URL gives a connection that is not HttpsURLConnection, so the cast
            // throws and the catch below returns null.
            val newConnection = originUrl.openConnection() as HttpsURLConnection

            // Copies every request header except Origin, which is set to the page origin below.
            request.requestHeaders?.forEach { (key, value) ->
                if (!key.equals("Origin", ignoreCase = true)) {
                    newConnection.setRequestProperty(key, value)
                }
            }

            val pageUrl = getPageUrl() ?: return null

            newConnection.setRequestProperty("Origin", pageUrl)

            val isPreflightRequest = request.method.equals("OPTIONS", ignoreCase = true)

            // Preflights are answered locally; the opened connection is never connected.
            if (isPreflightRequest) {
                return createCorsPreflightResponse()
            }

            // Requests with a body cannot be replayed here; let the WebView send them itself
            if (!(request.method ?: "GET").equals("GET", ignoreCase = true) &&
                !request.method.equals("HEAD", ignoreCase = true)
            ) {
                return null
            }

            // Only GET or HEAD get here; a null method is treated as GET.
            newConnection.requestMethod = request.method ?: "GET"

            // Network failures here, such as an unreachable host, are caught below and fall back
            // to the WebView's own load.
            newConnection.connect()

            processCorsResponse(newConnection)

        } catch (e: Exception) {
            AdsLogger.e("RMP_WEBVIEW_ERROR", "CORS handling error: $e")
            null
        }
    }

    /**
     * Header names are case-insensitive, so the lookup ignores case.
     */
    private fun <V> Map<String, V>.keyContains(key: String): Boolean {
        return filterKeys {
            it.equals(key, ignoreCase = true)
        }.isNotEmpty()
    }

    private fun processCorsResponse(connection: HttpsURLConnection): WebResourceResponse? {
        // Keep only the first value of every named header
        val responseHeaders = connection.headerFields
            .filterKeys { it != null }
            .flatMap { entry -> entry.value.map { entry.key!! to it } }
            .groupBy({ it.first }, { it.second })
            .mapValues { it.value.first() }
            .toMutableMap()

        // 1) Check Access-Control-* headers
        val hasAccessControlHeader = responseHeaders.keys.any { key ->
            key.startsWith("Access-Control-")
        }
        // Keeps only the media type, e.g. "text/html; charset=utf-8" gives "text/html"; with no
        // content type it becomes application/octet-stream.
        val mimeType = connection.contentType?.split(";")?.get(0) ?: "application/octet-stream"
        // The prefix check is case-sensitive, unlike keyContains.
        if (hasAccessControlHeader) {
            // Response already contains CORS headers -> pass through
            return WebResourceResponse(
                mimeType, // MIME type
                connection.contentEncoding ?: "UTF-8",  // Encoding
                connection.responseCode,    // HTTP status
                connection.responseMessage, // Reason phrase
                responseHeaders,            // Keep all original headers
                connection.inputStream      // Body stream
            )
        }

        // 2) If no Access-Control-* found, we must add CORS ourselves
        val pageUrl = getPageUrl() ?: return WebResourceResponse(
            connection.contentType,
            connection.contentEncoding,
            connection.responseCode,
            connection.responseMessage,
            responseHeaders,
            connection.inputStream
        )

        // Each header is added only when no key matches it ignoring case, so a value from the
        // server is never overwritten.
        responseHeaders.apply {
            if (!keyContains("Access-Control-Allow-Origin")) {
                put("Access-Control-Allow-Origin", pageUrl)
            }
            if (!keyContains("Access-Control-Allow-Credentials")) {
                put("Access-Control-Allow-Credentials", "true")
            }
            if (!keyContains("Vary")) {
                put("Vary", "Origin")
            }
        }

        // Reading inputStream throws for status 400 and above; handleCorsRequest catches that and
        // returns null, so error responses are left to the WebView.
        return WebResourceResponse(
            mimeType,
            connection.contentEncoding ?: "UTF-8",
            connection.responseCode,
            connection.responseMessage,
            responseHeaders,
            connection.inputStream
        )
    }
}
