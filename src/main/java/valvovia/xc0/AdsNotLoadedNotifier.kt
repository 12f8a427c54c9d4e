/*
 * Sends a not-loaded result, with its placement, code and response data, to each callback in the
 * module's list while holding the module's callback-list mutex.
 */
package valvovia.xc0

import kotlinx.coroutines.sync.withLock
import tv.alnera.adsmodule.AdsModule
import tv.alnera.adsmodule.netwoking.ResponseData

class AdsNotLoadedNotifier(
    private val module: AdsModule,
    private val placementId: Int,
    private val errorCode: Int,
    private val info: ResponseData
) {

    suspend fun send() {
        module.callbackListMutex.withLock {
            module.callbackList.forEach {
                // Every callback gets the same ResponseData instance.
                it.adsNotLoaded(
                    placementId,
                    errorCode,
                    info
                )
            }
        }
    }
}
