/*
 * Private names for stored preferences: one preferences file name plus keys for GAID, quality and
 * the SS_NAME subscription entry.
 */
package ru.alnera.ads.utils;

import org.jetbrains.annotations.NotNull;

public final class SharedPrefKt {
    @NotNull
    private static final String PREF_NAME = "ANDROID_ADS_PREF_NAME";
    @NotNull
    private static final String GAID_NAME = "GAID_NAME";
    @NotNull
    private static final String QUALITY_NAME = "QUALITY_NAME";
    @NotNull
    private static final String SUBSCRIPTION_NAME = "SS_NAME";
    @NotNull
    private static final String EMPTY_GAID = "";
}
