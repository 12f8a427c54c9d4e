package tv.alnera.hbb.player

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import org.json.JSONObject
import tv.alnera.hbb.FtsHelper
import tv.alnera.hbb.utils.Time
import tv.alnera.lime_vast.data.jsonWrapper.creative.MappedCreative

/**
 * The web view that shows a TVIS / VPAID page: it loads playerConfig's page with the VpaidTracking
 * bridge, reports the page's end of load and any navigation away from it, and hands the page the
 * creative's parameters and the player's time.
 */
class WebViewPlayer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : WebView(context, attrs) {
    var playerConfig: PlayerConfig? = null
    private var creative: MappedCreative? = null
    private var ftsHelper: FtsHelper? = null

    fun setCreative(creative: MappedCreative?) {
        this.creative = creative
    }

    fun setFtsHelper(ftsHelper: FtsHelper?) {
        this.ftsHelper = ftsHelper
    }

    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    fun load(tvMode: Boolean, callback: WebClientCallback) {
        val config = playerConfig ?: throw IllegalStateException("no player config")
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.mediaPlaybackRequiresUserGesture = false
        isFocusable = tvMode || config.isFocusAllow
        addJavascriptInterface(VpaidScriptInterface(callback), VpaidScriptInterface.interfaceName)
        webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                val parameters = creative?.nonLinearAds?.nonLinear?.adParameters?.adParameters ?: "{}"
                val time = ftsHelper?.getFts() ?: Time.current
                evaluateJavascript("window.initAd && initAd((function(p){try{return JSON.parse(p)}catch(e){return p}})(${JSONObject.quote(parameters)}), $time)", null)
                callback.pageFinished()
            }

            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                callback.openUrl()
                return false
            }
        }
        loadUrl(config.pageUrl)
    }

    /** The page has grown or shrunk: it scrolls back to its top-left corner. */
    fun onExpanded() {
        scrollTo(0, 0)
    }
}
