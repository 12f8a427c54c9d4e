/*
 * Holds a heartbeat period and string lists per events key; missing fields become 0 and an empty
 * map.
 */
package tv.alnera.vitrinaevents.rumAnalytics.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Tracking(
    @Json(name = "heartbeat_period_sec")
    val heartbeatPeriodSec: Long = 0L,
    @Json(name = "events")
    val event: Map<String, List<String>> = emptyMap()
)
