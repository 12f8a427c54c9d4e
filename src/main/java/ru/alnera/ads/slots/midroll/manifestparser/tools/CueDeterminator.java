/*
 * Maps an integer cue code onto a CueTypes constant by comparing it with the codes that FEDERAL
 * and REGIONAL report; one shared instance serves all callers.
 */
package ru.alnera.ads.slots.midroll.manifestparser.tools;

import org.jetbrains.annotations.NotNull;

import ru.alnera.ads.slots.midroll.manifestparser.parsers.hls.enums.CueTypes;

public final class CueDeterminator {

    @NotNull
    public static final CueDeterminator INSTANCE = new CueDeterminator();

    private CueDeterminator() {
    }

    @NotNull
    public final CueTypes getCueType(int cueType) {
        CueTypes cueTypes;
        // FEDERAL is tested first, so it wins if both constants ever report the same code; any
        // other value, negatives included, yields UNDEFINED rather than null.
        if (cueType == CueTypes.FEDERAL.getCueType()) {
            cueTypes = CueTypes.FEDERAL;
        } else if (cueType == CueTypes.REGIONAL.getCueType()) {
            cueTypes = CueTypes.REGIONAL;
        } else {
            cueTypes = CueTypes.UNDEFINED;
        }
        return cueTypes;
    }

}
