/*
 * Forwards segment statistics from the web page to an optional listener taken from the
 * configuration, then answers the request with an empty result. The listener runs on the main
 * dispatcher, and anything it throws is swallowed by runCatching, so a failing listener does not
 * fail the request.
 */
package com.dorsaren.core.webview.handlers

import com.dorsaren.core.SegmentStat
import com.dorsaren.core.TeleportConfiguration
import com.dorsaren.core.webview.messages.from_js.SegmentStatParams
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SegmentStatHandler(
    configuration: TeleportConfiguration,
) : BaseHandler<SegmentStatParams>(
    SegmentStatParams::class
) {
    /**
     * Read once at construction, so later changes to the configuration are not seen.
     */
    private val segmentStatListener: ((SegmentStat) -> Unit)? = configuration.segmentStatListener

    private suspend fun ((SegmentStat) -> Unit).invokeQuietly(result: SegmentStat) {
        withContext(Dispatchers.Main) { runCatching { invoke(result) } }
    }

    override suspend fun doHandle(
        method: String,
        requestId: String,
        params: SegmentStatParams
    ): HandlerResult {
        // With no listener, the safe call also skips toSegmentStat and the request still succeeds.
        segmentStatListener?.invokeQuietly(params.toSegmentStat())

        return voidResult(requestId)
    }
}
