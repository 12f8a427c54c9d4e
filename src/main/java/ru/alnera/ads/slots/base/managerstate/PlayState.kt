/*
 * Play state holding a timestamp; its name defaults to PLAY_NAME.
 */
package ru.alnera.ads.slots.base.managerstate

data class PlayState(
    val nameState: String = "PLAY_NAME",
    val stateTime: Long
) : ManagerState(nameState)
