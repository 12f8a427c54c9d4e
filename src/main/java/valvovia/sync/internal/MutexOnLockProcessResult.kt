/*
 * A function object that passes its three arguments to MutexImpl.onLockProcessResult and returns
 * that result.
 */
package valvovia.sync.internal

import kotlinx.coroutines.sync.MutexImpl

object MutexOnLockProcessResult : Function3<MutexImpl, Any?, Any?, Any?> {
    override fun invoke(p1: MutexImpl, p2: Any?, p3: Any?): Any? = p1.onLockProcessResult(p2, p3)
}
