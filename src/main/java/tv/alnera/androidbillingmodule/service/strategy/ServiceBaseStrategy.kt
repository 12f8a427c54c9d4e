package tv.alnera.androidbillingmodule.service.strategy

import android.app.Activity
import kotlinx.coroutines.flow.Flow
import tv.alnera.androidbillingmodule.service.strategy.yoomoney.request.data.RequestRestoreSubData
import tv.alnera.androidbillingmodule.service.strategy.yoomoney.response.RestoreSubResponseData

/**
 * Marker of the setup callbacks a strategy's init accepts.
 */
interface ServiceSetupCallBack

/**
 * Marker of the purchase callbacks a strategy's setPurchaseCallBacks accepts.
 */
interface PurchaseCallBack

/**
 * Holds the activity a strategy works with; init must run before any request.
 */
abstract class ServiceBaseStrategy {
    protected lateinit var activity: Activity

    fun init(activity: Activity) {
        this.activity = activity
    }

    internal abstract fun restoreSubscription(restoreSubData: RequestRestoreSubData): Flow<RestoreSubResponseData>
}
