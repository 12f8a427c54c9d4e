/*
 * Registers a callback on the module's shared list under callbackListMutex, so adding cannot
 * overlap clearing, removal or notification.
 */
package tv.alnera.adsmodule

import alnera.ru.domain.utils.LogD
import kotlinx.coroutines.sync.withLock
import tv.alnera.adsmodule.netwoking.AdsModuleCallback

internal suspend fun addCallback(module: AdsModule, callback: AdsModuleCallback) {
    module.callbackListMutex.withLock {
        LogD.e("adsmodule", "add callback $callback")

        // Duplicates are skipped, so each callback appears once and is notified once.
        if (module.callbackList.contains(callback).not()) {
            LogD.e("adsmodule", "added $callback")
            module.callbackList.add(callback)
        }
    }
}
