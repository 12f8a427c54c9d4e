/*
 * Shows a video page edge to edge in a WebView. It enables JavaScript, DOM storage and autoplay,
 * hides scrollbars and zoom, and ignores key events and over-scroll. Navigation to any URL other
 * than the current one is handed to an external activity. Page starts are reported to an optional
 * listener. Sizing follows a crop mode: each measure pass posts first to the view and then to its
 * parent. Once the parent has been laid out, the view's width is set either to the parent's width
 * or to a 16:9 width derived from the parent's height, and the view is centred.
 */
package alnera.ru.ctv.VideoPlayer

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.util.AttributeSet
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf

@SuppressLint("SetJavaScriptEnabled")
class VideoWebView(context: Context, attrs: AttributeSet?) : WebView(context, attrs) {

    private var videoWebViewListener: VideoWebViewListener? = null
    /**
     * Starts as MATCH, so the view fills the parent's width until another mode is applied.
     */
    private var currentCrop: CropWebView = CropWebView.MATCH

    fun setVideoWebViewListener(videoWebViewListener: VideoWebViewListener?) {
        this.videoWebViewListener = videoWebViewListener
    }

    init {
        webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                // Fires when loading begins, before the page has finished loading.
                videoWebViewListener?.onSuccess()
            }

            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                val link = request.url?.toString()
                // A null link or the page's own URL returns false, so the WebView loads it itself.
                // Any other URL goes to an ACTION_VIEW intent and is blocked here, even when
                // starting the activity throws.
                val isOverrided = link != null && getUrl() != link
                if (isOverrided)
                    try {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
                        ContextCompat.startActivity(context, intent, bundleOf())
                    } catch (_: Exception) { }
                return isOverrided
            }

            @Deprecated("Deprecated in Java")
            override fun shouldOverrideUrlLoading(view: WebView, urlLoading: String): Boolean {
                // Applies the same rule as the request-based overload above, for platforms that
                // call only the string version.
                val isOverrided = getUrl() != urlLoading
                if (isOverrided) {
                    try {
                        ContextCompat.startActivity(context, Intent(Intent.ACTION_VIEW, Uri.parse(urlLoading)), bundleOf())
                    } catch (_: Exception) { }
                }
                return isOverrided
            }
        }

        webChromeClient = object : WebChromeClient() {
            override fun getDefaultVideoPoster(): Bitmap {
               // A transparent 10x10 bitmap replaces the default poster that the WebView shows
               // before a video starts.
               return Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)
            }
        }

        with(getSettings()) {
            javaScriptEnabled = true
            domStorageEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            mediaPlaybackRequiresUserGesture = false
        }
        isHorizontalScrollBarEnabled = false
        isScrollbarFadingEnabled = false
        isNestedScrollingEnabled = false
        isVerticalScrollBarEnabled = false
        setScrollContainer(false)
        // 2 equals View.OVER_SCROLL_NEVER, so no over-scroll glow is drawn.
        setOverScrollMode(2)
        getSettings().setSupportZoom(false)
        getSettings().builtInZoomControls = false
        setBackgroundColor(Color.BLACK)
    }

    /**
     * Returning false without calling super keeps keys away from the page, leaving them to the
     * rest of the view hierarchy.
     */
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        // key events are not handled by this view
        return false
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Re-applies the stored crop on each measure pass; the work is posted, so layout params
        // are not changed during measurement itself.
        setCrop(currentCrop)
    }

    override fun overScrollBy(deltaX: Int, deltaY: Int, scrollX: Int, scrollY: Int, scrollRangeX: Int, scrollRangeY: Int, maxOverScrollX: Int, maxOverScrollY: Int, isTouchEvent: Boolean): Boolean {
        return false
    }

    fun setCrop(crop: CropWebView) {
        // Posting twice, first to this view and then to the parent, delays reading the parent's
        // size until it has been measured. With no parent, nothing happens.
        post {
            postCropToParent(this, crop)
        }
    }

    companion object {
        private fun applyCropLayout(parent: View, crop: CropWebView, videoWebView: VideoWebView) {
            val width = parent.width
            val height = parent.height
            val newWidth = if (crop == CropWebView.HEIGHT) {
                // Integer division runs first: a parent 1080 high gives 1080/9*16 = 1920, while
                // one 1000 high gives 111*16 = 1776 rather than 1777.
                height / 9 * 16 //resize for height
            } else width // resize for width

            val layoutParams = FrameLayout.LayoutParams(newWidth, height)
            // Height always follows the parent; centring means a width larger than the parent's is
            // cut equally on both sides.
            layoutParams.gravity = Gravity.CENTER
            videoWebView.setLayoutParams(layoutParams)
            // currentCrop changes only once the layout has been applied, so a measure pass before
            // then re-applies the previous mode.
            videoWebView.currentCrop = crop
        }

        private fun postCropToParent(videoWebView: VideoWebView, crop: CropWebView) {
            videoWebView.parent?.let {
                it as View
                it.post {
                    applyCropLayout(it, crop, videoWebView)
                }
            }
        }
    }
}
