/*
 * End-of-ad state holding a timestamp and the endToPlayAd flag.
 */
package ru.alnera.ads.slots.base.managerstate

data class EndAdManagerState(
    val nameState: String = "END_NAME",
    val endToPlayAd: Boolean,
    val stateTime: Long
) : ManagerState(nameState)
