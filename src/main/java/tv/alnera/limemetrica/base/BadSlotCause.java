/*
 * Reasons an ad slot could not be used, such as subscription, timeout, display prohibited, TV
 * mode, demo, picture-in-picture, sound only, missing WebView or no space, each with the label
 * getValue returns for reporting.
 */
package tv.alnera.limemetrica.base;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum BadSlotCause {
    Subscription("subscription"),
    Timeout("timeout"),
    Unavailable("display is prohibited"),
    Tv("tv mode"),
    /**
     * The label for Already is just "ads", so reports show that word rather than the constant
     * name.
     */
    Already("ads"),
    Demo("demo"),
    Pip("pip"),
    DisallowMid35("mid35 is prohibited"),
    OnlySound("sound only"),
    WebViewNotInstalled("webview is not available"),
    NoPlace("no space");

    @NotNull
    private final String value;

    BadSlotCause(String value) {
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
    public static EnumEntries<BadSlotCause> getEntries() {
        return $ENTRIES;
    }
}
