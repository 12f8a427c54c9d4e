package alnera.ru.ctv.ui.math

/** Column counts of the channel grid: portrait uses grid_min_columns, landscape grid_max_columns. */
data class Columns(val grid_min_columns: Int, val grid_max_columns: Int)
