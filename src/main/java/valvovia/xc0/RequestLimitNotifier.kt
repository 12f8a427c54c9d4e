/*
 * Tells every registered callback that a placement hit its request limit, under the callback-list
 * mutex, then clears the module's loading flag.
 */
package valvovia.xc0

import kotlinx.coroutines.sync.withLock
import tv.alnera.adsmodule.AdsModule

class RequestLimitNotifier(
    private val module: AdsModule,
    private val placementId: Int,
    private val errorCode: Int,
) {
    suspend fun send() {
        module.callbackListMutex.withLock {
            module.callbackList.forEach {
                it.adsError(
                    placementId,
                    errorCode,
                    "request limit exceeded"
                )
            }
        }
        // Runs only after the lock has been released.
        module.isLoading = false
    }

}
