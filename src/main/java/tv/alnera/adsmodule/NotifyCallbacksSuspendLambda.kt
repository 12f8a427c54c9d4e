/*
 * Under the callback mutex, refreshes the module's currentEpgId, passes the ad id and type to
 * every registered callback, and then cancels the given scope.
 */
package tv.alnera.adsmodule

import alnera.ru.domain.utils.LogD
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.sync.withLock

internal suspend fun notifyCallbacks(scope: CoroutineScope, module: AdsModule, idAd: Int, type: Int) {
    module.callbackListMutex.withLock {
        LogD.e("adsmodule", "parseJson: ${module.callbackList.size} callbacks await")

        val currentEpgId = module.currentEpgId
        // Passes the current value back as a Long, and null stays null.
        module.updateCurrentEpgId(currentEpgId?.toLong())
        module.callbackList.forEach { callback ->
            callback.adsLoaded(idAd, type)
        }
        // Cancels the caller's scope after all callbacks have run, while the lock is still held.
        scope.cancel()
    }
}
