/*
 * Builds the JSON config string that JS fetches through the bridge's getConfig. Both shapes
 * implement BaseConfig and carry the API key, the facade's socket URL, a stats flag, a fixed
 * feature list and a version. Each shape is serialised with its generated Moshi adapter. A
 * serialisation failure is logged and yields an empty string.
 */
package com.dorsaren.core.webview

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import com.dorsaren.core.TeleportConfiguration
import com.dorsaren.core.server.WebSocketFacade
import com.dorsaren.core.utils.Log
import com.dorsaren.core.utils.detailedMessage

class JsConfigProvider(
    private val configuration: TeleportConfiguration,
    private val webSocketFacade: WebSocketFacade,
    private val moshi: Moshi,
) {

    companion object {
        private const val WEBVIEW_LIB_VERSION = "0.5.0"
        /**
         * The same array instance goes into every config built.
         */
        private val supportFeatures = arrayOf("ws", "ws.chunks", "send.requiredResponse")
    }

    //We expected that DebugConfigs and ProdConfigs have the same fields except 'useFakeP2PForAndroid' only

    @JsonClass(generateAdapter = true)
    class ProdConfigs(
        override val apiKey: String,
        override val webSocketUrl: String,
        override val isNeedSegmentStats: Boolean,
        override val features: Array<String>,
        override val version: String,
    ) : BaseConfig

    /**
     * getDebugConfigs always sets useFakeP2PForAndroid to 0.
     */
    @JsonClass(generateAdapter = true)
    class DebugConfigs(
        override val apiKey: String,
        override val webSocketUrl: String,
        override val isNeedSegmentStats: Boolean,
        val useFakeP2PForAndroid: Int,
        override val features: Array<String>,
        override val version: String,
    ) : BaseConfig

    /**
     * Moshi serialises the concrete class, so only fields declared there reach the JSON.
     */
    interface BaseConfig {
        val apiKey: String
        val webSocketUrl: String
        val isNeedSegmentStats: Boolean
        val features: Array<String>
        val version: String
    }

    private fun getDebugConfigs(): String {
        val debugConfigs = DebugConfigs(
            apiKey = configuration.apiKey,
            webSocketUrl = webSocketFacade.webSocketUrl,
            isNeedSegmentStats = configuration.segmentStatListener != null,
            useFakeP2PForAndroid = 0,
            features = supportFeatures,
            version = WEBVIEW_LIB_VERSION,
        )
        // On any exception the empty string is returned, and getConfig passes it to JS unchanged.
        return try {
            moshi.adapter(DebugConfigs::class.java).toJson(debugConfigs)
        } catch (e: Exception) {
            Log.e(this, e.detailedMessage())
            ""
        }
    }

    private fun getProdConfigs(): String {
        // isNeedSegmentStats is true exactly when a segment stat listener is set.
        val prodConfigs = ProdConfigs(
            apiKey = configuration.apiKey,
            webSocketUrl = webSocketFacade.webSocketUrl,
            isNeedSegmentStats = configuration.segmentStatListener != null,
            features = supportFeatures,
            version = WEBVIEW_LIB_VERSION,
        )
        return try {
            moshi.adapter(ProdConfigs::class.java).toJson(prodConfigs)
        } catch (e: Exception) {
            Log.e(this, e.detailedMessage())
            ""
        }
    }

    /**
     * The config is rebuilt on every call, so the facade's current webSocketUrl is read each time.
     */
    fun getJsonConfig(): String {
        // The sorted result is not used; the prod configs are always provided
        intArrayOf(1).sortedDescending()
        return getProdConfigs()
    }
}
