/*
 * Classifies a stream manifest as HLS, DASH or unsupported, and ManifestManager.ManifestFactory
 * switches on this value to pick a parser or none.
 */
package ru.alnera.ads.slots.midroll.manifestparser.enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ManifestTypes {
    HLS_MANIFEST,
    DASH_MANIFEST,
    UNSUPPORTED;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<ManifestTypes> getEntries() {
        return $ENTRIES;
    }
}
