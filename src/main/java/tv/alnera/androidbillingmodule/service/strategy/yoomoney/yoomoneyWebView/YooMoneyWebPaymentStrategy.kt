/*
 * Implements a YooMoney billing strategy that talks to a payment server through Retrofit clients
 * built per call, and shows payment confirmation in a WebView. Purchase flows first fetch a
 * confirmation token from the server. They then either start the YooMoney WebView activity for a
 * result, which comes back through onActivityResult, or add a WebView fragment whose outcome
 * arrives through a fragment result listener. Outcomes reach the caller through callbacks stored
 * by setPurchaseCallBacks and setDisableCallBacks, so those must be set before buying or
 * disabling, and every Rx response is observed on the main thread. The purchases map filled by
 * requestPurchases backs the lookup methods, and ctvDisposable holds the email-based token
 * requests that disableConnection cancels.
 */
package tv.alnera.androidbillingmodule.service.strategy.yoomoney.yoomoneyWebView

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.webkit.WebSettings
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.clearFragmentResultListener
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import okhttp3.FormBody
import tv.alnera.androidbillingmodule.interfaces.IPayServicesStrategy
import tv.alnera.androidbillingmodule.interfaces.listeners.RequestInventoryListener
import tv.alnera.androidbillingmodule.interfaces.listeners.RequestPurchasesListener
import tv.alnera.androidbillingmodule.interfaces.listeners.RequestPurchasesTokenListener
import tv.alnera.androidbillingmodule.interfaces.listeners.RequestTransferDeviceListListener
import tv.alnera.androidbillingmodule.interfaces.listeners.RequestTransferListener
import tv.alnera.androidbillingmodule.service.BaseInitBillingData
import tv.alnera.androidbillingmodule.service.BuySubscriptionData
import tv.alnera.androidbillingmodule.service.DisableSubscriptionData
import tv.alnera.androidbillingmodule.service.EnumPurchaseState
import tv.alnera.androidbillingmodule.service.PurchaseData
import tv.alnera.androidbillingmodule.service.RequestPurchaseData
import tv.alnera.androidbillingmodule.service.RequestTransferDeviceListData
import tv.alnera.androidbillingmodule.service.RequestTransferSubscriptionData
import tv.alnera.androidbillingmodule.service.SkuDetailData
import tv.alnera.androidbillingmodule.service.strategy.PurchaseCallBack
import tv.alnera.androidbillingmodule.service.strategy.ServiceBaseStrategy
import tv.alnera.androidbillingmodule.service.strategy.ServiceSetupCallBack
import tv.alnera.androidbillingmodule.service.strategy.yoomoney.generators.PurchaseGenerator
import tv.alnera.androidbillingmodule.service.strategy.yoomoney.request.PaymentApi
import tv.alnera.androidbillingmodule.service.strategy.yoomoney.request.RestClient
import tv.alnera.androidbillingmodule.service.strategy.yoomoney.request.data.RequestRestoreSubData
import tv.alnera.androidbillingmodule.service.strategy.yoomoney.response.ErrorRestoreSubResponseData
import tv.alnera.androidbillingmodule.service.strategy.yoomoney.response.ReceivedRestoreSubResponseData
import tv.alnera.androidbillingmodule.service.strategy.yoomoney.response.RestoreSubResponseData
import tv.alnera.androidbillingmodule.service.strategy.yoomoney.yoomoneyWebView.callBacks.IYooMoneyWebSetup
import tv.alnera.androidbillingmodule.service.strategy.yoomoney.yoomoneyWebView.callBacks.YooMoneyDisableSubscriptionCallBack
import tv.alnera.androidbillingmodule.service.strategy.yoomoney.yoomoneyWebView.callBacks.YooMoneyWebPurchaseCallBack
import tv.alnera.androidbillingmodule.service.strategy.yoomoney.yoomoneyWebView.data.YooMoneyCtvWebBuySubscriptionData
import tv.alnera.androidbillingmodule.service.strategy.yoomoney.yoomoneyWebView.data.YooMoneyDisableSubscriptionData
import tv.alnera.androidbillingmodule.service.strategy.yoomoney.yoomoneyWebView.data.YooMoneyRequestPurchaseData
import tv.alnera.androidbillingmodule.service.strategy.yoomoney.yoomoneyWebView.data.YooMoneyRequestTransferDeviceListData
import tv.alnera.androidbillingmodule.service.strategy.yoomoney.yoomoneyWebView.data.YooMoneyRequestTransferSubscriptionData
import tv.alnera.androidbillingmodule.service.strategy.yoomoney.yoomoneyWebView.data.YooMoneyWebBuySubscriptionData
import tv.alnera.androidbillingmodule.service.strategy.yoomoney.yoomoneyWebView.ui.YooMoneyWebView
import tv.alnera.androidbillingmodule.service.strategy.yoomoney.yoomoneyWebView.ui.YooMoneyWebViewFragment

