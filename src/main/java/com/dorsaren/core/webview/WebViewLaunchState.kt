/*
 * Tracks the page's launch through volatile flags read from several threads: start needed,
 * started, ready for messages and ready for segments. A flow fires when the page's script asks for
 * its config.
 */
package com.dorsaren.core.webview

import com.dorsaren.core.TeleportConfiguration
import com.dorsaren.core.utils.Log

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

class WebViewLaunchState(
    private val configuration: TeleportConfiguration,
) {
    @Volatile
    private var isWebViewStarted: Boolean = false

    @Volatile
    private var isWebViewStartInProgress: Boolean = false

    @Volatile
    private var isReadyForManifest: Boolean = false

    @Volatile
    private var isReadyForSegments: Boolean = false

    private val _onJsLoaded = MutableStateFlow(false)
    /**
     * Backed by a StateFlow, so a collector that subscribes after onConfigRequested still receives
     * Unit right away, and before that it receives nothing.
     */
    val onJsLoaded: Flow<Unit>
        get() = _onJsLoaded
            .asSharedFlow()
            .filter { it }
            .map { }

    /**
     * Returns false once a start is in progress or done, so a start is requested only once.
     */
    @Synchronized
    fun isNeedStartWebView(): Boolean = isWebViewStarted.not() && isWebViewStartInProgress.not()

    fun isReadyForMessages(): Boolean = isReadyForManifest

    fun isReadyForSegments(): Boolean = isReadyForSegments

    /**
     * The listener is called before segments are enabled, and isEnabled false leaves segment
     * requests refused.
     */
    fun onConfigReceived(isEnabled: Boolean) {
        Log.d { "on config received isEnabled=$isEnabled" }
        configuration.teleportConfiguredListener?.invoke()
        isReadyForSegments = isEnabled
    }

    fun onConfigRequested() {
        Log.d { "on config requested" }
        isReadyForManifest = true
        // tryEmit on a MutableStateFlow always succeeds, and repeated calls with true do not
        // notify collectors again.
        _onJsLoaded.tryEmit(true)
    }

    @Synchronized
    fun onWebViewStartInProgress() {
        Log.d { "on webView start in progress" }
        isWebViewStartInProgress = true
    }

    @Synchronized
    fun onWebViewStarted() {
        Log.d { "on webView started" }
        isWebViewStartInProgress = false
        isWebViewStarted = true
    }

    override fun toString(): String = """
            WebViewState { 
                "isStartingInProgress": $isWebViewStartInProgress, 
                "isStarted": $isWebViewStarted, 
                "readyForManifest": $isReadyForManifest
                "readyForSegments": $isReadyForSegments
            }
        """.trimIndent()
}
