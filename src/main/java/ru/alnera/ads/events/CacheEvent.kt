package ru.alnera.ads.events

/** Events of the cache store: a player for the next ad has been loaded ahead of its slot. */
sealed class CacheEvent {
    object OnLoaded : CacheEvent()
}
