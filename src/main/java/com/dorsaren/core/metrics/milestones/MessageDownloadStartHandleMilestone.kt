/*
 * Keys the milestone on the request id, so different requests are measured separately.
 */
package com.dorsaren.core.metrics.milestones

class MessageDownloadStartHandleMilestone(
    private val requestId: String
) : TimeMilestone {

    override val key: String get() = "Message.Download.StartHandle.$requestId"

}
