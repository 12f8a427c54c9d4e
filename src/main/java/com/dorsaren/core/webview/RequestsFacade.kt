/*
 * Routes manifest and segment requests. Manifests are announced to JS and then loaded over HTTP.
 * Each segment's type, quality and source come from the TeleportConfiguration callbacks. A segment
 * either goes through the native message channel or is declined with UnprocessedRequestException,
 * which happens when its source is the CDN or too many requests are held.
 */
package com.dorsaren.core.webview

import com.dorsaren.core.SegmentSource
import com.dorsaren.core.TeleportConfiguration
import com.dorsaren.core.internal.RequestInternal
import com.dorsaren.core.internal.ResponseInternal
import com.dorsaren.core.utils.Log
import com.dorsaren.core.webview.messages.MessagesFacade
import kotlin.coroutines.cancellation.CancellationException

class RequestsFacade(
    private val messagesFacade: MessagesFacade,
    private val manifestLoader: ManifestLoader,
    private val requestsHolder: RequestsHolder,
    configuration: TeleportConfiguration
) {

    private val segmentTypeGetter = configuration.segmentTypeGetter
    private val segmentResolver = configuration.segmentResolver
    private val qualityGetter = configuration.qualityGetter

    companion object {
        private const val SDK_SKIP_DOWNLOAD_PAYLOAD_FROM_NATIVE_BY_LIMIT = 2
    }

    fun release() {
        requestsHolder.clear()
    }

    suspend fun requestManifest(requestInternal: RequestInternal): ResponseInternal {
        // JS is notified before the HTTP load starts, so if this send throws, no load happens.
        messagesFacade.sendManifestMessage(requestInternal.uri)
        return manifestLoader.loadManifest(requestInternal)
    }

    suspend fun requestSegment(requestInternal: RequestInternal): ResponseInternal {
        val uri = requestInternal.uri

        val type = segmentTypeGetter.invoke(requestInternal.uri)
        val quality = qualityGetter.invoke(requestInternal.uri)
        val source = segmentResolver.invoke(uri, type, quality)

        // CDN-sourced segments are rejected before any message is sent.
        if (source == SegmentSource.CDN) {
            throw UnprocessedRequestException("Source for segment is CDN")
        }

        // With the limit of 2, held counts of 0 and 1 fetch through the native channel; at 2 or
        // more the segment is reported as a bypass and rejected.
        if(requestsHolder.countRequests() < SDK_SKIP_DOWNLOAD_PAYLOAD_FROM_NATIVE_BY_LIMIT) {
            return try {
                messagesFacade.sendRequestSegmentMessage(requestInternal, type, quality)
            } catch (e: CancellationException) {
                // Rethrown unchanged so that coroutine cancellation is not reported as an
                // unprocessed segment.
                throw e
            } catch (e: Exception) {
                // Any other failure is rethrown as UnprocessedRequestException, so callers see one
                // exception type for unhandled segments.
                throw UnprocessedRequestException(e)
            }
        } else {
            Log.d { "SDK skip download from teleport by bypass: $SDK_SKIP_DOWNLOAD_PAYLOAD_FROM_NATIVE_BY_LIMIT count: ${requestsHolder.countRequests()}" }
            // The bypass is reported to JS even though the request then fails.
            messagesFacade.sendBypassMessage(uri)
            throw UnprocessedRequestException("Sdk skip download payload from native by limit $SDK_SKIP_DOWNLOAD_PAYLOAD_FROM_NATIVE_BY_LIMIT ")
        }
    }
}
