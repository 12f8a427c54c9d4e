/*
 * Shows a payment confirmation page in a WebView and reports the outcome to the calling activity
 * as an activity result. onCreate fits the app bar below the system bars and sets up a toolbar
 * with a close button. It then builds the page address from a template returned by
 * PaymentUrlManager, filling its placeholders from the intent extras. Reaching REDIRECT_URL sets
 * isPaySuccess, returns RESULT_OK and finishes the activity, while every other navigation is
 * passed to external apps. onDestroy reads isPaySuccess, so any other way of leaving ends as
 * RESULT_CANCELED.
 */
package tv.alnera.androidbillingmodule.service.strategy.yoomoney.yoomoneyWebView.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.google.android.material.appbar.AppBarLayout
import tv.alnera.androidbillingmodule.R
import tv.alnera.androidbillingmodule.service.strategy.yoomoney.yoomoneyWebView.data.PaymentUrlManager

class YooMoneyWebView : AppCompatActivity() {

    companion object {
        /**
         * Navigations are compared with this by exact string equality, so the URL must match it
         * character for character to count as success.
         */
        const val REDIRECT_URL = "lhd://lime.billing.redirect"
        /**
         * Intent extra keys whose values fill the {confirmation_token} and {pack_name}
         * placeholders of the payment URL template.
         */
        const val CONFIRMATION_TOKEN = "conformationTokenYooMoney"
        const val PACK_NAME = "packName"
        const val REQUEST_CODE = 8390439
    }

    private var toast: Toast? = null
    /**
     * Set to true only when REDIRECT_URL is reached; onDestroy checks it so that it does not
     * overwrite RESULT_OK with RESULT_CANCELED.
     */
    private var isPaySuccess = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_yoo_money_web_view)

        adjustAppBarWithInsets()
        setupActionBar()
        initWebView()
    }

    private fun adjustAppBarWithInsets() {
        val appBarLayout = findViewById<AppBarLayout>(R.id.appBarLayout)!!

        // Adds the top system bar inset as a top margin so the app bar is not drawn under the
        // status bar. The insets are returned unconsumed, so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(appBarLayout) { view, insets ->
            val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val params = view.layoutParams as ViewGroup.MarginLayoutParams

            params.setMargins(
                0,
                systemBarsInsets.top,
                0,
                0
            )

            view.layoutParams = params
            insets
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        val webView = findViewById<WebView>(R.id.web_view)!!

        with(webView.settings) {
            domStorageEnabled = true
            javaScriptEnabled = true
        }

        webView.webChromeClient = WebChromeClient()
        webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(
                view: WebView?,
                url: String,
                favicon: Bitmap?
            ) {
                // A second place to catch the redirect, for page loads that start without going
                // through shouldOverrideUrlLoading.
                if (url == REDIRECT_URL) {
                    view?.stopLoading()
                    isPaySuccess = true
                    setResult(RESULT_OK)
                    finish()
                }
            }

            @SuppressLint("NewApi")
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                // Any URL other than the redirect goes to tryOpenUrl. It always returns true, so
                // the WebView never loads that URL itself.
                return if (request?.url?.toString() == REDIRECT_URL) {
                    view?.stopLoading()
                    isPaySuccess = true
                    setResult(RESULT_OK)
                    finish()
                    false
                } else {
                    tryOpenUrl(request?.url.toString())
                }
            }

            // The older String overload, used on platform versions without the WebResourceRequest
            // callback; it follows the same rules.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                return if (url == REDIRECT_URL) {
                    view?.stopLoading()
                    isPaySuccess = true
                    setResult(RESULT_OK)
                    finish()
                    false
                } else {
                    tryOpenUrl(url)
                }
            }
        }

        val bundle = intent.extras
        // With no intent extras nothing is loaded, and the WebView stays blank.
        bundle?.let {
            val url = PaymentUrlManager.getPaymentUrl(applicationContext)

            if (url.isEmpty()) {
                Toast.makeText(
                    this,
                    "Не удалось связаться с сервером. Повторите попытку позже",
                    Toast.LENGTH_LONG
                ).show()
                finish()
                return
            }

            webView.loadUrl(
                url.replace("{deep_link}", REDIRECT_URL)
                    .replace("{confirmation_token}", bundle[CONFIRMATION_TOKEN].toString())
                    .replace("{pack_name}", bundle[PACK_NAME].toString())
            )
        }
    }

    private fun setupActionBar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)!!
        setSupportActionBar(toolbar)

        // The close button reports a cancellation explicitly, before the activity finishes.
        toolbar.setNavigationOnClickListener {
            setResult(RESULT_CANCELED)
            finish()
        }

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.icon_close)
    }

    /**
     * Hands the URL to any app that can open it, for example a bank app. If startActivity throws,
     * for instance because no app handles the URL, the user sees a toast. The method returns true
     * either way.
     */
    private fun tryOpenUrl(url: String?): Boolean {
        return try {
            val uri = url?.let { Uri.parse(it) }
            val intent = Intent(Intent.ACTION_VIEW, uri)
            startActivity(intent)
            true
        } catch (e: Exception) {
            // Cancels the previous toast so that repeated failures replace one message instead of
            // queuing several.
            toast?.cancel()
            // On Android S and later the toast gets a custom layout inflated below. Older versions
            // show a plain text toast with the bank_not_available string.
            toast = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                Toast(this)
            } else {
                Toast.makeText(
                    this,
                    R.string.bank_not_available,
                    Toast.LENGTH_SHORT
                )
            }
            toast?.let { toast ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    toast.view = layoutInflater.inflate(
                        R.layout.toast,
                        null
                    )
                    toast.duration = Toast.LENGTH_LONG
                }
                toast.show()
            }
            true
        }
    }

    override fun onDestroy() {
        // The RESULT_OK set on success must not be replaced, so the cancel result is set only when
        // the payment did not finish.
        if (!isPaySuccess) {
            setResult(RESULT_CANCELED)
        }
        super.onDestroy()
    }
}
