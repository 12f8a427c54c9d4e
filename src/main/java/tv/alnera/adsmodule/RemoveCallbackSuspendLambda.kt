/*
 * Unregisters a callback from the module's list under callbackListMutex, and a callback that is
 * not in the list leaves it unchanged.
 */
package tv.alnera.adsmodule

import alnera.ru.domain.utils.LogD
import kotlinx.coroutines.sync.withLock
import tv.alnera.adsmodule.netwoking.AdsModuleCallback

internal suspend fun removeCallback(module: AdsModule, callback: AdsModuleCallback) {
    module.callbackListMutex.withLock {
        LogD.e("adsmodule", "remove callback $callback")

        // The contains check only gates the log line, because remove on an absent item also
        // changes nothing.
        if (module.callbackList.contains(callback)) {
            LogD.e("adsmodule", "removed $callback")
            module.callbackList.remove(callback)
        }
    }
}
