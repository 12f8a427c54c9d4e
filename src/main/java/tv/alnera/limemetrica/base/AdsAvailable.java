/*
 * Records whether ads were received, none came, or the config failed, each paired with the
 * lowercase label getValue returns for analytics.
 */
package tv.alnera.limemetrica.base;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum AdsAvailable {
    Exist("received"),
    NotExist("no"),
    Error("config error");

    @NotNull
    private final String value;

    /**
     * Stores the label given in each constant's declaration; it is fixed once the enum class
     * loads.
     */
    AdsAvailable(String value) {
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
    public static EnumEntries<AdsAvailable> getEntries() {
        return $ENTRIES;
    }
}
