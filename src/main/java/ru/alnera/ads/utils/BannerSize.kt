/*
 * Holds mutable max and min banner sizes, which default to 1.0 and 0.5.
 */
package ru.alnera.ads.utils

class BannerSize(
    var max: Double = 1.0,
    var min: Double = 0.5
)
