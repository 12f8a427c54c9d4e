/*
 * Ready-to-play state holding a timestamp; its name defaults to READY_PLAY_NAME.
 */
package ru.alnera.ads.slots.base.managerstate

data class ReadyPlayState(
    val nameState: String = "READY_PLAY_NAME",
    val stateTime: Long
) : ManagerState(nameState)
