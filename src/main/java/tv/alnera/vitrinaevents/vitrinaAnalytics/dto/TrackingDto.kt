/*
 * Mirrors a JSON tracking object: a required heartbeat period in seconds, an optional
 * failed-sending frequency defaulting to null, and a required events object.
 */
package tv.alnera.vitrinaevents.vitrinaAnalytics.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TrackingDto(

	@Json(name = "heartbeat_period_sec")
	val heartbeatPeriod: Long,

	@Json(name = "ad_tracking_failed_sending_frequency")
	val adTrackingFailedSendingFrequency: Long? = null,

	@Json(name = "events")
	val events: EventsDto
)
