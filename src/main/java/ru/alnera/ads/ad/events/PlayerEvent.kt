package ru.alnera.ads.ad.events

/** What an ad player asks of the app's player while an ad runs. */
sealed class PlayerEvent {
    object ShowControls : PlayerEvent()
}
