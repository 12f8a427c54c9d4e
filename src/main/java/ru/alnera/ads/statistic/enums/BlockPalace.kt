package ru.alnera.ads.statistic.enums

/** Where in the viewing an ad block stands; field is the name the statistics send. */
enum class BlockPalace(val field: String) {
    PRE("preroll"),
    MID35("midroll"),
    PAUSE("pauseroll"),
    POST("postroll"),
    EXIT("exitroll"),
    CHANNEL_LIST("channel_list"),
    CHROMECAST("chromecast")
}
