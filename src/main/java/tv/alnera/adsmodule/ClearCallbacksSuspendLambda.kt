/*
 * Empties the module's callback list under the same callbackListMutex that add, remove and notify
 * use.
 */
package tv.alnera.adsmodule

import alnera.ru.domain.utils.LogD
import kotlinx.coroutines.sync.withLock

internal suspend fun clearCallbacks(module: AdsModule) {
    module.callbackListMutex.withLock {
        LogD.e("adsmodule", "remove callback")
        module.callbackList.clear()
    }
}
