/*
 * Classifies a player manifest object by its runtime type into ManifestTypes, so callers can
 * choose an HLS or DASH handling path through one shared instance.
 */
package ru.alnera.ads.slots.midroll.manifestparser.tools;

import com.google.android.exoplayer2.source.dash.manifest.DashManifest;
import com.google.android.exoplayer2.source.hls.HlsManifest;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import ru.alnera.ads.slots.midroll.manifestparser.enums.ManifestTypes;

public final class ManifestDeterminator {

    @NotNull
    public static final ManifestDeterminator INSTANCE = new ManifestDeterminator();

    private ManifestDeterminator() {
    }

    @NotNull
    public final ManifestTypes getManifestType(@Nullable Object manifest) {
        ManifestTypes manifestTypes;
        // instanceof is false for null, so a null manifest falls through to UNSUPPORTED;
        // subclasses of either manifest class take their parent's branch, and HLS is checked
        // before DASH.
        if (manifest instanceof HlsManifest) {
            manifestTypes = ManifestTypes.HLS_MANIFEST;
        } else if (manifest instanceof DashManifest) {
            manifestTypes = ManifestTypes.DASH_MANIFEST;
        } else {
            manifestTypes = ManifestTypes.UNSUPPORTED;
        }
        return manifestTypes;
    }
}
