/*
 * Flattens a decoded TrackingDto into a VitrinaModel. It copies the two timing values and lifts
 * each event field out of the nested events object one to one.
 */
@file:JvmName("VitrinaEventsDtoKt")

package tv.alnera.vitrinaevents.vitrinaAnalytics.dto

import tv.alnera.vitrinaevents.vitrinaAnalytics.data.model.VitrinaModel

/**
 * Names match on both sides, so a new event in EventsDto also needs a matching parameter here and
 * in VitrinaModel, or it is dropped.
 */
internal fun TrackingDto.mapToVitrinaModel() = VitrinaModel(
    heartbeatPeriod = heartbeatPeriod,
    adTrackingFailedSendingFrequency = adTrackingFailedSendingFrequency,
    adCreativeClick = events.adCreativeClick,
    adCreativeEnd = events.adCreativeEnd,
    adCreativeSkip = events.adCreativeSkip,
    adCreativeStart = events.adCreativeStart,
    adError = events.adError,
    adRequestNoWrapper = events.adRequestNoWrapper,
    adSlotEnd = events.adSlotEnd,
    contentEnd = events.contentEnd,
    error = events.error,
    firstPlayOrAd = events.firstPlayOrAd,
    heartbeat = events.heartbeat,
    heartbeatTns = events.heartbeatTns,
    pauseStart = events.pauseStart,
    pauseEnd = events.pauseEnd,
    tvisCreativeEnd = events.tvisCreativeEnd,
    tvisCreativeStart = events.tvisCreativeStart,
    tvisCreativeExpanded = events.tvisCreativeExpanded,
    tvisError = events.tvisError,
    tvisRequestNoWrapper = events.tvisRequestNoWrapper,
    adCreativeLoaded = events.adCreativeLoaded,
    adCreativeVastLoaded = events.adCreativeVastLoaded,
    socdemError = events.socdemError,
    socdemLoad = events.socdemLoad,
    socdemRequest = events.socdemRequest,
    adTrackingFailed = events.adTrackingFailed
)
