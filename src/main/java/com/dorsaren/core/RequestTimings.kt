/*
 * Groups six Long timing values recorded for a single request.
 */
package com.dorsaren.core

data class RequestTimings(
    val requestStartTimestamp: Long,
    val timeToHave: Long,
    val timeToSent: Long,
    val timeToFirstByte: Long,
    val timeToLastByte: Long,
    val timeToFinish: Long
)
