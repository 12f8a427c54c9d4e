/*
 * Fronts an in-app WebView page that serves media requests: request() lazily starts the local
 * WebSocket server and the page, then routes each request to the segment or manifest path of
 * RequestsFacade. All collaborators are built here once and share one RequestsHolder,
 * PendingBuffers and RemoteConfig, so state written by message handlers is seen by the request and
 * WebSocket paths. WebViewLaunchState gates every call: messages need the page to have asked for
 * its config, and segments need that config to have enabled them. Asynchronous work runs in one
 * scope that release() cancels.
 */
package com.dorsaren.core.webview

import android.content.Context
import android.webkit.WebView

import com.squareup.moshi.Moshi
import com.dorsaren.core.OkHttpProvider
import com.dorsaren.core.PeeringMode
import com.dorsaren.core.SegmentId
import com.dorsaren.core.TeleportConfiguration
import com.dorsaren.core.internal.RequestInternal
import com.dorsaren.core.internal.ResponseInternal
import com.dorsaren.core.metrics.TimeMilestoneMeasurer
import com.dorsaren.core.utils.Log
import com.dorsaren.core.utils.Time
import com.dorsaren.core.webview.handlers.Handlers
import com.dorsaren.core.webview.html.ProductionHtmlPageProvider
import com.dorsaren.core.webview.messages.MessagesFacade
import com.dorsaren.core.webview.segment_buffer.SegmentBufferFactory

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.dorsaren.core.server.WebSocketFacade
import com.dorsaren.core.webview.html.HtmlPageProvider

class WebViewFacade(
    context: Context,
    configuration: TeleportConfiguration,
    moshi: Moshi,
    timeMilestoneMeasurer: TimeMilestoneMeasurer,
    time: Time
) : OnBufferCloseListener {

    /**
     * SupervisorJob keeps one failed launched coroutine from cancelling the others or the scope,
     * and the work runs off the main thread on Dispatchers.Default.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    val webView: WebView = WebView(context)
    private val requestIdProvider: RequestIdProvider = RequestIdProvider()
    val readyState: WebViewLaunchState = WebViewLaunchState(configuration)
    private val remoteConfig: RemoteConfig = RemoteConfig()

    private val requestsHolder = RequestsHolder()

    /**
     * The factory reports closed and abort-read buffers back to this facade through
     * OnBufferCloseListener.
     */
    private val segmentBuffersFactory = SegmentBufferFactory(
       onBufferCloseListener = this,
       remoteConfig = remoteConfig,
       timeMilestoneMeasurer = timeMilestoneMeasurer,
    )
    private val pendingBuffers = PendingBuffers(segmentBuffersFactory)

    private val webSocketFacade = WebSocketFacade(
        requestsHolder = requestsHolder,
        pendingBuffers = pendingBuffers,
    )

    private val configProvider = JsConfigProvider(
        configuration = configuration,
        webSocketFacade = webSocketFacade,
        moshi = moshi,
    )
    private val bridge = JavaScriptBridge(
        webView = webView,
        requestIdProvider = requestIdProvider,
        moshi = moshi,
        configProvider = configProvider,
        readyState = readyState,
    )
    private val configurator = WebViewConfigurator(
        bridge = bridge,
        webView = webView,
    )

    val htmlPageProvider = ProductionHtmlPageProvider(configuration)
    private val httpLoader = HttpLoader(OkHttpProvider)

    val messagesFacade = MessagesFacade(
        configuration = configuration,
        handlers = Handlers(
            readyState = readyState,
            requestsHolder = requestsHolder,
            httpLoader = httpLoader,
            configuration = configuration,
            webSocketFacade = webSocketFacade,
            remoteConfig = remoteConfig,
            timeMilestoneMeasurer = timeMilestoneMeasurer,
            pendingBuffers = pendingBuffers,
            segmentBufferFactory = segmentBuffersFactory,
        ),
        moshi = moshi,
        state = readyState,
        scope = scope,
        bridge = bridge,
        requestIdProvider = requestIdProvider,
        timeMilestoneMeasurer = timeMilestoneMeasurer,
        time = time,
    )
    private val requestsFacade = RequestsFacade(
        messagesFacade = messagesFacade,
        manifestLoader = ManifestLoader(httpLoader),
        requestsHolder = requestsHolder,
        configuration = configuration,
    )
    private val segmentAcceptor = configuration.segmentAcceptor
    private val manifestAcceptor = configuration.manifestAcceptor

    /**
     * Volatile because request() may read it on a different thread from the one that calls
     * release().
     */
    @Volatile
    private var isReleased = false

    /**
     * Configures the WebView and its JavaScript bridge once, before any request can start the
     * page.
     */
    init {
        configurator.configure()
    }

    /**
     * Synchronized so the check and the in-progress mark happen as one step, and two concurrent
     * requests cannot both launch a start.
     */
    @Synchronized
    private fun tryStartWebViewIfNot() {
        val isNeedLoadWebView = readyState.isNeedStartWebView()
        if (!isNeedLoadWebView) return
        readyState.onWebViewStartInProgress()

        // The start runs asynchronously, so the request that triggered it goes on to routing
        // before the page is loaded and may throw with the not-started reason.
        scope.launch {
            tryStartWebView(
                messagesFacade = messagesFacade,
                webSocketFacade = webSocketFacade,
                htmlPageProvider = htmlPageProvider,
                webView = webView,
                readyState = readyState
            )
        }
    }

    /**
     * Dropped without notice until the page has asked for its config.
     */
    fun buffering() {
        if (!readyState.isReadyForMessages()) return
        scope.launch {
            sendBufferingMessage(
                messagesFacade = messagesFacade,
                webSocketFacade = webSocketFacade,
            )
        }
    }

    /**
     * Called by segment buffers built by the factory, and the holder is told which segment's
     * buffer closed.
     */
    override fun onSegmentBufferClose(segmentId: SegmentId) {
        Log.d { "onSegmentBufferClose $segmentId" }
        requestsHolder.onSegmentBufferClose(segmentId)
    }

    /**
     * Launched in the scope, so this returns before the abort message is sent, and once release()
     * has cancelled the scope the message is not sent.
     */
    override fun onAbortReadClose(segmentId: SegmentId) {
        scope.launch {
            sendAbortReadMessage(
                messagesFacade = messagesFacade,
                webSocketFacade = webSocketFacade,
                segmentId = segmentId,
            )
        }
    }

    /**
     * Destroys the WebView and releases the server, request and message parts before cancelling
     * pending coroutines. isReleased is set last, and from then on request() throws with the
     * released reason.
     */
    fun release() {
        webView.destroy()
        webSocketFacade.release()
        requestsFacade.release()
        messagesFacade.release()
        scope.cancel()
        isReleased = true
    }

    /**
     * Routes one request. For example, a segment URI accepted by both acceptors goes to the
     * manifest path while segments are not yet enabled, and goes to requestSegment once they are.
     * A URI that neither acceptor takes throws.
     */
    suspend fun request(request: RequestInternal): ResponseInternal {
        if (isReleased) throwUnprocessedRequestException(request)
        tryStartWebViewIfNot()
        val uri = request.uri
        val isSegmentAcceptor = segmentAcceptor(uri)
        val isManifestAcceptor = manifestAcceptor(uri)

        return when {
            readyState.isReadyForSegments() && isSegmentAcceptor -> {
                Log.d { "request segment: $request" }
                requestsFacade.requestSegment(request)
            }

            isManifestAcceptor -> {
                Log.d { "request manifest: $request" }
                requestsFacade.requestManifest(request)
            }

            else -> throwUnprocessedRequestException(request)
        }
    }

    /**
     * The callback gets null at once when messages cannot yet be sent. Otherwise it is passed on
     * to MessagesFacade from a launched coroutine.
     */
    fun requestPeeringMode(onPeeringMode: (PeeringMode?) -> Unit) {
        if (!readyState.isReadyForMessages()) {
            onPeeringMode(null)
            return
        }
        scope.launch {
            requestPeeringMode(
                messagesFacade = messagesFacade,
                webSocketFacade = webSocketFacade,
                onPeeringMode = onPeeringMode
            )
        }
    }

    fun setPeeringMode(mode: PeeringMode) {
        if (!readyState.isReadyForMessages()) return
        scope.launch {
            setPeeringMode(
                messagesFacade = messagesFacade,
                mode = mode
            )
        }
    }

    /**
     * The first matching reason wins, in the order released, page not started, config not
     * received, acceptors. For example, a URI refused by both acceptors before the page asked for
     * config reports "WebView is not started."
     */
    private fun throwUnprocessedRequestException(request: RequestInternal): Nothing {
        val reason = when {
            isReleased -> "TeleportSDK already released. Cannot use TeleportSDK after TeleportApi.release() called."
            !readyState.isReadyForMessages() -> "WebView is not started."
            !readyState.isReadyForSegments() -> "WebView started but config is not received."
            else -> "\"SegmentAcceptor\" or \"ManifestAcceptor\" not accept this request."
        }
        val errorText = "WebView can`t process request for url: ${request.uri}. Reason: $reason"
        throw UnprocessedRequestException(errorText)
    }
}