/**
 * mainDomain is the base passed to RestClient.getRetrofit by every request method except
 * requestPurchases, which uses the domain given as its own argument instead.
 */
class YooMoneyWebPaymentStrategy(private val mainDomain: String) : ServiceBaseStrategy(), IPayServicesStrategy {

    /**
     * Purchases keyed by sku, in the order PurchaseGenerator produced them. requestPurchases
     * empties the map at its start and replaces it on success, so after a failed request the
     * lookups find nothing.
     */
    private var purchases: MutableMap<String, PurchaseData> = LinkedHashMap()

    /**
     * Both callbacks are optional and are invoked with ?.; if they were never set, results are
     * silently dropped. The fragment flow sets the purchase callback to null once a result
     * arrives.
     */
    private var yooMoneyPurchaseCallBack: YooMoneyWebPurchaseCallBack? = null
    private var yooMoneyDisableSubscriptionCallBack: YooMoneyDisableSubscriptionCallBack? = null
    /**
     * Holds only the subscriptions from the two email-based token requests; the other requests are
     * not tracked here.
     */
    private var ctvDisposable: CompositeDisposable = CompositeDisposable()

    /**
     * No setup work is done: the callback is cast to IYooMoneyWebSetup and told about success at
     * once. Any other callback type makes the cast throw ClassCastException.
     */
    override fun init(activity: Activity, serviceSetupCallBack: ServiceSetupCallBack, initData: BaseInitBillingData) {
        super.init(activity)
        (serviceSetupCallBack as IYooMoneyWebSetup).onSuccess()
    }

    /**
     * Treats any exception from asking for the default WebView user agent, for example when no
     * WebView implementation can be loaded, as meaning the WebView payment path is unavailable.
     */
    override fun isVerifyExistenceService(context: Context): Boolean {
        var result = true
        try {
            WebSettings.getDefaultUserAgent(context)
        } catch (e: Exception) {
            result = false
        }
        return result
    }

    override fun setPurchaseCallBacks(callBack: PurchaseCallBack) {
        this.yooMoneyPurchaseCallBack = (callBack as YooMoneyWebPurchaseCallBack)
    }

    override fun setDisableCallBacks(callBack: YooMoneyDisableSubscriptionCallBack) {
        this.yooMoneyDisableSubscriptionCallBack = callBack
    }

    /**
     * There is no store catalogue to query, so this always reports success with an empty map,
     * whatever skus are asked for.
     */
    override fun requestInventory(
            requestInventoryListener: RequestInventoryListener,
            skuList: MutableList<String>
    ) {
        requestInventoryListener.onSuccessRequestInventory(LinkedHashMap())
    }

