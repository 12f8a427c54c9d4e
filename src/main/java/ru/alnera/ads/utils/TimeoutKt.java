/*
 * Two private tag strings for timeout handling, one prefixed ads_int and the other ads_vid.
 */
package ru.alnera.ads.utils;

import org.jetbrains.annotations.NotNull;

public final class TimeoutKt {
    @NotNull
    private static final String ADS_INT_TIME_OUT_TAG = "ads_int_time_out";
    @NotNull
    private static final String ADS_VID_TIME_OUT_TAG = "ads_vid_time_out";
}
