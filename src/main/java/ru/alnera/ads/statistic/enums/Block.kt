package ru.alnera.ads.statistic.enums

/** Kind of ad block; field is the name the statistics send. */
enum class Block(val field: String) {
    VIDEO("video"),
    BANNER("banner"),
    INTERSTITIAL("interstitial")
}
