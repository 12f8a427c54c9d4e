/*
 * Prepare state holding a timestamp; its name defaults to PREPARE_NAME.
 */
package ru.alnera.ads.slots.base.managerstate

data class PrepareManagerState(
    val nameState: String = "PREPARE_NAME",
    val stateTime: Long
) : ManagerState(nameState)
