/*
 * Shows a payment confirmation page in a WebView and turns its outcome into a fragment result for
 * the hosting activity. onCreateView reads the pack name and confirmation token, inflates the
 * layout, then wires the observer, app bar, toolbar and WebView in that order. initWebView fills
 * the URL template from PaymentUrlManager and loads it. The WebView callbacks and the close button
 * post into liveData, whose observer pops the back stack and publishes under
 * "yoo_money_fragment_request_key". Links other than the redirect go to an external app, and if
 * none can open them, NO_BANK is published instead.
 */
package tv.alnera.androidbillingmodule.service.strategy.yoomoney.yoomoneyWebView.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope

import com.google.android.material.appbar.AppBarLayout

import tv.alnera.androidbillingmodule.R
import tv.alnera.androidbillingmodule.service.EnumPurchaseState
import tv.alnera.androidbillingmodule.service.strategy.yoomoney.yoomoneyWebView.data.PaymentUrlManager

class YooMoneyWebViewFragment: Fragment() {

    /**
     * Success is signalled only when a navigation hits exactly this address, checked in both
     * shouldOverrideUrlLoading variants and in onPageStarted.
     */
    private val redirectUrl: String = "lhd://lime.billing.redirect"
    private var rootView: View? = null
    /**
     * Holds the template first and then the filled URL, so onError can tell failures of the main
     * page from other loads.
     */
    private var limeUrl: String = ""
    private var packName: String = ""
    private var confirmationToken: String? = null
    /**
     * null means the user closed the page, true means success and false means failure; every value
     * ends up in setResult(Boolean?).
     */
    private var liveData = MutableLiveData<Boolean?>()
    private var toast: Toast? = null
    /**
     * Set only by onError for the main page; it stops onPageFinished from locking the orientation.
     */
    private var isError: Boolean = false

    private fun adjustAppBarWithInsets() {
        rootView?.findViewById<AppBarLayout>(R.id.appBarLayout)?.let { appBarLayout ->
            ViewCompat.setOnApplyWindowInsetsListener(appBarLayout) { view, insets ->
                val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                // Pushes the app bar below the status bar by the top system-bar inset; returning
                // the insets unconsumed lets child views still receive them.
                val params = view.layoutParams as ViewGroup.MarginLayoutParams
                params.setMargins(0, systemBars.top, 0, 0)
                view.layoutParams = params
                insets
            }
        }
    }

    /**
     * Saved state wins over arguments when present; the cast to T is unchecked, so a wrong type
     * shows up only where the value is used.
     */
    private fun <T> getFromBundle(savedInstanceState: Bundle?, key: String): T? {
        return (savedInstanceState ?: arguments)?.getSerializable(key) as T?
    }

    /**
     * Publishes the state under the error key without popping the back stack, so the payment page
     * stays on screen.
     */
    private fun setResult(state: EnumPurchaseState) {
        activity?.supportFragmentManager?.setFragmentResult(
            "yoo_money_fragment_request_key",
            bundleOf("yoo_money_error_result" to state)
        )
    }

    /**
     * Pops first, then publishes; a null result sends an empty bundle, so the listener finds no
     * "yoo_money_result" key when the user closed the page.
     */
    private fun setResult(result: Boolean?) {
        activity?.supportFragmentManager?.popBackStack()
        activity?.supportFragmentManager
            ?.setFragmentResult(
                "yoo_money_fragment_request_key",
                if (result == null) bundleOf() else bundleOf("yoo_money_result" to result)
            )
    }

    private fun setupActionBar() {
        val toolbar = rootView?.findViewById<Toolbar>(R.id.toolbar)
        (requireActivity() as AppCompatActivity).setSupportActionBar(toolbar)
        (requireActivity() as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)
        (requireActivity() as AppCompatActivity).supportActionBar?.setDisplayShowTitleEnabled(false)
        (requireActivity() as AppCompatActivity).supportActionBar?.setHomeAsUpIndicator(R.drawable.icon_close)
        // Closing posts null, which setResult turns into an empty result bundle.
        toolbar?.setNavigationOnClickListener {
            liveData.postValue(null)
        }
    }

