package alnera.ru.ctv.ui.math

import android.util.DisplayMetrics

object Dimensions {
    /**
     * How many columns of at least [minColumnWidth] dp fit in [screenWidth] px, each with a margin
     * of [marginDimension] px on [scale] sides; never less than one.
     */
    fun calculateMaxColumns(
        screenWidth: Int,
        displayMetrics: DisplayMetrics,
        scale: Int,
        marginDimension: Float,
        minColumnWidth: Int,
    ): Int {
        val columnWidthPx = minColumnWidth * displayMetrics.density + marginDimension * scale
        return maxOf(1, (screenWidth / columnWidthPx).toInt())
    }
}
