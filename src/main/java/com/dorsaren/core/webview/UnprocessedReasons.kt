/*
 * Holds fixed message strings for the reasons a request goes unprocessed, so each place that
 * reports one uses the same text.
 */
package com.dorsaren.core.webview

object UnprocessedReasons {
    const val ACCEPTORS_NOT_ACCEPT =
        "\"SegmentAcceptor\" or \"ManifestAcceptor\" not accept this request."
    const val SDK_RELEASED =
        "TeleportSDK already released. Cannot use TeleportSDK after TeleportApi.release() called."

    const val WEBVIEW_CONFIG_IS_NOT_RECEIVED = "WebView started but config is not received."
    const val WEBVIEW_IS_NOT_STARTED = "WebView is not started."
}