    /**
     * Only failures of the loaded payment URL count. A 404 on an image or on another page leaves
     * isError false and the page open.
     */
    private fun onError(url: String?) {
        if (url == limeUrl) {
            isError = true
            liveData.postValue(false)
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        val webView = rootView?.findViewById<android.webkit.WebView>(R.id.web_view)
        webView?.settings?.domStorageEnabled = true
        webView?.settings?.javaScriptEnabled = true
        webView?.webChromeClient = WebChromeClient()

        webView
            ?.webViewClient = object : WebViewClient() {

            @SuppressLint("NewApi")
            override fun shouldOverrideUrlLoading(
                webView: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                // The redirect posts true and consumes the navigation. Any other URL goes to
                // tryOpenUrl, which also returns true, so the WebView never follows a link itself.
                val requestUrl = request?.url?.toString()
                return if (requestUrl == redirectUrl) {
                    webView?.stopLoading()
                    liveData.postValue(true)
                    true
                } else tryOpenUrl(requestUrl)
            }

            // Same check for the String-based callback older platform versions call.
            override fun shouldOverrideUrlLoading(
                webView: WebView?,
                requestUrl: String?
            ): Boolean {
                return if (requestUrl == redirectUrl) {
                    webView?.stopLoading()
                    liveData.postValue(true)
                    true
                } else tryOpenUrl(requestUrl)
            }

            override fun onPageStarted(
                webView: WebView?,
                requestUrl: String,
                bitmap: Bitmap?
            ) {
                // Catches the redirect when a load starts without passing through
                // shouldOverrideUrlLoading.
                if (requestUrl == redirectUrl) {
                    webView?.stopLoading()
                    liveData.postValue(true)
                }
            }

            override fun onReceivedHttpError(
                webView: WebView?,
                request: WebResourceRequest?,
                errorResponse: WebResourceResponse?
            ) {
                super.onReceivedHttpError(webView, request, errorResponse)
                onError(request?.url?.toString())
            }

            override fun onReceivedError(
                webView: WebView?,
                errorCode: Int,
                description: String?,
                failingUrl: String?
            ) {
                super.onReceivedError(webView, errorCode, description, failingUrl)
                onError(failingUrl)
            }

            override fun onReceivedError(
                webView: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(webView, request, error)
                onError(request?.url?.toString())
            }

            override fun onReceivedSslError(
                webView: WebView?,
                handler: SslErrorHandler?,
                error: SslError?
            ) {
                // The base WebViewClient cancels the request on an SSL error; only a failure on
                // the main URL is then reported as false.
                super.onReceivedSslError(webView, handler, error)
                onError(error?.url)
            }

            @SuppressLint("SourceLockedOrientationActivity")
            override fun onPageFinished(view: WebView?, url: String?) {
                // After a load without a main-page error, locks portrait; launchWhenResumed delays
                // this until the fragment is resumed.
                if (! isError) {
                    lifecycleScope.launchWhenResumed {
                        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
                    }
                }
            }

        }
        // A missing token, pack name, context or template posts false instead of loading. Example:
        // "…&pack={pack_name}" with pack "Gold Pack" becomes "…&pack=Gold%20Pack"; only the pack
        // name is URI-encoded.
        limeUrl = PaymentUrlManager.getPaymentUrl(requireContext())
        if (!confirmationToken.isNullOrEmpty() && packName.isNotEmpty() && context != null && limeUrl.isNotEmpty()) {
            val lhdUrl = limeUrl
                .replace("{deep_link}", redirectUrl)
                .replace("{confirmation_token}", confirmationToken!!)
                .replace("{pack_name}", Uri.encode(packName))
            // Stored so onError compares against the exact URL that was loaded.
            limeUrl = lhdUrl
            webView?.loadUrl(lhdUrl)
        } else {
            liveData.postValue(false)
        }
    }

    @Suppress("DEPRECATION")
    @SuppressLint("ShowToast")
    private fun tryOpenUrl(requestUrl: String?): Boolean {
        // Hands the URL to any app that handles ACTION_VIEW; with no context nothing starts and no
        // toast is shown.
        try {
            context?.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse(requestUrl))
            )
        } catch (ex: Exception) {
            // if the bank app is not available
            // hide previous toast
            toast?.cancel()
            // From Android S on, the toast uses the custom R.layout.toast view; below that, a
            // plain text toast.
            toast = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                Toast(context).apply {
                    setView(layoutInflater.inflate(R.layout.toast, null))
                    duration = Toast.LENGTH_LONG
                }
            } else {
                Toast.makeText(context, R.string.bank_not_available, Toast.LENGTH_SHORT)
            }
            toast?.show()
            // Reported without popping, so the page stays open after the toast.
            setResult(EnumPurchaseState.NO_BANK)
        }
        // Returns true whether or not the intent started, so the WebView does not load the link
        // itself.
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Keeps the current pack name when the bundle has none; the token is overwritten and may
        // become null.
        packName = getFromBundle(savedInstanceState, "pack_name") ?: packName
        confirmationToken = getFromBundle(savedInstanceState, "confirmation_token")
        rootView = inflater.inflate(R.layout.activity_yoo_money_web_view, container, false)
        // Bound to the view lifecycle, so posted values reach setResult only while the view is at
        // least started.
        liveData.observe(viewLifecycleOwner) { result -> setResult(result) }
        adjustAppBarWithInsets()
        setupActionBar()
        // Must run after rootView is inflated and the fields are read, since it finds views in
        // rootView and uses packName and confirmationToken.
        initWebView()
        return rootView
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Copies the arguments into the saved state so getFromBundle finds the same keys after
        // recreation.
        arguments?.let { bundle: Bundle -> outState.putAll(bundle) }
    }

    companion object {

        @JvmStatic
        fun newInstance(packName: String?, confirmationToken: String?) =
            YooMoneyWebViewFragment().apply {
                // Keys match those read in onCreateView. Either value may be null, in which case
                // initWebView posts false.
                arguments = bundleOf(
                    "pack_name" to packName,
                    "confirmation_token" to confirmationToken
                )
            }
    }
}
