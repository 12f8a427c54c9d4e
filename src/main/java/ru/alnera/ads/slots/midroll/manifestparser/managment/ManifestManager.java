/*
 * Picks a manifest parser by manifest type and runs it as a Kotlin suspend call. ManifestFactory
 * asks ManifestDeterminator for the type of the raw manifest, then creates an HlsParser or a
 * DashParser, or no parser for an unsupported type. build() hands that parser to a new
 * ManifestManager. parseManifest then logs the parser and delegates to it with the caller's
 * continuation, returning null when no parser was chosen.
 */
package ru.alnera.ads.slots.midroll.manifestparser.managment;

import kotlin.NoWhenBranchMatchedException;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import ru.alnera.ads.slots.midroll.manifestparser.data.Cue;
import ru.alnera.ads.slots.midroll.manifestparser.data.ManifestData;
import ru.alnera.ads.slots.midroll.manifestparser.enums.ManifestTypes;
import ru.alnera.ads.slots.midroll.manifestparser.parsers.base.Parser;
import ru.alnera.ads.slots.midroll.manifestparser.parsers.dash.DashParser;
import ru.alnera.ads.slots.midroll.manifestparser.parsers.hls.HlsParser;
import ru.alnera.ads.slots.midroll.manifestparser.tools.ManifestDeterminator;
import ru.alnera.ads.utils.AdsLogger;

public final class ManifestManager {
    @Nullable
    private Parser parser;

    public ManifestManager(@Nullable Parser parser) {
        this.parser = parser;
    }

    @Nullable
    public final Object parseManifest(@NotNull ManifestData manifestData, @NotNull Continuation<? super Cue> continuation) {
        AdsLogger.INSTANCE.i("ads_parser", "Start parsing manifest, parse type: " + parser);
        Parser parser = this.parser;

        // With no parser the method returns null directly; otherwise the parser's result, which
        // may be a coroutine suspension marker, is returned unchanged.
        if (parser != null) {
            return parser.parseManifest(manifestData, continuation);
        }

        return null;
    }

    public static final class ManifestFactory {
        @Nullable
        private Parser parser;

        public ManifestFactory(@Nullable Object manifest) {
            ManifestTypes manifestType = ManifestDeterminator.INSTANCE.getManifestType(manifest);

            this.parser = switch (manifestType) {
                case HLS_MANIFEST -> new HlsParser();
                case DASH_MANIFEST -> new DashParser();
                case UNSUPPORTED -> null;
                default -> throw new NoWhenBranchMatchedException();
            };
        }

        @NotNull
        public final ManifestManager build() {
            return new ManifestManager(parser);
        }

        @Nullable
        public final Parser getParser() {
            return parser;
        }

        /**
         * Replacing the parser here affects only managers built afterwards, because build() reads
         * the field at the moment it is called.
         */
        public final void setParser(@Nullable Parser parser) {
            this.parser = parser;
        }
    }
}
