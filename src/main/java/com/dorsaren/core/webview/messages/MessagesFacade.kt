/*
 * Links native code with the JavaScript side of the web view. Raw messages from the bridge are
 * parsed by the factory and passed to the dispatcher, and the dispatcher's results are sent back
 * over the bridge. A request that expects a reply stores a context, keyed by request id, in the
 * resolver and then suspends until that context's continuation is resumed. A manifest sent before
 * the page is ready is held in pendingManifestUrl and sent when the JS-loaded signal fires. Every
 * collector runs in the given scope, so cancelling that scope stops all message processing.
 */
package com.dorsaren.core.webview.messages

import android.net.Uri

import com.squareup.moshi.Moshi
import com.dorsaren.core.PeeringMode
import com.dorsaren.core.SegmentId
import com.dorsaren.core.SegmentQuality
import com.dorsaren.core.SegmentType
import com.dorsaren.core.TeleportConfiguration
import com.dorsaren.core.internal.RequestInternal
import com.dorsaren.core.internal.ResponseInternal
import com.dorsaren.core.metrics.TimeMilestoneMeasurer
import com.dorsaren.core.metrics.milestones.SegmentOpenMilestone
import com.dorsaren.core.utils.Log
import com.dorsaren.core.utils.Time
import com.dorsaren.core.webview.JavaScriptBridge
import com.dorsaren.core.webview.NativeMessage
import com.dorsaren.core.webview.RequestIdProvider
import com.dorsaren.core.webview.UnprocessedRequestException
import com.dorsaren.core.webview.WebViewLaunchState
import com.dorsaren.core.webview.handlers.Handlers
import com.dorsaren.core.webview.handlers.OpenSegmentHandler
import com.dorsaren.core.webview.messages.to_js.AbortSegmentMessage
import com.dorsaren.core.webview.messages.to_js.BufferingMessage
import com.dorsaren.core.webview.messages.to_js.BypassMessage
import com.dorsaren.core.webview.messages.to_js.ManifestRequestMessage
import com.dorsaren.core.webview.messages.to_js.PeeringModeMessage
import com.dorsaren.core.webview.messages.to_js.RequestPeeringModeMessage
import com.dorsaren.core.webview.messages.to_js.SegmentRequestMessage

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

