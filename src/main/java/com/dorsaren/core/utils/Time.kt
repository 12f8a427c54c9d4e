package com.dorsaren.core.utils

import android.os.SystemClock

/**
 * The clock that milestones are measured with, in milliseconds.
 */
class Time {
    fun now(): Long = SystemClock.elapsedRealtime()
}
