/*
 * Shows an interactive overlay in a transparent WebView drawn over video. load opens a bundled
 * HTML page; when it finishes, the page receives the overlay URL through loadTeletarget, and a
 * loop starts sending a timestamp through postTime once a second. The page answers by calling
 * postMessage on the object registered as "WebView". Each distinct JSON message is moved to the
 * main thread, where handleMessage shows or hides the view, resizes it inside a 16:9 box fitted to
 * the screen, and forwards events to the HbbTeletargetCallback. Load, HTTP, SSL and page-reported
 * TIMEOUT errors set errorOccurred, which stops the loop until a ready message has arrived.
 */
package alnera.ru.ctv.hbbTeletarget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.net.http.SslError
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.ConsoleMessage
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import androidx.annotation.RequiresApi
import alnera.ru.domain.utils.LogD
import org.json.JSONException
import org.json.JSONObject
import tv.alnera.hbb.FtsHelper

@SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
class HbbTeletarget(context: Context) : WebView(context) {

    /**
     * onSuccess follows the page's ready message, onShow a show message on a hidden view, onClick
     * a show message on a view already visible, onTouch each touch down, and onError load failures
     * and page timeouts.
     */
    interface HbbTeletargetCallback {
        fun onClick()
        fun onShow()
        fun onSuccess()
        fun videoPlay()
        fun videoPause()
        fun onError(code: String?, description: String?)
        fun onTouch()
    }

    private var hbbTeletargetCallback: HbbTeletargetCallback? = null
    /**
     * Main-thread handler that owns the repeating postTime task; each
     * removeCallbacksAndMessages(null) on it cancels the loop.
     */
    private val runnableHandler = Handler(Looper.getMainLooper())
    internal var hbbUrl = ""
    /**
     * While true, a finished page load does not start the overlay, and the time loop stops unless
     * a ready message was already received.
     */
    internal var errorOccurred = false
    /**
     * Set by the first ready message and never reset here, so later load calls return at once and
     * errors no longer stop the loop.
     */
    private var isSuccessLoad = false
    private var ftsHelper: FtsHelper? = null
    /**
     * Minutes subtracted from the current time when ftsHelper gives no value; kept as text and
     * parsed on each tick.
     */
    private var userMinutes = "0"

