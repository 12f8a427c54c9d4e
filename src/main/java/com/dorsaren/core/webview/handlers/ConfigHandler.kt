/*
 * Stores the config sent from JS, then tells the launch state whether segments may be requested,
 * and replies synchronously with an empty JSON.
 */
package com.dorsaren.core.webview.handlers

import com.dorsaren.core.webview.EmptyJson
import com.dorsaren.core.webview.RemoteConfig
import com.dorsaren.core.webview.WebViewLaunchState
import com.dorsaren.core.webview.messages.from_js.ConfigMessageParams

class ConfigHandler(
    private val readyState: WebViewLaunchState,
    private val remoteConfig: RemoteConfig,
) : BaseHandler<ConfigMessageParams>(
    paramsType = ConfigMessageParams::class,
) {

    override suspend fun doHandle(
        method: String,
        requestId: String,
        params: ConfigMessageParams,
    ): HandlerResult {
        // Updating first means canRequestSegments is read after the new params are applied.
        remoteConfig.update(params)
        readyState.onConfigReceived(remoteConfig.canRequestSegments)
        return syncResult(requestId, EmptyJson)
    }
}
