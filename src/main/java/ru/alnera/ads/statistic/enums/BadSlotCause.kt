package ru.alnera.ads.statistic.enums

/** Why a slot went without an ad; field is the name the statistics send. */
enum class BadSlotCause(val field: String) {
    UNAVAILABLE("display is prohibited"),
    DEMO("demo"),
    TIMEOUT("timeout"),
    NOT_WEB_VIEW("webview is not available"),
    SUBSCRIPTION("subscription")
}
