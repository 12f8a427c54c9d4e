/*
 * Builds the buffer for one segment. The remote config's useProgressiveRead flag picks
 * AsyncSegmentBuffer or SyncSegmentBuffer, and both get the factory's close listener. The chosen
 * buffer is then always wrapped in MeasureSegmentBufferDecorator with the shared milestone
 * measurer, so callers only ever hold the decorator. When debug logging is on, each creation is
 * logged with the thread name.
 */
package com.dorsaren.core.webview.segment_buffer

import com.dorsaren.core.SegmentId
import com.dorsaren.core.metrics.TimeMilestoneMeasurer
import com.dorsaren.core.utils.Log
import com.dorsaren.core.webview.OnBufferCloseListener
import com.dorsaren.core.webview.RemoteConfig
import valvovia.logging.Helpers

class SegmentBufferFactory(
  private val onBufferCloseListener: OnBufferCloseListener,
  private val remoteConfig: RemoteConfig,
  private val timeMilestoneMeasurer: TimeMilestoneMeasurer,
) {

    private fun getBufferRelease(segmentId: SegmentId, remoteConfig: RemoteConfig): SegmentBuffer {
        // The flag is read on each create call, so each buffer follows the config value current
        // when it was built.
        return if (remoteConfig.useProgressiveRead) {
            AsyncSegmentBuffer(
                segmentId = segmentId,
                onBufferCloseListener = onBufferCloseListener
            )
        } else {
            SyncSegmentBuffer(
                segmentId = segmentId,
                onBufferCloseListener = onBufferCloseListener
            )
        }
    }

    fun create(segmentId: SegmentId): SegmentBuffer {
        // Reads and writes of the buffer are timed by the SDK's milestone measurer.
        val buffer = MeasureSegmentBufferDecorator(segmentId, getBufferRelease(segmentId, remoteConfig), timeMilestoneMeasurer)
        // The log line is only built and written when debug logging is enabled.
        if (Log.isDebugEnabled()) {
            val prefix = Helpers.logPrefix(Log)
            // buffer is always the decorator, so type logs as MeasureSegmentBufferDecorator
            // whether the inner buffer is async or sync.
            val message = "create buffer. SegmentId:$segmentId type:${buffer::class.java.simpleName}"
            android.util.Log.d(
                "TLPRT_ANDRD",
                Helpers.joinLogLine(Thread.currentThread().name, ' ', prefix, ": ", message)
            )
        }
        return buffer
    }

}
