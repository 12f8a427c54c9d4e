/*
 * Holds the default timeout of 40000 ms (40 seconds) and the log tag for timeout messages.
 */
package ru.alnera.ads;

import org.jetbrains.annotations.NotNull;

public final class RepositoryManagerKt {
    public static final int TIMEOUT_DEFAULT_MILLIS = 40000;

    @NotNull
    private static final String TIMEOUT_TAG = "ads_timeout";
}
