/*
 * Idle state holding a timestamp; its name defaults to IDLE_NAME.
 */
package ru.alnera.ads.slots.base.managerstate

data class IdleManagerState(
    val nameState: String = "IDLE_NAME",
    val stateTime: Long
) : ManagerState(nameState)
