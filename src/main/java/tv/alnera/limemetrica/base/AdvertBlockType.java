/*
 * Ad block format, interstitial, video or banner, paired with the lowercase label getValue returns
 * for reporting.
 */
package tv.alnera.limemetrica.base;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum AdvertBlockType {
    Interstitial("interstitial"),
    Video("video"),
    Banner("banner");

    @NotNull
    private final String value;

    /**
     * Only stores the label; each constant's label is fixed when the enum class loads.
     */
    AdvertBlockType(String value) {
        this.value = value;
    }

    @NotNull
    public final String getValue() {
        return this.value;
    }

    /**
     * Built once from values(); getEntries returns this same list on each call.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<AdvertBlockType> getEntries() {
        return $ENTRIES;
    }
}
