/*
 * Downloads one segment while timing it. It picks a CDN or Nodr milestone by the subtype of
 * params, stops the open-to-download measure for that segment and starts the download measure. It
 * then loads through the matching handler method, stops the download measure and passes the loaded
 * value to syncResult under resultId. There is no state field, so the body runs in one pass with
 * no resume point, and syncResult's return value becomes the block's result.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS")

package valvovia.handlers

import com.dorsaren.core.metrics.milestones.SegmentDownloadCdnMilestone
import com.dorsaren.core.metrics.milestones.SegmentDownloadNodrMilestone
import com.dorsaren.core.metrics.milestones.SegmentOpenToDownloadMilestone
import com.dorsaren.core.metrics.milestones.TimeMilestone
import com.dorsaren.core.webview.JsonRepresented
import com.dorsaren.core.webview.handlers.SegmentDownloadHandler
import com.dorsaren.core.webview.messages.from_js.CdnSegmentDownloadParams
import com.dorsaren.core.webview.messages.from_js.NodrSegmentDownloadParams
import com.dorsaren.core.webview.messages.from_js.SegmentDownloadParams
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

class SegmentDownloadTask(
    val params: SegmentDownloadParams,
    val handler: SegmentDownloadHandler,
    val resultId: String,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // The scope passed as value is dropped; params, handler and resultId carry over unchanged.
        return SegmentDownloadTask(this.params, this.handler, this.resultId, completion as Continuation<Any?>) as Continuation<Unit>
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as CoroutineScope, p2 as Continuation<*>) as SegmentDownloadTask).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        result.throwOnFailure()

        val segmentId = this.params.segmentId
        // This when has no else branch, so SegmentDownloadParams must be sealed with these two
        // subtypes. Any new subtype needs a branch here and in the load below.
        val measure: TimeMilestone = when (this.params) {
            is CdnSegmentDownloadParams -> SegmentDownloadCdnMilestone(segmentId)
            is NodrSegmentDownloadParams -> SegmentDownloadNodrMilestone(segmentId)
        }

        // Stopping the open-to-download measure just before starting the download measure makes
        // the two intervals meet at the same point for the same segmentId.
        this.handler.timeMilestoneMeasurer.stopMeasure(SegmentOpenToDownloadMilestone(segmentId))
        this.handler.timeMilestoneMeasurer.startMeasure(measure)

        val buffer: JsonRepresented = when (val p = this.params) {
            is NodrSegmentDownloadParams -> handler.loadFromNodr(p)
            is CdnSegmentDownloadParams -> handler.loadFromCdn(p)
        }

        // Uses the same milestone object that was started, so the stop matches the start.
        this.handler.timeMilestoneMeasurer.stopMeasure(measure)
        // The loaded JsonRepresented is passed on as is; resultId ties it to the request that
        // asked for it.
        return this.handler.syncResult(this.resultId, buffer)
    }
}
