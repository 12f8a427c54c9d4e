/*
 * Holds the log tag "ads_pre_counter", which PrerollSlotCounter also writes out as a literal.
 */
package ru.alnera.ads.utils;

import org.jetbrains.annotations.NotNull;

public final class PrerollSlotCounterKt {
    @NotNull
    private static final String PREROLL_SLOT_COUNTER = "ads_pre_counter";
}
