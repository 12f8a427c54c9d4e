/*
 * Sends one ad error, with its placement and code, to every callback in the module's list while
 * holding the module's callback-list mutex.
 */
package valvovia.xc0

import kotlinx.coroutines.sync.withLock
import tv.alnera.adsmodule.AdsModule

class AdsErrorNotifier(
    private val module: AdsModule,
    private val placementId: Int,
    private val errorCode: Int,
    private val error: Exception
) {

    suspend fun send() {
        module.callbackListMutex.withLock {
            module.callbackList.forEach {
                // A null exception message is passed as the text "null".
                it.adsError(
                    placementId,
                    errorCode,
                    error.message.toString()
                )
            }
        }
    }
}
