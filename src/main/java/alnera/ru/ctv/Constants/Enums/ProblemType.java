/*
 * Enumerates the kinds of channel problem a user can report, each carrying an English description
 * that toString returns instead of the constant name.
 */
package alnera.ru.ctv.Constants.Enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ProblemType {
    INCORRECT_EPG("the epg does not match the broadcast"),
    INCORRECT_EPG_TIME("timing in the epg does not match with my time zone"),
    VIDEO_ERROR("the channel freezes"),
    LOW_QUALITY("poor image or sound quality"),
    ADS_VOLUME("loud advertising"),
    BAD_ADS("inappropriate advertising"),
    EMPTY_EPG("epg is missing"),
    ADS_OVERLAY("ads interfere with viewing"),
    SOUND_ERROR("there is no sound or it's delayed"),
    BLACK_SCREEN("black screen"),
    OTHER("other");
    
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String value;

    @NotNull
    public static EnumEntries<ProblemType> getEntries() {
        return $ENTRIES;
    }

    /**
     * Labels hold spaces and an apostrophe, so valueOf accepts only the constant name, e.g.
     * valueOf("BLACK_SCREEN"), and throws IllegalArgumentException for "black screen".
     */
    ProblemType(String value) {
        this.value = value;
    }

    @Override
    @NotNull
    public String toString() {
        return this.value;
    }
}
