/*
 * DASH variant of Parser. Its parseManifest returns null at once without reading the manifest, so
 * a ManifestManager built for a DASH manifest also yields null from parseManifest.
 */
package ru.alnera.ads.slots.midroll.manifestparser.parsers.dash;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import ru.alnera.ads.slots.midroll.manifestparser.data.Cue;
import ru.alnera.ads.slots.midroll.manifestparser.data.ManifestData;
import ru.alnera.ads.slots.midroll.manifestparser.parsers.base.Parser;

public final class DashParser extends Parser {
    @Override
    @Nullable
    public Object parseManifest(@NotNull ManifestData manifestData, @NotNull Continuation<? super Cue> continuation) {
        return null;
    }
}
