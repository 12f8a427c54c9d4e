/*
 * Every payment strategy implements these calls: setup, product and purchase queries, buying,
 * disabling and transferring subscriptions, and lookups by sku or id. Inputs are the abstract
 * request types and marker callbacks, so the same calls serve each service in EnumPaymentService.
 * Most outcomes come back through listeners or the callbacks set beforehand, not through return
 * values. Only the three lookups return data, and they may return null.
 */
package tv.alnera.androidbillingmodule.interfaces

import android.app.Activity
import android.content.Context
import android.content.Intent
import tv.alnera.androidbillingmodule.interfaces.listeners.RequestInventoryListener
import tv.alnera.androidbillingmodule.interfaces.listeners.RequestPurchasesListener
import tv.alnera.androidbillingmodule.interfaces.listeners.RequestPurchasesTokenListener
import tv.alnera.androidbillingmodule.interfaces.listeners.RequestTransferDeviceListListener
import tv.alnera.androidbillingmodule.interfaces.listeners.RequestTransferListener
import tv.alnera.androidbillingmodule.service.BaseInitBillingData
import tv.alnera.androidbillingmodule.service.BuySubscriptionData
import tv.alnera.androidbillingmodule.service.DisableSubscriptionData
import tv.alnera.androidbillingmodule.service.PurchaseData
import tv.alnera.androidbillingmodule.service.RequestPurchaseData
import tv.alnera.androidbillingmodule.service.RequestTransferDeviceListData
import tv.alnera.androidbillingmodule.service.RequestTransferSubscriptionData
import tv.alnera.androidbillingmodule.service.SkuDetailData
import tv.alnera.androidbillingmodule.service.strategy.PurchaseCallBack
import tv.alnera.androidbillingmodule.service.strategy.ServiceSetupCallBack
import tv.alnera.androidbillingmodule.service.strategy.yoomoney.yoomoneyWebView.callBacks.YooMoneyDisableSubscriptionCallBack

/**
 * What the app asks of a payment service; each service has its own strategy.
 */
interface IPayServicesStrategy {
    /**
     * GoogleSetupCallBacks, HuaweiSetupCallBacks and IYooMoneyWebSetup all extend the
     * ServiceSetupCallBack marker taken here.
     */
    fun init(activity: Activity, serviceSetupCallBack: ServiceSetupCallBack, initData: BaseInitBillingData)

    fun isVerifyExistenceService(context: Context): Boolean

    /**
     * GooglePurchaseCallBacks extends the PurchaseCallBack marker taken here.
     */
    fun setPurchaseCallBacks(callBack: PurchaseCallBack)

    /**
     * Typed to the YooMoney disable callback, whatever the strategy.
     */
    fun setDisableCallBacks(callBack: YooMoneyDisableSubscriptionCallBack)

    /**
     * Product details go to the listener keyed by sku, or an error message goes there instead.
     */
    fun requestInventory(requestInventoryListener: RequestInventoryListener, skuList: MutableList<String>)

    /**
     * data may be null; the purchases found go to the listener keyed by product id.
     */
    fun requestPurchases(data: RequestPurchaseData?, requestPurchasesListener: RequestPurchasesListener, mainDomain: String)

    /**
     * The listener gets a confirmation token that may be null, or a message with an
     * EnumPurchaseState.
     */
    fun requestPurchasesToken(buySubscriptionData: BuySubscriptionData, requestPurchasesTokenListener: RequestPurchasesTokenListener)

    fun buySubscription(buySubscriptionData: BuySubscriptionData)

    fun disableSubscription(disableSubscriptionData: DisableSubscriptionData)

    fun disableConnection()

    fun getPurchaseDataBySku(sku: String): PurchaseData?

    fun getPurchaseDataById(id: Long): PurchaseData?

    fun getSkuDetailDataBySku(sku: String): SkuDetailData?

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

    /**
     * Hands the token to a Kotlin lambda instead of a listener interface.
     */
    fun getConfirmationTokenForYooMoneyQr(buySubscriptionData: BuySubscriptionData, tokenListener: (String) -> Unit)

    fun transferSubscription(data: RequestTransferSubscriptionData?, listener: RequestTransferListener)

    fun getSubscriptionTransferDeviceList(data: RequestTransferDeviceListData?, listener: RequestTransferDeviceListListener)
}
