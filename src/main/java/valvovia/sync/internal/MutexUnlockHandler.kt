/*
 * Releases the mutex for a stored owner token when invoked with a cause, which it ignores. Mode 0
 * unlocks directly. Any other mode first writes the token into the mutex's owner field through the
 * atomic updater, then unlocks.
 */
package valvovia.sync.internal

import kotlinx.coroutines.sync.MutexImpl

class MutexUnlockHandler(
    @JvmField val mutex: MutexImpl,
    @JvmField val ownerToken: MutexLockOwner,
    @JvmField val mode: Int
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        when (mode) {
            0 -> {
                mutex.unlock(ownerToken.token)
            }
            else -> {
                // Re-assign the owner first so that unlock() accepts this token.
                val updater = MutexImpl.`getOwner$volatile$FU`()
                updater.set(mutex, ownerToken.token)
                mutex.unlock(ownerToken.token)
            }
        }
    }
}
