/*
 * Sealed base of the manager states; currentNameState is mutable after construction.
 */
package ru.alnera.ads.slots.base.managerstate

sealed class ManagerState(var currentNameState: String)
