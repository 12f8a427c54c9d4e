/*
 * Default factory settings: language code "en", with region and timezone both set to zero.
 */
package ru.alnera.ads;

import org.jetbrains.annotations.NotNull;

public final class StandaloneFactoryKt {
    @NotNull
    private static final String DEFAULT_LANGUAGE = "en";
    private static final int DEFAULT_REGION = 0;
    private static final int DEFAULT_TIMEZONE = 0;
}