    /**
     * Loads the user's subscriptions from the server into purchases and hands the same map to the
     * listener.
     */
    @SuppressLint("CheckResult")
    override fun requestPurchases(
            data: RequestPurchaseData?,
            requestPurchasesListener: RequestPurchasesListener,
            mainDomain: String
    ) {
        // Cleared before validation so that a null or unauthorised request also leaves no stale
        // purchases behind.
        purchases.clear()
        if (data == null) {
            requestPurchasesListener.onErrorRequestPurchases("error request")
            return
        }
        // A smart cast; any RequestPurchaseData subtype other than YooMoneyRequestPurchaseData
        // throws ClassCastException here.
        data as YooMoneyRequestPurchaseData

        // The token is compared with the literal text "null", so a token that was stringified from
        // a null value is rejected before any network call.
        if (data.xToken == "null") {
            requestPurchasesListener.onErrorRequestPurchases("Ошибка авторизации")
            return
        }

        // With needToDelay the request starts 2000 ms later, otherwise on the next main-loop pass;
        // either way this method returns before the request is sent.
        val delay = if (data.needToDelay) 2000L else 0L
        val service = RestClient.getRetrofit(mainDomain).create(PaymentApi::class.java)
        Handler(Looper.getMainLooper()).postDelayed({
            service.getSubscriptions(RestClient.getHeaderMap(data.userAgent, data.xLhdAgent, data.xToken), data.languageIso)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it.success) {
                        // The map is replaced rather than filled in place, so a map the listener
                        // received earlier keeps its old contents.
                        purchases = PurchaseGenerator().generateMap(it.purchaseList).toMutableMap()
                        requestPurchasesListener.onSuccessRequestPurchases(purchases)
                    } else {
                        requestPurchasesListener.onErrorRequestPurchases("error ")
                    }
                }, {
                    requestPurchasesListener.onErrorRequestPurchases("error request ${it?.message}")
                })
        }, delay)
    }

    /**
     * Fetches the same confirmation token as the logged-in branch of buySubscription, but hands it
     * to the listener instead of opening any payment UI.
     */
    @SuppressLint("CheckResult")
    override fun requestPurchasesToken(
        buySubscriptionData: BuySubscriptionData,
        requestPurchasesTokenListener: RequestPurchasesTokenListener
    ) {
        // Checked before the cast, so with no WebView the result is ITEM_NOT_SUPPORT even for a
        // data type that would fail the cast.
        if (!isVerifyExistenceService(this.activity)) {
            requestPurchasesTokenListener.onErrorRequestPurchases(
                    "webView не доступно",
                    EnumPurchaseState.ITEM_NOT_SUPPORT
            )
            return
        }
        buySubscriptionData as YooMoneyWebBuySubscriptionData
        val apiImpl = RestClient.getRetrofit(mainDomain).create(PaymentApi::class.java)

        // A transport failure maps to NETWORK_ERROR here, while a server reply with success false
        // maps to FAILED using the server message when there is one.
        if (buySubscriptionData.xToken == "null") {
            requestPurchasesTokenListener.onErrorRequestPurchases("Ошибка авторизации", EnumPurchaseState.AUTH_ERROR)
            return
        }

        apiImpl.getConformationToken(RestClient.getHeaderMap(buySubscriptionData.userAgent, buySubscriptionData.xLhdAgent, buySubscriptionData.xToken),
             buySubscriptionData.sku)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ confirmationTokenResponseData ->
                if (confirmationTokenResponseData.success) {
                    requestPurchasesTokenListener.onSuccessRequestPurchases(
                            confirmationTokenResponseData.confirmationToken
                    )
                } else {
                    requestPurchasesTokenListener.onErrorRequestPurchases(
                            confirmationTokenResponseData.message ?: "Ошибка запроса",
                            EnumPurchaseState.FAILED
                    )
                }
                        }, { throwable ->
                requestPurchasesTokenListener.onErrorRequestPurchases(
                        throwable.localizedMessage ?: "Неизвестная ошибка",
                        EnumPurchaseState.NETWORK_ERROR
                )
            })
    }

    /**
     * Chooses the flow by the runtime type of the data: the email-based variant shows the payment
     * in a fragment, and any other type is cast to YooMoneyWebBuySubscriptionData and shown in an
     * activity.
     */
    @SuppressLint("CheckResult")
    override fun buySubscription(buySubscriptionData: BuySubscriptionData) {
        if (!isVerifyExistenceService(this.activity)) {
            yooMoneyPurchaseCallBack?.onYMWebPurchaseError(
                    "webView не доступно",
                    EnumPurchaseState.ITEM_NOT_SUPPORT
            )
            return
        }
        // This branch sends no user token (the third header argument is null) and does not check
        // xToken; the buyer is identified by email instead.
        if (buySubscriptionData is YooMoneyCtvWebBuySubscriptionData) {
            // покупка подписки без авторизации
            val apiImpl = RestClient.getRetrofit(mainDomain).create(PaymentApi::class.java)
            // Start is reported before the request, so the caller can show progress; every later
            // failure goes to onYMWebPurchaseError.
            yooMoneyPurchaseCallBack?.onYMWebPurchaseStart()
            apiImpl
                    .getConformationTokenWithEmail(RestClient.getHeaderMap(
                            buySubscriptionData.userAgent,
                            buySubscriptionData.xLhdAgent,
                           null), buySubscriptionData.sku, buySubscriptionData.email)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            { conformationTokenResponseData ->
                                if (conformationTokenResponseData.success) {
                                    val conformationToken = conformationTokenResponseData.confirmationToken
                                    // Tracked in ctvDisposable, so disableConnection cancels this
                                    // request; if that happens before the reply arrives, the
                                    // fragment is never opened.
                                    openFragment(activity, buySubscriptionData.packName, conformationToken)
                                } else {
                                    yooMoneyPurchaseCallBack?.onYMWebPurchaseError(
                                            conformationTokenResponseData.message ?: "request error",
                                            EnumPurchaseState.FAILED
                                    )
                                }
                            },
                            { throwable ->
                                yooMoneyPurchaseCallBack?.onYMWebPurchaseError(
                                        throwable.localizedMessage ?: "unknown error",
                                        EnumPurchaseState.NETWORK_ERROR
                                )
                            }
                    )
                    .let {
                        ctvDisposable.add(it)
                    }

        } else {
            // Any type other than the two handled here throws ClassCastException at this cast.
            buySubscriptionData as YooMoneyWebBuySubscriptionData
            val apiImpl = RestClient.getRetrofit(mainDomain).create(PaymentApi::class.java)
            // Unlike the email branch, a missing token is reported before onYMWebPurchaseStart, so
            // the caller sees an error without a start.
            if (buySubscriptionData.xToken == "null") {
                yooMoneyPurchaseCallBack?.onYMWebPurchaseError("Ошибка авторизации", EnumPurchaseState.AUTH_ERROR)
                return
            }
            yooMoneyPurchaseCallBack?.onYMWebPurchaseStart()
            apiImpl.getConformationToken(RestClient.getHeaderMap(buySubscriptionData.userAgent, buySubscriptionData.xLhdAgent, buySubscriptionData.xToken),
                    buySubscriptionData.sku)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ conformationTokenResponseData ->
                        if (conformationTokenResponseData.success) {
                            val conformationToken = conformationTokenResponseData.confirmationToken
                            // The final outcome of this branch comes back later through
                            // onActivityResult with the request code used in openActivity.
                            openActivity(
                                    activity,
                                    buySubscriptionData.packName,
                                    conformationToken
                            )
                        } else {
                            // A throwable maps to UNKNOWN here, while the email branch reports
                            // NETWORK_ERROR for the same kind of failure.
                            yooMoneyPurchaseCallBack?.onYMWebPurchaseError(
                                    conformationTokenResponseData.message ?: "Ошибка запроса",
                                    EnumPurchaseState.FAILED
                            )
                        }
                    }, { throwable ->
                        yooMoneyPurchaseCallBack?.onYMWebPurchaseError(
                                throwable.localizedMessage ?: "Неизвестная ошибка",
                                EnumPurchaseState.UNKNOWN
                        )
                    })
        }
    }

    /**
     * Cancels a subscription by its pack id and reports the outcome through the disable callback;
     * the order of checks matches requestPurchasesToken.
     */
    @SuppressLint("CheckResult")
    override fun disableSubscription(disableSubscriptionData: DisableSubscriptionData) {
        if (!isVerifyExistenceService(this.activity)) {
            yooMoneyDisableSubscriptionCallBack?.onDisableSubscriptionError("webView не доступно", EnumPurchaseState.ITEM_NOT_SUPPORT)
            return
        }
        disableSubscriptionData as YooMoneyDisableSubscriptionData
        val apiImpl = RestClient.getRetrofit(mainDomain).create(PaymentApi::class.java)

        if (disableSubscriptionData.xToken == "null") {
            yooMoneyDisableSubscriptionCallBack?.onDisableSubscriptionError("Ошибка авторизации", EnumPurchaseState.AUTH_ERROR)
            return
        }

        // The pack id goes in a form body as the text of data.id, with the language passed as a
        // separate argument to the API method.
        apiImpl.disableSubscription(
                RestClient.getHeaderMap(
                        disableSubscriptionData.userAgent,
                        disableSubscriptionData.xLhdAgent,
                        disableSubscriptionData.xToken
                ),
                disableSubscriptionData.languageIso,
                FormBody.Builder().add("pack_id", disableSubscriptionData.id.toString()).build()
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ dS ->
                    if (dS.success) {
                        yooMoneyDisableSubscriptionCallBack?.onDisableSubscriptionSuccess()
                    } else {
                        yooMoneyDisableSubscriptionCallBack?.onDisableSubscriptionError(
                                dS.message ?: "Ошибка запроса",
                                EnumPurchaseState.FAILED
                        )
                    }
                }, { throwable ->
                    yooMoneyDisableSubscriptionCallBack?.onDisableSubscriptionError(
                            throwable.localizedMessage ?: "Неизвестная ошибка",
                            EnumPurchaseState.UNKNOWN
                    )
                })
    }

    /**
     * clear disposes of the tracked email-based requests but keeps the container usable, so later
     * purchases can add new ones; requests started by the other methods keep running.
     */
    override fun disableConnection() {
        ctvDisposable.clear()
    }

    /**
     * The two extras carry the pack name and the confirmation token to the YooMoney WebView
     * activity.
     */
    private fun openActivity(
            activity: Activity,
            packName: String?,
            conformationToken: String?
    ) {
        val intent = Intent(activity, YooMoneyWebView::class.java)
        intent.putExtra("packName", packName)
        intent.putExtra("conformationTokenYooMoney", conformationToken)
        // onActivityResult reacts only to this same request code, so both numbers must stay equal.
        activity.startActivityForResult(intent, 8390439)
    }

    /**
     * Looks the sku up directly in the map filled by requestPurchases; it returns null until that
     * request has succeeded.
     */
    @Deprecated("identifier может приходить от других платформ")
    override fun getPurchaseDataBySku(sku: String): PurchaseData? {
        return purchases[sku]
    }

    /**
     * A linear scan in insertion order that returns the first purchase whose non-null packId
     * equals id, or null when none matches.
     */
    override fun getPurchaseDataById(id: Long): PurchaseData? {
        for (value in purchases.entries) {
            if (value.value.packId != null && value.value.packId == id) {
                return value.value
            }
        }
        return null
    }

    /**
     * No sku details are available from this provider, so this is always null.
     */
    override fun getSkuDetailDataBySku(sku: String): SkuDetailData? {
        return null
    }

    /**
     * Adds the payment fragment over the whole content view and turns its result, or its
     * destruction without one, into a purchase callback.
     */
    private fun openFragment(
            activity: Activity?,
            packName: String?,
            conformationToken: String?
    ) {
        // A null activity ends the flow quietly, with no callback.
        if (activity == null) return
        // Requires a FragmentActivity; a plain Activity throws ClassCastException here.
        val fragActivity = activity as FragmentActivity
        val fragment = YooMoneyWebViewFragment.newInstance(packName, conformationToken)
        // Covers the fragment being destroyed without sending a result, such as when the user
        // backs out. The result listener sets yooMoneyPurchaseCallBack to null, so after a real
        // result this path neither pops the back stack nor reports a second outcome.
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                // Removed first so the observer cannot fire again for this fragment.
                fragment.lifecycle.removeObserver(this)
                if (yooMoneyPurchaseCallBack != null) {
                    fragActivity.supportFragmentManager.popBackStack()
                }
                fragment.clearFragmentResultListener("yoo_money_fragment_request_key")
                yooMoneyPurchaseCallBack?.onYMWebPurchaseError("user cancelled", EnumPurchaseState.USER_CANCEL)
            }
        })
        // The registration is posted to the main looper, so it runs after this method returns and
        // after the add transaction below has been scheduled. Passing the fragment as lifecycle
        // owner ties the listener to the fragment's lifecycle.
        Handler(Looper.getMainLooper()).post {
            fragActivity.supportFragmentManager
                    .setFragmentResultListener(
                            "yoo_money_fragment_request_key",
                            fragment
                    ) { _, bundle ->

                        val errorState = bundle.getSerializable("yoo_money_error_result")
                        // An error state in the bundle takes priority: it is reported as a bank
                        // error, and the callback is left in place, so a later destroy still pops
                        // the back stack and reports a cancel.
                        if (errorState is EnumPurchaseState) {
                            yooMoneyPurchaseCallBack?.onYMWebPurchaseBankError(errorState)
                            return@setFragmentResultListener
                        }

                        // The boolean result has three cases: true means success, false means a
                        // failed request, and absent means the user cancelled. For example, a
                        // bundle holding only yoo_money_result = false reports FAILED.
                        val result = bundle.getSerializable("yoo_money_result") as Boolean?
                        if (result == true) {
                            yooMoneyPurchaseCallBack?.onYMWebPurchaseSuccess()
                        } else if (result == false) {
                            yooMoneyPurchaseCallBack?.onYMWebPurchaseError("request error", EnumPurchaseState.FAILED)
                        } else {
                            yooMoneyPurchaseCallBack?.onYMWebPurchaseError("user cancelled", EnumPurchaseState.USER_CANCEL)
                        }

                        // Dropping the callback marks the result as delivered, which is what the
                        // onDestroy observer checks.
                        yooMoneyPurchaseCallBack = null
                        fragment.clearFragmentResultListener("yoo_money_fragment_request_key")
                    }
        }
        // addToBackStack lets popBackStack in the observer, or the back button, remove the
        // fragment. commitAllowingStateLoss still commits after the activity state has been saved,
        // where commit would throw.
        fragActivity.supportFragmentManager
                .beginTransaction()
                .add(android.R.id.content, fragment)
                .addToBackStack(null)
                .commitAllowingStateLoss()
    }

    /**
     * Must be forwarded from the host activity. Only RESULT_OK and RESULT_CANCELED are handled, so
     * any other result code produces no callback.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 8390439) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    yooMoneyPurchaseCallBack?.onYMWebPurchaseSuccess()
                }
                Activity.RESULT_CANCELED -> {
                    yooMoneyPurchaseCallBack?.onYMWebPurchaseError("user cancelled", EnumPurchaseState.USER_CANCEL)
                }
            }
        }
    }

    /**
     * Sends the restore request and returns at once a flow that later holds the outcome: a
     * ReceivedRestoreSubResponseData on success, or an error object with its state otherwise.
     */
    @SuppressLint("CheckResult")
    override fun restoreSubscription(restoreSubData: RequestRestoreSubData): Flow<RestoreSubResponseData> {
        // Starts holding null, so collectors see null before the response even though the returned
        // type is non-null; they must allow for it.
        val result: MutableStateFlow<RestoreSubResponseData?> = MutableStateFlow(null)

        // tryEmit on a MutableStateFlow always succeeds, so emitting from here or from the Rx
        // callbacks never needs suspension.
        if (restoreSubData.xToken == "null") {
            result.tryEmit(
                    ErrorRestoreSubResponseData(
                            "Ошибка авторизации", EnumPurchaseState.AUTH_ERROR
                    )
            )
        } else {
            val apiImpl = RestClient.getRetrofit(mainDomain).create(PaymentApi::class.java)
            apiImpl
                    .restoreSubscription(
                            RestClient.getHeaderMap(restoreSubData.userAgent, restoreSubData.xLhdAgent, restoreSubData.xToken),
                            FormBody.Builder().add("pack_id", restoreSubData.id.toString()).build()
                    )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ rS ->
                        if (rS.success) {
                            // A StateFlow keeps only its latest value, so a collector that starts
                            // after the response sees just this outcome.
                            result.tryEmit(ReceivedRestoreSubResponseData.INSTANCE)
                        } else {
                            result.tryEmit(
                                    ErrorRestoreSubResponseData(
                                            rS.message ?: "Ошибка запроса",
                                            EnumPurchaseState.FAILED
                                    )
                            )
                        }
                    }, { throwable ->
                        result.tryEmit(
                                ErrorRestoreSubResponseData(
                                        throwable.localizedMessage ?: "Неизвестная ошибка",
                                        EnumPurchaseState.NETWORK_ERROR
                                )
                        )
                    })
        }
        // An unchecked cast of the nullable flow to the non-null type; it does not change the
        // values the flow holds.
        return result as Flow<RestoreSubResponseData>
    }

    /**
     * Fetches a confirmation token for the email-based purchase and passes it to tokenListener,
     * which uses it for the QR payment.
     */
    @SuppressLint("CheckResult")
    override fun getConfirmationTokenForYooMoneyQr(
        buySubscriptionData: BuySubscriptionData,
        tokenListener: (String) -> Unit
    ) {
        // Only the email-based data type is handled; for any other type nothing is requested and
        // neither tokenListener nor any callback is called.
        if (buySubscriptionData is YooMoneyCtvWebBuySubscriptionData) {
            // покупка подписки без авторизации
            val apiImpl = RestClient.getRetrofit(mainDomain).create(PaymentApi::class.java)
            yooMoneyPurchaseCallBack?.onYMWebPurchaseStart()
            apiImpl
                .getConformationTokenWithEmail(RestClient.getHeaderMap(
                    buySubscriptionData.userAgent,
                    buySubscriptionData.xLhdAgent,
                    null), buySubscriptionData.sku, buySubscriptionData.email)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { conformationTokenResponseData ->
                        if (conformationTokenResponseData.success &&
                            !conformationTokenResponseData.confirmationToken.isNullOrEmpty()
                        ) {
                            // The token is known to be non-null and non-empty from the check
                            // above; a success reply with an empty token is reported as FAILED
                            // instead.
                            tokenListener.invoke(conformationTokenResponseData.confirmationToken!!)
                        } else {
                            yooMoneyPurchaseCallBack?.onYMWebPurchaseError(
                                conformationTokenResponseData.message ?: "request error",
                                EnumPurchaseState.FAILED
                            )
                        }
                    },
                    { throwable ->
                        yooMoneyPurchaseCallBack?.onYMWebPurchaseError(
                            throwable.localizedMessage ?: "unknown error",
                            EnumPurchaseState.NETWORK_ERROR
                        )
                    }
                )
                .let {
                    ctvDisposable.add(it)
                }
        }
    }

    /**
     * Moves a subscription to another device, identified by email and device id, without a user
     * token.
     */
    @SuppressLint("CheckResult")
    override fun transferSubscription(
        data: RequestTransferSubscriptionData?,
        listener: RequestTransferListener
    ) {
        if (data == null) {
            listener.onError("error data")
            return
        }
        // The null check above makes this cast non-null; any other data type throws
        // ClassCastException.
        val data = data as YooMoneyRequestTransferSubscriptionData
        val service = RestClient.getRetrofit(mainDomain).create(PaymentApi::class.java)
        // the second parameter keeps its default value
        service.transferSubscription(RestClient.getHeaderMap(data.userAgent, data.xLhdAgent, null), packIds = data.sku, email = data.email, deviceId = data.deviceId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                           // On a failed reply the server message is passed to the listener as it
                           // is.
                           if (it.success) {
                               listener.onSuccess()
                           } else {
                               listener.onError(it.message)
                           }
                       }, {
                           listener.onError("error request ${it?.message}")
                       })
    }

    /**
     * Asks the server, with action "list", for the devices the subscription can be transferred to.
     */
    @SuppressLint("CheckResult")
    override fun getSubscriptionTransferDeviceList(
        data: RequestTransferDeviceListData?,
        listener: RequestTransferDeviceListListener
    ) {
        if (data == null) {
            listener.onError("error data")
            return
        }
        val data = data as YooMoneyRequestTransferDeviceListData
        val service = RestClient.getRetrofit(mainDomain).create(PaymentApi::class.java)
        // The sku is sent in the pack_id field as text, together with the email; no user token is
        // sent.
        service.getSubTransferDeviceList(RestClient.getHeaderMap(data.userAgent, data.xLhdAgent, null),
             FormBody.Builder()
                .add("pack_id", data.sku.toString())
                .add("action", "list")
                .add("email", data.email)
                .build())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                           // Any non-null response counts as success, and the whole response
                           // object goes to the listener without checking a success flag.
                           if (it != null) {
                               listener.onSuccess(it)
                           } else {
                               listener.onError("response body null")
                           }
                       }, {
                           listener.onError("error request ${it?.message}")
                       })
    }
}
