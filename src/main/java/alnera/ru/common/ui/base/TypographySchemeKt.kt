/*
 * Builds one Roboto font family from the app's font resources and one fixed typography scheme
 * whose styles all use that family. Each style sets a weight, a size, a line height and a letter
 * spacing. NoTypographyScheme is a copy of that scheme. The file annotation names the generated
 * JVM class TypographySchemeKt, so Java callers reach these properties through that class. The
 * family must stay declared above the scheme, because top-level properties in one file are
 * initialised in textual order.
 */
@file:JvmName("TypographySchemeKt")

package alnera.ru.common.ui.base

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontLoadingStrategy
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import alnera.ru.common.R

/**
 * The family maps the Normal, Medium, ExtraBold and Bold weights to font files. Both ExtraBold and
 * Bold point to roboto_bold, so text in either weight uses the same bold file. Every weight the
 * scheme below asks for is one of these four, so each style finds an exact match. With the Async
 * loading strategy, Compose loads each file in the background and shows a fallback font until the
 * file is ready.
 */
val AlneRaFontFamily = FontFamily(
    Font(
        resId = R.font.roboto,
        weight = FontWeight.Normal,
        loadingStrategy = FontLoadingStrategy.Async
    ),
    Font(
        resId = R.font.roboto_medium,
        weight = FontWeight.Medium,
        loadingStrategy = FontLoadingStrategy.Async
    ),
    Font(
        resId = R.font.roboto_bold,
        weight = FontWeight.ExtraBold,
        loadingStrategy = FontLoadingStrategy.Async
    ),
    Font(
        resId = R.font.roboto_bold,
        weight = FontWeight.Bold,
        loadingStrategy = FontLoadingStrategy.Async
    )
)

/**
 * Line height always exceeds font size: title1Bold gets 24sp type in 28sp lines, which leaves 4sp
 * of leading. The captions use 14sp lines for 12sp or 11sp type. Letter spacing is given in sp, so
 * it scales with the user's font size just as the type does. headlineSemiBold asks for
 * FontWeight.Bold, the same weight title3 uses.
 */
val AlneRaTypographyScheme = TypographyScheme(
    title1Bold = TextStyle(
        fontFamily = AlneRaFontFamily,
        fontWeight = FontWeight.ExtraBold,
        fontStyle = FontStyle.Normal,
        fontSize = 24.sp,
        lineHeight = 28.sp,
        letterSpacing = 0.sp
    ),
    title2Medium = TextStyle(
        fontFamily = AlneRaFontFamily,
        fontWeight = FontWeight.Medium,
        fontStyle = FontStyle.Normal,
        fontSize = 20.sp,
        lineHeight = 24.sp,
        letterSpacing = 0.sp
    ),
    title3 = TextStyle(
        fontFamily = AlneRaFontFamily,
        fontWeight = FontWeight.Bold,
        fontStyle = FontStyle.Normal,
        fontSize = 22.sp,
        lineHeight = 28.sp,
        letterSpacing = 0.sp
    ),
    headlineMedium = TextStyle(
        fontFamily = AlneRaFontFamily,
        fontWeight = FontWeight.Medium,
        fontStyle = FontStyle.Normal,
        fontSize = 16.sp,
        lineHeight = 20.sp,
        letterSpacing = 0.1.sp
    ),
    headlineRegular = TextStyle(
        fontFamily = AlneRaFontFamily,
        fontWeight = FontWeight.Normal,
        fontStyle = FontStyle.Normal,
        fontSize = 16.sp,
        lineHeight = 20.sp,
        letterSpacing = 0.1.sp
    ),
    headlineSemiBold = TextStyle(
        fontFamily = AlneRaFontFamily,
        fontWeight = FontWeight.Bold,
        fontStyle = FontStyle.Normal,
        fontSize = 17.sp,
        lineHeight = 22.sp,
        letterSpacing = 0.sp
    ),
    subheadBold = TextStyle(
        fontFamily = AlneRaFontFamily,
        fontWeight = FontWeight.ExtraBold,
        fontStyle = FontStyle.Normal,
        fontSize = 14.sp,
        lineHeight = 18.sp,
        letterSpacing = 0.2.sp
    ),
    subheadRegular = TextStyle(
        fontFamily = AlneRaFontFamily,
        fontWeight = FontWeight.Normal,
        fontStyle = FontStyle.Normal,
        fontSize = 14.sp,
        lineHeight = 18.sp,
        letterSpacing = 0.2.sp
    ),
    caption1Medium = TextStyle(
        fontFamily = AlneRaFontFamily,
        fontWeight = FontWeight.Medium,
        fontStyle = FontStyle.Normal,
        fontSize = 12.sp,
        lineHeight = 14.sp,
        letterSpacing = 0.2.sp
    ),
    caption1Regular = TextStyle(
        fontFamily = AlneRaFontFamily,
        fontWeight = FontWeight.Normal,
        fontStyle = FontStyle.Normal,
        fontSize = 12.sp,
        lineHeight = 14.sp,
        letterSpacing = 0.2.sp
    ),
    caption2Medium = TextStyle(
        fontFamily = AlneRaFontFamily,
        fontWeight = FontWeight.Medium,
        fontStyle = FontStyle.Normal,
        fontSize = 11.sp,
        lineHeight = 14.sp,
        letterSpacing = 0.3.sp
    ),
    caption2Regular = TextStyle(
        fontFamily = AlneRaFontFamily,
        fontWeight = FontWeight.Normal,
        fontStyle = FontStyle.Normal,
        fontSize = 11.sp,
        lineHeight = 14.sp,
        letterSpacing = 0.3.sp
    ),
    captionMiniRegular = TextStyle(
        fontFamily = AlneRaFontFamily,
        fontWeight = FontWeight.Normal,
        fontStyle = FontStyle.Normal,
        fontSize = 12.sp,
        lineHeight = 16.sp,
        letterSpacing = 0.3.sp
    ),
)

/**
 * A no-argument copy() gives a separate instance with the same styles, so it compares equal to
 * AlneRaTypographyScheme.
 */
val NoTypographyScheme = AlneRaTypographyScheme.copy()
