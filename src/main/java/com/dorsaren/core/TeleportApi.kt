/*
 * Builds its collaborators once at construction and routes every public call to them. execute goes
 * through the dispatcher, which wraps a WebRequestHandler over the WebView facade and the HTTP
 * handler. buffering and peering-mode reads and writes go straight to the facade. release reaches
 * only the dispatcher.
 */
package com.dorsaren.core

import android.content.Context
import androidx.annotation.AnyThread
import com.squareup.moshi.Moshi
import com.dorsaren.core.http.HttpRequestHandler
import com.dorsaren.core.metrics.DummyTimeMilestoneMeasurer
import com.dorsaren.core.metrics.TimeMilestoneMeasurer
import com.dorsaren.core.utils.Time
import com.dorsaren.core.utils.moshi.buildConfigured
import com.dorsaren.core.webview.WebRequestHandler
import com.dorsaren.core.webview.WebViewFacade

@AnyThread
class TeleportApi(context: Context, configuration: TeleportConfiguration) {

    private val httpRequestHandler = HttpRequestHandler(OkHttpProvider)
    private val moshi = Moshi.Builder().buildConfigured()
    private val time = Time()
    private val timeMilestoneMeasurer: TimeMilestoneMeasurer = DummyTimeMilestoneMeasurer
    /**
     * Properties initialize top to bottom, so moshi, the measurer and time must stay declared
     * above the facade that takes them.
     */
    private val webViewFacade = WebViewFacade(context, configuration, moshi, timeMilestoneMeasurer, time)
    private val webViewRequestHandler = WebRequestHandler(webViewFacade, httpRequestHandler)
    private val dispatcher = RequestsDispatcher(webViewRequestHandler)

    fun buffering() {
        webViewFacade.buffering()
    }

    @Throws(TeleportRequestException::class, InterruptedException::class)
    fun execute(request: TeleportRequest): TeleportResponse {
        return dispatcher.execute(request)
    }

    /**
     * The mode comes back through the callback rather than as a return value, and the callback may
     * receive null.
     */
    fun getPeeringMode(onPeeringMode: (PeeringMode?) -> Unit) {
        webViewFacade.requestPeeringMode(onPeeringMode)
    }

    fun release() {
        dispatcher.release()
    }

    fun setPeeringMode(mode: PeeringMode) {
        webViewFacade.setPeeringMode(mode)
    }
}
