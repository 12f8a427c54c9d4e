/*
 * Routes messages from JavaScript to their handlers and sends the replies back on one shared
 * results flow. Each message goes to a channel picked by its segment id, or to a default channel
 * if it has none. Each channel has one coroutine that handles its messages in the order they
 * arrive. Handler results are turned into native messages and sent to `results`. A segment's
 * channel is closed after its terminal message is sent.
 */
package com.dorsaren.core.webview.messages

import com.dorsaren.core.SegmentId
import com.dorsaren.core.webview.JsMessage
import com.dorsaren.core.webview.NativeMessage
import com.dorsaren.core.webview.handlers.HandlerResult
import com.dorsaren.core.webview.handlers.Handlers
import com.dorsaren.core.webview.handlers.errorMessage
import com.dorsaren.core.webview.handlers.unknownError
import com.dorsaren.core.webview.messages.from_js.SegmentParams
import com.dorsaren.core.webview.messages.from_js.TerminalParams

import java.util.concurrent.ConcurrentHashMap

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

/** Dispatches incoming javascript messages to their handlers. */
public class MessagesDispatcher internal constructor(private val handlers: Handlers) {
    /**
     * `SupervisorJob` means one failed collector or async result flow does not cancel the other
     * coroutines in this scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private val segmentsChannels = ConcurrentHashMap<SegmentId, Channel<JsMessage>>()
    /**
     * This is a `var` so it can be replaced after a handler failure has closed it.
     */
    private var defaultChannel = createChannel()
    /**
     * This is a rendezvous channel, so every `send` suspends until whoever collects `results`
     * takes the message. `consumeAsFlow` allows the flow to be collected only once.
     */
    private val _results = Channel<NativeMessage>()

    /**
     * The flow of messages that need to be sent to the javascript side, e.g. results of handling
     * javascript messages (both succeeded or failed).
     */
    public val results: Flow<NativeMessage> = _results.consumeAsFlow()

    /**
     * Makes a rendezvous channel and starts one collector for it. If a handler throws, the wrapped
     * exception closes this channel, so the next message for the same key gets a new channel.
     */
    private fun createChannel(segmentId: SegmentId? = null): Channel<JsMessage> =
        Channel<JsMessage>().also { channel ->
            channel
                .receiveAsFlow()
                .map {
                    try {
                        handleMessage(it)
                    } catch (e: Exception) {
                        // Wraps the error so it keeps the id of the request that failed.
                        throwWrappedException(it.requestId, e)
                    }
                }
                .onEach { result -> handleResult(result) }
                .catch { e -> channel.close(e) }
                .launchIn(scope)
        }

    private fun getChannelForMessage(message: JsMessage): Channel<JsMessage> =
        when (val params = message.params) {
            is SegmentParams -> {
                val segmentId = params.segmentId
                var channel = segmentsChannels[segmentId]
                // A missing or closed channel is replaced with a fresh one
                if (channel == null || channel.isClosedForSend) {
                    // The old channel is usually already closed here, and closing it a second time
                    // has no effect.
                    channel?.close()
                    channel = createChannel(segmentId)
                    segmentsChannels[segmentId] = channel
                }
                channel
            }
            else -> if (defaultChannel.isClosedForSend) {
                createChannel().also { defaultChannel = it }
            } else {
                defaultChannel
            }
        }

    private suspend fun handleMessage(message: JsMessage): HandlerResult =
        handlers.getHandler(message.method).invoke(message)

    /**
     * An `Async` result is collected in its own coroutine, so the segment's collector moves on
     * without waiting. If that flow fails, the failure is sent as an error message for the same
     * request id.
     */
    public suspend fun handleResult(result: HandlerResult) {
        when (result) {
            is HandlerResult.Async -> result
                .result
                .onEach { _results.send(it) }
                .catch { e -> _results.send(errorMessage(result.requestId, unknownError(e))) }
                .launchIn(scope)
            is HandlerResult.Error -> _results.send(result.error)
            is HandlerResult.Sync -> _results.send(result.result)
            is HandlerResult.Void -> {}
        }
    }

    public fun throwWrappedException(requestId: String, ex: Exception): Nothing {
        throw RequestHandleException(requestId, ex)
    }

    public suspend fun dispatch(message: JsMessage) {
        val channel = getChannelForMessage(message)
        // Because the channel has no buffer, this suspends until the channel's collector picks up
        // the message.
        channel.send(message)
        val params = message.params
        if (params is TerminalParams) {
            // The terminal message has already been received at this point, so closing the channel
            // does not drop it.
            channel.close()
            segmentsChannels.remove(params.segmentId)
        }
    }

    /**
     * Closing each channel ends its collector, so messages dispatched after this start new
     * channels.
     */
    public fun release() {
        segmentsChannels.forEach { (_, ch) -> ch.close() }
        segmentsChannels.clear()
        defaultChannel.close()
    }

    /**
     * Links a handler failure to the id of the request that caused it.
     */
    public class RequestHandleException(
        public val requestId: String,
        cause: Exception
    ) : RuntimeException(cause)

    /**
     * Passes every channel operation through to `channel` and only changes `toString` to show the
     * segment id.
     */
    public class LogChannel(
        private val segmentId: SegmentId?,
        channel: Channel<JsMessage>
    ) : Channel<JsMessage> by channel {
        override fun toString(): String = "Channel(\"segmentId\":$segmentId)"
    }
}
