package ru.alnera.ads.models.adsdata

/** Kind of slot a full-screen block was fetched for. */
enum class AdsSlotType {
    Default,
    Midroll
}
