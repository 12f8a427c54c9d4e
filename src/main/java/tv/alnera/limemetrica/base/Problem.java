/*
 * Lists the problems a viewer can report, from guide mismatches to playback, sound and advertising
 * complaints, with Other as the catch-all. Each constant's label is a full English phrase.
 */
package tv.alnera.limemetrica.base;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum Problem {
    /**
     * Labels are phrases with spaces and punctuation, such as there is no sound or it's delayed,
     * so they suit display and reporting but not use as keys.
     */
    IncorrectEpg("the epg does not match the broadcast"), IncorrectEpgTime("timing in the epg does not match with my time zone"),
    VideoError("the channel freezes"), LowQuality("poor image or sound quality"), AdsVolume("loud advertising"),
    BadAds("inappropriate advertising"), EmptyEpg("epg is missing"), AdsOverlay("ads interfere with viewing"),
    SoundError("there is no sound or it's delayed"), BlackScreen("black screen"), CycleInArchive("looping in the archive"),
    Other("other");
    private static final EnumEntries<Problem> $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull private final String value;
    Problem(String value) {this.value = value;}

    @NotNull public static EnumEntries<Problem> getEntries() { return $ENTRIES; }

    @NotNull public String getValue() { return this.value; }
}
