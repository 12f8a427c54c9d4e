/*
 * Holds a JSON object whose keys are event names and whose values are arrays of strings, with one
 * list property for each key. Moshi's code generation builds the adapter at compile time, and each
 * @Json name binds a snake_case key to its camelCase property.
 */
package tv.alnera.vitrinaevents.vitrinaAnalytics.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EventsDto(
    @Json(name = "ad_creative_click")
    val adCreativeClick: List<String> = listOf(),
    @Json(name = "ad_creative_end")
    val adCreativeEnd: List<String> = listOf(),
    @Json(name = "ad_creative_skip")
    val adCreativeSkip: List<String> = listOf(),
    @Json(name = "ad_creative_start")
    val adCreativeStart: List<String> = listOf(),
    @Json(name = "ad_error")
    val adError: List<String> = listOf(),
    @Json(name = "ad_request_no_wrapper")
    val adRequestNoWrapper: List<String> = listOf(),
    @Json(name = "ad_slot_end")
    val adSlotEnd: List<String> = listOf(),
    @Json(name = "content_end")
    val contentEnd: List<String> = listOf(),
    @Json(name = "error")
    val error: List<String> = listOf(),
    @Json(name = "first_play_or_ad")
    val firstPlayOrAd: List<String> = listOf(),
    @Json(name = "heartbeat")
    val heartbeat: List<String> = listOf(),
    @Json(name = "heartbeat_tns")
    val heartbeatTns: List<String> = listOf(),
    @Json(name = "pause_start")
    val pauseStart: List<String> = listOf(),
    @Json(name = "pause_end")
    val pauseEnd: List<String> = listOf(),
    @Json(name = "tvis_creative_end")
    val tvisCreativeEnd: List<String> = listOf(),
    @Json(name = "tvis_creative_start")
    val tvisCreativeStart: List<String> = listOf(),
    @Json(name = "tvis_creative_expanded")
    val tvisCreativeExpanded: List<String> = listOf(),
    @Json(name = "tvis_error")
    val tvisError: List<String> = listOf(),
    @Json(name = "tvis_request_no_wrapper")
    val tvisRequestNoWrapper: List<String> = listOf(),
    @Json(name = "ad_creative_loaded")
    val adCreativeLoaded: List<String> = listOf(),
    @Json(name = "ad_creative_vast_loaded")
    val adCreativeVastLoaded: List<String> = listOf(),
    @Json(name = "socdem_error")
    val socdemError: List<String> = listOf(),
    @Json(name = "socdem_load")
    val socdemLoad: List<String> = listOf(),
    @Json(name = "socdem_request")
    val socdemRequest: List<String> = listOf(),
    @Json(name = "ad_tracking_failed")
    val adTrackingFailed: List<String> = listOf(),
)
