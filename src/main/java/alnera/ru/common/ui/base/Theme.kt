/*
 * Supplies colour scheme and typography to composables through static composition locals.
 * AlneRaTheme picks the dark or light scheme from darkTheme, which defaults to the system setting,
 * and provides it together with the typography scheme to content.
 */
package alnera.ru.common.ui.base

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Static locals recompose the whole provided subtree when their value changes; the defaults apply
 * outside AlneRaTheme.
 */
val LocalColors = staticCompositionLocalOf { undefinedAlneRaColorScheme }
val LocalTypography = staticCompositionLocalOf { noTypographyScheme }

@Composable
fun AlneRaTheme(
    colorSchemeLight: AlneRaColorScheme,
    colorSchemeDark: AlneRaColorScheme,
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    CompositionLocalProvider(
        LocalColors provides if (darkTheme) colorSchemeDark else colorSchemeLight,
        LocalTypography provides alneRaTypographyScheme,
        content = content
    )
}

fun AlneRaColorScheme.isDefined(): Boolean {
    // This is a reference identity check: only the exact fallback instance counts as undefined, so
    // a distinct instance with the same values counts as defined.
    return this !== undefinedAlneRaColorScheme
}