class MessagesFacade(
    configuration: TeleportConfiguration,
    handlers: Handlers,
    moshi: Moshi,
    private val state: WebViewLaunchState,
    private val scope: CoroutineScope,
    val bridge: JavaScriptBridge,
    private val requestIdProvider: RequestIdProvider,
    private val timeMilestoneMeasurer: TimeMilestoneMeasurer,
    private val time: Time,
) {

    private val urlCleaner = configuration.urlCleaner
    private val timeslotParser = configuration.timeslotParser
    private val bufferSizeGetter = configuration.bufferSizeGetter

    private val dispatcher = MessagesDispatcher(handlers)
    private val resolver = MessagesResolver()
    private val messagesFactory = MessagesFactory(moshi, resolver)

    /**
     * Written by sendManifestMessage callers and read by the onJsLoaded collector. Only the latest
     * early URL is kept, so a second call made before readiness replaces the first.
     */
    @Volatile
    var pendingManifestUrl: Uri? = null
        private set

    init {
        bridge
            .messages
            .consumeAsFlow()
            .mapNotNull {
                // A parse failure is logged and mapped to null, so mapNotNull skips that message
                // and the stream keeps collecting.
                try {
                    messagesFactory.create(it)
                } catch (throwable: Exception) {
                    onMessageFailure(throwable)
                    null
                }
            }
            .onEach {
                // Each dispatch failure is caught here, so one bad message cannot end collection
                // of the whole stream.
                try {
                    dispatcher.dispatch(it)
                } catch (throwable: Exception) {
                    onMessageFailure(throwable)
                }
            }
            .catch { throwable -> onMessageFailure(throwable) }
            .launchIn(scope)

        // The outer catch only logs. Once a send throws, this results flow completes, and no later
        // results are forwarded.
        dispatcher
            .results
            .onEach(::sendMessage)
            .catch { throwable -> Log.exception(throwable) }
            .launchIn(scope)

        state.onJsLoaded
            .onEach {
                // Sends the held manifest once JS reports it has loaded, then clears it so the
                // same manifest is not sent again.
                if (pendingManifestUrl != null) {
                    pendingManifestUrl?.let {
                        sendManifestMessage(it)
                        pendingManifestUrl = null
                    }
                }
            }.launchIn(scope)
    }

    /**
     * Cancellation is rethrown so that cancelling the scope is not swallowed. Only parsing errors
     * are reported back to JS, and all other failures are only logged.
     */
    private suspend fun onMessageFailure(throwable: Throwable) {
        if (throwable is CancellationException) throw throwable

        Log.exception(throwable)

        if (throwable is MessageParsingException) bridge.onError(throwable = throwable)
    }

    private suspend fun sendMessage(message: NativeMessage) {
        Log.d("send message: $message")

        bridge.send(message = message)
    }

    fun release() {
        dispatcher.release()
    }

    /**
     * The context is registered before the send is launched, so a reply can never arrive before
     * its context exists. The result is cast to PeeringMode?, so the continuation must be resumed
     * with a PeeringMode or null. The callback runs on Main.
     */
    suspend fun requestPeeringMode(onPeeringMode: (PeeringMode?) -> Unit) {
        suspendCancellableCoroutine<Any?> { continuation ->
            val message = RequestPeeringModeMessage(requestId = requestIdProvider.requestId)

            resolver.registerMessageContext(SendMessageContext(message, continuation, params = null))

            // The block passed to suspendCancellableCoroutine cannot suspend, so the send runs in
            // its own coroutine.
            scope.launch { sendMessage(message) }
        }.also { resultValue ->
            withContext(Dispatchers.Main) { onPeeringMode(resultValue as PeeringMode?) }
        }
    }

    suspend fun sendAbortMessage(segmentId: SegmentId) {
        bridge.send(
            message = AbortSegmentMessage(
                segmentId = segmentId,
            ),
        )
    }

    suspend fun sendBufferingMessage() {
        bridge.send(BufferingMessage())
    }

    /**
     * Gets a new request id and carries both the raw URL and the cleaned URL.
     */
    suspend fun sendBypassMessage(url: Uri) {
        bridge.send(
            message = BypassMessage(
                requestId = requestIdProvider.requestId,
                url = "$url",
                cleanedUrl = urlCleaner(url),
            ),
        )
    }

    /**
     * If the state is not ready, the URI is held and this returns without sending. The onJsLoaded
     * collector in init sends it later.
     */
    suspend fun sendManifestMessage(uri: Uri) {
        if (!state.isReadyForMessages()) {
            pendingManifestUrl = uri
            return
        }

        val message = ManifestRequestMessage.create(
            uri = uri,
            cleanedUrl = urlCleaner(uri),
        )

        Log.d("send manifest $message")

        bridge.send(message)
    }

    suspend fun sendRequestSegmentMessage(
        requestInternal: RequestInternal,
        segmentType: SegmentType,
        segmentQuality: SegmentQuality,
    ): ResponseInternal {
        val segmentUrl = requestInternal.uri

        // The buffer size getter is called on the Main dispatcher, and the rest of the message is
        // built on the caller's context.
        val message = SegmentRequestMessage.create(
            requestId = requestIdProvider.requestId,
            uri = segmentUrl,
            cleanedUri = urlCleaner(segmentUrl),
            segmentType = segmentType,
            timeslot = timeslotParser(segmentUrl),
            segmentQuality = segmentQuality,
            bufferSize = withContext(Dispatchers.Main) { bufferSizeGetter() },
        )

        Log.d("send request segment $message")

        // The send timestamp travels with the request context, so the handler of the reply can
        // relate it to the time of the request.
        val handleParams = OpenSegmentHandler.OpenSegmentParams(
            request = requestInternal,
            sendOpenSegmentTimestamp = time.now(),
        )

        val milestone = SegmentOpenMilestone(segmentUrl = segmentUrl)
        timeMilestoneMeasurer.startMeasure(milestone)

        // This waits until the resolver's context is resumed. Any value that is not a
        // ResponseInternal, null included, becomes null through the safe cast.
        val responseInternal = suspendCancellableCoroutine<Any?> { continuation ->
            resolver.registerMessageContext(SendMessageContext(message, continuation, handleParams))

            scope.launch { sendMessage(message) }
        } as? ResponseInternal
        timeMilestoneMeasurer.stopMeasure(milestone)

        // A null result from the cast above ends in UnprocessedRequestException instead of a
        // response.
        return responseInternal ?: throw UnprocessedRequestException("Can`t handle open segment message")
    }

    suspend fun sendSetPeeringModeMessage(mode: PeeringMode) {
        bridge.send(
            PeeringModeMessage(
                mode = mode,
            ),
        )
    }
}
