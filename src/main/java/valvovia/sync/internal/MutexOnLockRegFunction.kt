/*
 * A function object that hands the mutex, select instance and parameter to
 * MutexImpl.onLockRegFunction and returns nothing.
 */
package valvovia.sync.internal

import kotlinx.coroutines.selects.SelectInstance
import kotlinx.coroutines.sync.MutexImpl

object MutexOnLockRegFunction : Function3<MutexImpl, SelectInstance<*>, Any?, Unit> {
    override fun invoke(p1: MutexImpl, p2: SelectInstance<*>, p3: Any?) = p1.onLockRegFunction(p2, p3)
}
