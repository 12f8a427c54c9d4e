/*
 * Base for manifest parsers. Subclasses implement parseManifest in Kotlin suspend form, taking
 * ManifestData and a Continuation for a Cue, and the shared startTimeParsing field holds a parse
 * start time set through its setter.
 */
package ru.alnera.ads.slots.midroll.manifestparser.parsers.base;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import ru.alnera.ads.slots.midroll.manifestparser.data.Cue;
import ru.alnera.ads.slots.midroll.manifestparser.data.ManifestData;

public abstract class Parser {
    private long startTimeParsing;

    public final long getStartTimeParsing() {
        return this.startTimeParsing;
    }

    public final void setStartTimeParsing(long startTimeParsing) {
        this.startTimeParsing = startTimeParsing;
    }

    @Nullable
    public abstract Object parseManifest(@NotNull ManifestData manifestData, @NotNull Continuation<? super Cue> continuation);
}