/**
 * Starts the local WebSocket server, then loads the page that runs the Teleport script. The
 * actions below take the facade's parts by name; the WebSocket is not needed to send messages.
 */
@Suppress("UNUSED_PARAMETER")
private suspend fun tryStartWebView(
    messagesFacade: MessagesFacade,
    webSocketFacade: WebSocketFacade,
    htmlPageProvider: HtmlPageProvider,
    webView: WebView,
    readyState: WebViewLaunchState,
) {
    // startWebSocket is suspending and awaited, so it returns before the page load is issued.
    webSocketFacade.startWebSocket()
    // WebView methods must be called on the main thread, so the load switches to Dispatchers.Main
    // from the Default scope.
    withContext(Dispatchers.Main) {
        webView.loadDataWithBaseURL(htmlPageProvider.baseUrl, htmlPageProvider.htmlPage, "text/html", "UTF-8", null)
    }
    // Marked started as soon as the load is issued, because loadDataWithBaseURL does not wait for
    // the page. Readiness for messages comes later, through onConfigRequested.
    readyState.onWebViewStarted()
}

private suspend fun sendBufferingMessage(messagesFacade: MessagesFacade, webSocketFacade: WebSocketFacade) {
    messagesFacade.sendBufferingMessage()
}

private suspend fun sendAbortReadMessage(messagesFacade: MessagesFacade, webSocketFacade: WebSocketFacade, segmentId: SegmentId) {
    messagesFacade.sendAbortMessage(segmentId)
}

private suspend fun requestPeeringMode(
    messagesFacade: MessagesFacade,
    webSocketFacade: WebSocketFacade,
    onPeeringMode: (PeeringMode?) -> Unit,
) {
    messagesFacade.requestPeeringMode(onPeeringMode)
}

private suspend fun setPeeringMode(messagesFacade: MessagesFacade, mode: PeeringMode) {
    messagesFacade.sendSetPeeringModeMessage(mode)
}
