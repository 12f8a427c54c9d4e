/*
 * Holds the thirteen text styles that one typography scheme bundles, each a Compose TextStyle
 * picked by its role.
 */
package alnera.ru.common.ui.base

import androidx.compose.ui.text.TextStyle

/**
 * Being a data class, two schemes are equal when all thirteen styles match, and copy() can swap
 * single styles.
 */
data class TypographyScheme(
    val title1Bold: TextStyle,
    val title2Medium: TextStyle,
    val title3: TextStyle,
    val headlineMedium: TextStyle,
    val headlineRegular: TextStyle,
    val headlineSemiBold: TextStyle,
    val subheadBold: TextStyle,
    val subheadRegular: TextStyle,
    val caption1Medium: TextStyle,
    val caption1Regular: TextStyle,
    val caption2Medium: TextStyle,
    val caption2Regular: TextStyle,
    val captionMiniRegular: TextStyle,
)
