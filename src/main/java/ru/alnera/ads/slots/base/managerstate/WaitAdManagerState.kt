/*
 * Represents a manager's wait state, named WAIT_NAME by default, with its time.
 */
package ru.alnera.ads.slots.base.managerstate

internal data class WaitAdManagerState(
    val nameState: String = "WAIT_NAME",
    val stateTime: Long
) : ManagerState(nameState)
