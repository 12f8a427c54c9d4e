/*
 * Client settings: timeouts defaulting to 15 and 30, a webview flag, headers.
 */
package ru.alnera.ads.api.data.models

data class ApiClientConfig(
    val timeout: Long = 15,
    val callTimeout: Long = 30,
    val webViewAvailable: Boolean,
    val headersMap: Map<String, String>,
)
