/*
 * Models an ad's lifecycle as two separate sealed families of immutable states, one for caching
 * and one for playback, so a when over either can be exhaustive. Each state carries a stateTime,
 * and each error variant adds an error enum, an optional message and an optional ad index.
 */
package ru.alnera.ads.ad.players.base

import ru.alnera.ads.ad.enums.CacheErrors
import ru.alnera.ads.ad.enums.PlayErrors
import ru.alnera.ads.ad.events.PlayerEvent

sealed interface AdState {

    /**
     * stateName is a fixed constant for each subclass, so it identifies the kind of state, while
     * the data class fields tell instances apart.
     */
    sealed class CacheState(val stateName: String) : AdState {
        data class Idle(val stateTime: Long) : CacheState("CACHE_IDLE_NAME")
        data class ReadyToPrepare(val stateTime: Long) : CacheState("CACHE_READY_NAME")
        data class Preparing(val stateTime: Long) : CacheState("CACHE_PREPARING_NAME")
        data class Done(val stateTime: Long) : CacheState("CACHE_DONE_NAME")
        data class Error(
            val cacheError: CacheErrors,
            val message: String?,
            val adIndex: Int?,
            val stateTime: Long,
        ) : CacheState("CACHE_ERROR_NAME")
    }

    sealed class PlayingState(val stateName: String) : AdState {
        data class Idle(val stateTime: Long) : PlayingState("PLAYING_IDLE_NAME")
        data class StartPlaying(val stateTime: Long) : PlayingState("PLAYING_START_NAME")
        data class CallStartToPlaying(val stateTime: Long) : PlayingState("CALL_PLAYING_START_NAME")
        data class Pause(val stateTime: Long) : PlayingState("PLAYING_PAUSE_NAME")
        data class Resume(val stateTime: Long) : PlayingState("PLAYING_RESUME_NAME")
        data class Done(val stateTime: Long) : PlayingState("PLAYING_DONE_NAME")
        /**
         * message and adIndex are nullable, so an error need not name a particular ad.
         */
        data class Error(
            val playingError: PlayErrors,
            val message: String?,
            val adIndex: Int?,
            val stateTime: Long,
        ) : PlayingState("PLAYING_ERROR_NAME")

        /**
         * Wraps a PlayerEvent so player events can sit among the ordinary playback states.
         */
        data class Event(
            val playerEvent: PlayerEvent,
            val stateTime: Long,
        ) : PlayingState("PLAYING_EVENT_NAME")
    }
}