    init {
        // The bridge is registered before any page loads so the page can call WebView.postMessage;
        // getMessage also sizes the 16:9 box and hides this view.
        addJavascriptInterface(getMessage(context), "WebView")
        webViewClient = object : WebViewClient() {

            @RequiresApi(Build.VERSION_CODES.N)
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Any error during loading skips both loadTeletarget and the time loop.
                if (errorOccurred) return
                // The result callback runs after the script returns, so postTime ticks begin only
                // once loadTeletarget has run.
                evaluateJavascript("javascript:loadTeletarget(\"$hbbUrl\")") { result ->
                    LogD.d("teletargetLog", "loadTeletarget $result")
                    startPostMessage()
                }
            }

            @RequiresApi(Build.VERSION_CODES.M)
            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)
                onError(error?.errorCode?.toString(), error?.description?.toString())
            }

            override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, response: WebResourceResponse?) {
                super.onReceivedHttpError(view, request, response)
                onError(response?.statusCode.toString(), response?.reasonPhrase)
            }

            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                super.onReceivedSslError(view, handler, error)
                onError("SSL", error?.toString())
            }

            // Returning true cancels every navigation the page starts, so the view stays on the
            // asset page.
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean = true

            @Deprecated("Deprecated in Java", ReplaceWith("true"))
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean = true
        }

        webChromeClient = object : WebChromeClient() {
            override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                // The page reports its own timeout by logging the exact text TIMEOUT, which is
                // handled like a load error.
                if (consoleMessage?.message() == "TIMEOUT") {
                    onError("TIMEOUT", null)
                }
                LogD.d("teletargetLog", "consoleMessage ${consoleMessage?.message()}/${consoleMessage?.lineNumber()}/${consoleMessage?.sourceId()}")
                return true
            }
        }

        clearCache(true)
        clearHistory()
        with(settings) {
            domStorageEnabled = true
            javaScriptEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            loadWithOverviewMode = true
            layoutAlgorithm = WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING
        }
        overScrollMode = View.OVER_SCROLL_NEVER
        isVerticalScrollBarEnabled = false
        isHorizontalScrollBarEnabled = false
        // View.post on an unattached view waits until it is attached, by which time the parent has
        // assigned layoutParams that can be widened.
        post {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        }
    }

    private fun getMessage(context: Context) : Messages {
        val displayMetrics = DisplayMetrics()
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        windowManager.defaultDisplay.getRealMetrics(displayMetrics)
        val displayHeight = displayMetrics.heightPixels
        val displayWidth = displayMetrics.widthPixels
        // Fits the largest 16:9 box using integer division: on 1920x1080 the height is 1920/16*9 =
        // 1080 and fits; on 2560x1080 it is 1440, too tall, so the box becomes 1080 high and
        // 1080/9*16 = 1920 wide.
        var rateHeight = displayWidth/16 * 9
        var rateWidth = displayWidth
        // The body runs at most once, since it sets rateHeight equal to displayHeight.
        while (rateHeight > displayHeight) {
            rateHeight = displayHeight
            rateWidth = displayHeight/9 * 16
        }
        // These offsets centre the box: 2560x1080 gives rateLeft (2560-1920)/2 = 320 and rateTop
        // 0.
        val rateTop = (displayHeight - rateHeight)/2
        val rateLeft = (displayWidth - rateWidth)/2

        LogD.d("teletargetLog", "displayHeight = $displayHeight\n" +
                "displayWidth = $displayWidth\n" +
                "rateHeight = $rateHeight\n" +
                "rateWidth = $rateWidth\n" +
                "rateTop = $rateTop\n" +
                "rateLeft = $rateLeft")
        setBackgroundColor(Color.TRANSPARENT)
        this.visibility = GONE

        LogD.d("teletargetLog", "initSize w=$width, h=$height, left=$left, top=$top")

        // JavascriptInterface calls arrive off the main thread, so each parsed message is posted
        // to it before any view state is touched.
        return Messages { json ->
            post { handleMessage(rateWidth, rateHeight, rateLeft, rateTop, json) }
        }
    }

    class Messages (private val callback: (JSONObject) -> Unit) {
        private var lastMessage = ""

        @JavascriptInterface
        @Throws(JSONException::class)
        fun postMessage(message: String) {
            // Only an exact repeat of the previous message is dropped; an invalid JSON string
            // throws JSONException before lastMessage changes.
            if (lastMessage != message) {
                callback(JSONObject(message))
                lastMessage = message
            }
        }
    }

    override fun destroy() {
        LogD.d("teletargetLog", "destroy")
        // The tick loop is cancelled first so it cannot call evaluateJavascript on a destroyed
        // view.
        runnableHandler.removeCallbacksAndMessages(null)
        super.destroy()
    }

    fun load(url: String, userMinutes: String, ftsHelper: FtsHelper, hbbTeletargetCallback: HbbTeletargetCallback?) {
        // After a ready message the loaded page is kept, and further load calls have no effect;
        // resume restarts the ticks instead.
        if (isSuccessLoad) return
        this.userMinutes = userMinutes
        this.ftsHelper = ftsHelper
        LogD.d("teletargetLog", "load")
        hbbUrl = url
        errorOccurred = false
        this.hbbTeletargetCallback = hbbTeletargetCallback
        loadUrl("file:///android_asset/teletarget.html")
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event?.action == MotionEvent.ACTION_DOWN) hbbTeletargetCallback?.onTouch()
        return super.onTouchEvent(event)
    }

    /**
     * Keeps the page loaded but stops the ticks and hides the view; clearing errorOccurred lets a
     * later resume tick again.
     */
    fun pause() {
        errorOccurred = false
        LogD.d("teletargetLog", "pause")
        runnableHandler.removeCallbacksAndMessages(null)
        this.visibility = GONE
    }

    /**
     * The page is not reloaded; ticks resume against whatever page is current, using the new
     * minute offset.
     */
    fun resume(userMinutes: String) {
        LogD.d("teletargetLog", "resume")
        this.userMinutes = userMinutes
        startPostMessage()
    }

    private fun handleMessage(rateWidth: Int, rateHeight: Int, rateLeft: Int, rateTop: Int, json: JSONObject) {
        LogD.d("teletargetLog", "message = $json")
        when {
            json.optString("type") == "ready" -> {
                isSuccessLoad = true
                hbbTeletargetCallback?.onSuccess()
            }

            json.optString("type") == "interactive" && json.optString("action") == "hide" -> {
                if (visibility != GONE) {
                    this.visibility = GONE
                    LogD.d("teletargetLog", "visibility = GONE")
                }
            }

            json.optString("type") == "interactive" && json.optString("action") == "show" -> {
                // A show message on a hidden view counts as a display and one on a visible view as
                // a click; an INVISIBLE view triggers neither.
                if (this.visibility == GONE) hbbTeletargetCallback?.onShow()
                if (this.visibility == VISIBLE) hbbTeletargetCallback?.onClick()
                this.visibility = VISIBLE
                LogD.d("teletargetLog", "visibility = VISIBLE")
            }

            json.optString("type") == "frame.resize" -> {
                val sizeBefore = "sizeBefore w=${this.width}, h=${this.height}, left=${this.left}, top=${this.top}"
                LogD.d("teletargetLog", sizeBefore)
                // Sizes are percentages of the 16:9 box: width "50" with rateWidth 1920 gives 960
                // px, and left "25" gives a margin of 480 plus rateLeft.
                val newWidth = (rateWidth * json.optString("width").toFloat()/100).toInt()
                val newHeight = (rateHeight * json.optString("height").toFloat()/100).toInt()
                val layoutParams = FrameLayout.LayoutParams(newWidth, newHeight)
                layoutParams.setMargins(((rateWidth * json.optString("left", "0").toFloat())/100 + rateLeft).toInt(), ((rateHeight * json.optString("top", "0").toFloat())/100 + rateTop).toInt(),0,0)
                this.layoutParams = layoutParams
                this.invalidate()

                // Layout has not run since the new parameters were set, so these values still show
                // the old size and position.
                val sizeAfter = "sizeAfter w=${this.width}, h=${this.height}, left=${this.left}, top=${this.top}"
                LogD.d("teletargetLog", sizeAfter)
            }

            json.optString("type") == "video.play" -> hbbTeletargetCallback?.videoPlay()
            json.optString("type") == "video.pause" -> hbbTeletargetCallback?.videoPause()
        }
    }

    internal fun onError(code: String?, description: String?) {
        LogD.d("teletargetLog", "$code $description")
        // The flag is set before the host is notified, and the next tick ends the loop unless
        // ready was already received.
        errorOccurred = true
        hbbTeletargetCallback?.onError(code, description)
    }

    /**
     * Cancelling any pending tick first means calls from onPageFinished, resume and the loop
     * itself never leave two loops running.
     */
    private fun startPostMessage() {
        runnableHandler.removeCallbacksAndMessages(null)
        if (errorOccurred && !isSuccessLoad) return
        // ftsHelper supplies the time when set; otherwise it is now minus userMinutes in
        // milliseconds, so "5" subtracts 300000 and unparsable text subtracts nothing.
        val time = ftsHelper?.getFts() ?: (System.currentTimeMillis() - (userMinutes.toLongOrNull()?.let { it * 60 * 1000 } ?: 0L))

        evaluateJavascript("javascript:postTime(\"$time\")") { result ->
            LogD.d("teletargetLog", "postTime $result")
        }

        // Reschedules itself every 1000 ms until pause, destroy, or an error before ready stops
        // it.
        runnableHandler.postDelayed(
            { startPostMessage() },
            1000L
        )
    }
}
