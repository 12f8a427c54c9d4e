/*
 * Gives composable code the current color scheme and typography, read from the composition locals
 * ThemeKt.getLocalColors and ThemeKt.getLocalTypography, through the single INSTANCE. Both getters
 * follow the same path. Each opens a replaceable group, emits a trace start when tracing is on,
 * consumes the local and checks that a real value was provided. It then closes the trace and the
 * group before returning. A missing value throws IllegalStateException unless LocalInspectionMode
 * is true, so tooling previews get the placeholder back instead of failing.
 */
package alnera.ru.common.ui.base;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.platform.InspectionModeKt;

import kotlin.jvm.JvmName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 1)
public final class AlneRaTheme {
    public static final int $stable = 0;

    @NotNull
    public static final AlneRaTheme INSTANCE = new AlneRaTheme();

    private AlneRaTheme() {
    }

    @JvmName(name = "getColors")
    @Composable
    @NotNull
    public final AlneRaColorScheme getColors(@Nullable Composer $composer, int $changed) {
        // Each startReplaceableGroup here is paired with an endReplaceableGroup on the normal
        // return path; dropping or reordering one leaves the composer's group stack unbalanced.
        $composer.startReplaceableGroup(950908493);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(950908493, $changed, -1, "alnera.ru.common.ui.base.AlneRaTheme.<get-colors> (Theme.kt:28)");
        }
        AlneRaColorScheme colorScheme = $composer.consume(ThemeKt.getLocalColors());
        $composer.startReplaceableGroup(836032530);
        // The throw happens only when isDefined rejects the scheme and inspection mode is off; in
        // inspection mode the undefined scheme is returned as it is.
        boolean colorsMissing = !ThemeKt.isDefined(colorScheme) && !$composer.consume(InspectionModeKt.getLocalInspectionMode()).booleanValue();
        $composer.endReplaceableGroup();
        if (colorsMissing) {
            throw new IllegalStateException("Colors not provided".toString());
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        $composer.endReplaceableGroup();
        return colorScheme;
    }

    @JvmName(name = "getTypography")
    @Composable
    @NotNull
    public final TypographyScheme getTypography(@Nullable Composer $composer, int $changed) {
        $composer.startReplaceableGroup(1148707100);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1148707100, $changed, -1, "alnera.ru.common.ui.base.AlneRaTheme.<get-typography> (Theme.kt:35)");
        }
        TypographyScheme typography = $composer.consume(ThemeKt.getLocalTypography());
        $composer.startReplaceableGroup(1306882234);
        // Missing typography is detected by reference identity with the NoTypographyScheme
        // sentinel, so only that exact instance counts as not provided.
        boolean typographyMissing = typography == TypographySchemeKt.getNoTypographyScheme() && !$composer.consume(InspectionModeKt.getLocalInspectionMode()).booleanValue();
        $composer.endReplaceableGroup();
        if (typographyMissing) {
            throw new IllegalStateException("Typography not provided".toString());
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        $composer.endReplaceableGroup();
        return typography;
    }
}
