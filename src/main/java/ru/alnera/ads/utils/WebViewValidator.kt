/*
 * Probes once whether WebView works by requesting its default user agent, and caches the answer
 * for the process. getWebViewUserAgent returns that agent URL-encoded. It falls back to the JVM
 * "http.agent" property, or to an empty string.
 */
package ru.alnera.ads.utils

import android.content.Context
import android.net.Uri
import android.webkit.WebSettings

class WebViewValidator {

    companion object {
        /**
         * This is null until the first probe.
         */
        private var webviewAvailable: Boolean? = null

        fun isWebViewAvailable(context: Context): Boolean {
            webviewAvailable?.let {
                return it
            }
            try {
                WebSettings.getDefaultUserAgent(context)
                webviewAvailable = true
            } catch (exception: Exception) {
                webviewAvailable = false
            }
            return (webviewAvailable!!)
        }

        fun getWebViewUserAgent(context: Context): String {
            return if (isWebViewAvailable(context)) {
                // The user agent is fetched again rather than cached, and a failure here also
                // falls back to http.agent.
                try {
                    Uri.encode(WebSettings.getDefaultUserAgent(context))
                } catch (e: Exception) {
                    Uri.encode(System.getProperty("http.agent") ?: "")
                }
            } else {
                Uri.encode(System.getProperty("http.agent") ?: "")
            }
        }
    }
}
