/*
 * Public log tag, plus an ARGB colour string with zero alpha, meaning fully transparent, for page
 * backgrounds.
 */
package ru.alnera.ads;

import org.jetbrains.annotations.NotNull;

public final class TvisManagerKt {
    @NotNull
    public static final String LOG_TAG = "ads_tvis";

    @NotNull
    public static final String TRANSPARENT_PAGE_BACKGROUND = "#00000000";
}
