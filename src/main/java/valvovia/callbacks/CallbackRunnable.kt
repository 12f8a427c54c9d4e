/*
 * Packs one call into a Runnable: the constructor captures an integer selector and four untyped
 * slots, and run() casts the slots to the types the selected call expects and passes them on in
 * order. Whoever builds an instance must put values of the right types in the right slots, because
 * each branch casts without checking first. Every branch except 4 and 5 ends in a single call;
 * those two build subscription data, update Billing and then either call back or post a message.
 * Nothing is stored between runs, so running an instance twice repeats the same call with the same
 * captured values.
 */
package valvovia.callbacks

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.widget.ImageView
import com.applovin.impl.mediation.MediationServiceImpl
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl
import com.applovin.impl.mediation.g_2
import com.applovin.impl.sdk.c_2
import com.applovin.impl.sdk.j_2
import com.applovin.impl.sdk.utils.ImageViewUtils
import com.applovin.impl.w2
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.adapter.MaxAdapter
import com.applovin.mediation.adapter.parameters.MaxAdapterInitializationParameters
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters
import com.applovin.sdk.AppLovinSdk
import com.chartboost.sdk.ads.Ad
import com.chartboost.sdk.callbacks.StartCallback
import com.chartboost.sdk.impl.g2
import com.chartboost.sdk.impl.`v1$a`
import com.google.android.datatransport.TransportScheduleCallback
import com.google.android.datatransport.runtime.EventInternal
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler
import com.ironsource.adapters.ironsource.nativeAd.IronSourceNativeAdAdapter
import com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.ironsource.mediationsdk.ads.nativead.interfaces.NativeAdSmashListener
import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.my.target.ob
import com.my.target.t5
import com.my.target.y2
import com.smaato.sdk.core.mvvm.model.soma.SomaAdRequest
import com.smaato.sdk.core.mvvm.repository.SmaatoSdkRepository
import com.smaato.sdk.core.util.fi.Consumer
import com.vungle.ads.internal.VungleInitializer
import com.vungle.ads.internal.downloader.DownloadRequest
import com.vungle.ads.internal.load.BaseAdLoader
import com.vungle.ads.internal.load.`BaseAdLoader$assetDownloadListener$1`
import com.yandex.div.histogram.DivParsingHistogramReporterImpl
import com.yandex.div.state.DivStateCacheImpl
import com.ysocorp.ysonetwork.YNManager
import com.ysocorp.ysonetwork.enums.YNEnumPlacementType
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.Locale
import kotlin.jvm.internal.Ref
import alnera.ru.ctv.Billing.mvvm.Billing
import alnera.ru.ctv.Billing.mvvm.data.DataSubscribed
import alnera.ru.ctv.Billing.mvvm.data.LiveDataHasSubscribed
import alnera.ru.ctv.Billing.mvvm.interfaces.RequestBuyYoomoneyPurchacesCallBack
import alnera.ru.ctv.Billing.ui.CancelSubscriptionDialog
import alnera.ru.ctv.Billing.ui.SubscriptionFragment
import alnera.ru.ctv.Billing.ui.TransferSubscriptionDialog
import alnera.ru.ctv.Billing.ui.TransferSubscriptionFragment
import alnera.ru.ctv.ui.viewholders.EpgViewHolder
import alnera.ru.domain.models.config.PackData
import alnera.ru.domain.utils.SingleEvent
import nsk.ads.sdk.library.configurator.data.MonitoringParams
import dat.sdk.library.configurator.enums.TrackerEnum
import nsk.ads.sdk.library.configurator.trackerevents.EventSender
import valvovia.billing.YooMoneyPurchaseListener
import valvovia.billing.YooMoneyWebPurchaseListener
import valvovia.common2.MultiRoleHolder
import valvovia.callbacks5.PreferenceStringSet
import valvovia.subscriptions.SubscriptionCancelHandler
import valvovia.common.TaggedWrapper
import org.json.JSONObject
import ru.alnera.ads.ad.initializeOrQueue
import tv.alnera.androidbillingmodule.interfaces.listeners.RequestPurchasesListener
import tv.alnera.androidbillingmodule.service.DeviceData
import tv.alnera.androidbillingmodule.service.EnumPaymentService
import tv.alnera.androidbillingmodule.service.PurchaseData
import tv.alnera.androidbillingmodule.service.RequestPurchaseData
import tv.alnera.androidbillingmodule.service.strategy.yoomoney.request.PaymentApi
import tv.alnera.androidbillingmodule.service.strategy.yoomoney.yoomoneyWebView.YooMoneyWebPaymentStrategy

// Runs one of several deferred callbacks, chosen by kind, with the captured values.
class CallbackRunnable(
    val kind: Int,
    val target: Any?,
    val first: Any?,
    val second: Any?,
    val third: Any?
): Runnable {
    /**
     * Takes no arguments, so everything a branch needs must already be in kind, target, first,
     * second and third; any executor or handler that accepts a Runnable can run it.
     */
    override fun run() {
        // Kinds 0 to 28 each have their own branch; any other value, negative or larger, goes to
        // the final else branch and is not rejected.
        when(kind) {
            // A cast to a nullable type, as here, lets a null slot through to the callee, while a
            // slot holding the wrong type throws ClassCastException before the call.
            0 -> {
                MediationServiceImpl.b(
                    target as MediationServiceImpl?,
                    first as w2?,
                    second as Long?,
                    third as MaxAdListener?
                )
            }
            1 -> {
                g_2.o(
                    target as g_2?,
                    first as MaxAdapterResponseParameters?,
                    second as MaxAdFormat?,
                    third as Activity?
                )
            }
            2 -> {
                // Uses the same g_2 first argument as branch 1, but this entry point takes a
                // completion listener and initialization parameters in place of response
                // parameters.
                g_2.b(
                    target as g_2?,
                    first as MaxAdapter.OnCompletionListener?,
                    second as MaxAdapterInitializationParameters?,
                    third as Activity?
                )
            }
            3 -> {
                // A first slot that is not a JSONObject fails the cast here; the listener and the
                // string follow the adapter.
                IronSourceNativeAdAdapter.a(
                    target as IronSourceNativeAdAdapter?,
                    first as JSONObject?,
                    second as NativeAdSmashListener?,
                    third as String?
                )
            }
            // Target must be a TaggedWrapper whose value is a PreferenceStringSet holding a
            // Billing as its preference; every step is a non-null cast, so any other shape throws
            // before Billing is reached. The callback in third is called with true once
            // getLiveDataHasSubscribed returns, and the return value of that call is never read.
            4 -> {
                (target as TaggedWrapper<*, *>).let { wrapper ->
                    (HashMap<EnumPaymentService, DataSubscribed>().apply {
                        // Builds a one-entry map keyed by the payment service in first and
                        // wrapping the purchases map from second, so Billing receives data for
                        // this one service only.
                        put(
                            first as EnumPaymentService,
                            DataSubscribed(second as Map<String, PurchaseData?>)
                        )
                    }).let { data ->
                        ((wrapper.value as PreferenceStringSet<*, *>).preference as Billing)
                            .getLiveDataHasSubscribed(data)
                        (third as (Boolean) -> Unit).invoke(true)
                    }
                }
            }
            // Works like branch 4, but Billing comes from the owner of the handler's role holder,
            // and a cancellation message is posted afterwards in place of a callback.
            5 -> {
                (target as SubscriptionCancelHandler).let { handler ->
                    val purchases = second as Map<String, PurchaseData?>
                    (HashMap<EnumPaymentService, DataSubscribed>().apply {
                        // Wraps the same purchases map that is later searched for the pack's
                        // identifier.
                        put(
                            first as EnumPaymentService,
                            DataSubscribed(purchases)
                        )
                    }).let { data ->
                        val role = handler.roleHolder as MultiRoleHolder
                        (role.owner as Billing).getLiveDataHasSubscribed(data)
                        // The pack's identifier decides which of the two messages is posted.
                        val packData = third as PackData
                        // This is the same owner object that just received the subscription data,
                        // cast again to reach its cancel-message LiveData.
                        val billing = role.owner as Billing
                        // Example: if purchases has a key equal to packData.identifier, the period
                        // message is built from that purchase's end time. If the key is missing,
                        // which includes an empty purchases map, the plain CANCEL_SUBSCRIPTION
                        // message is posted.
                        when (purchases.containsKey(packData.identifier)) {
                            // The entry's value must be non-null because it is cast to
                            // PurchaseData. Date treats its end time as epoch milliseconds, and it
                            // is formatted as day.month.four-digit-year in the default locale and
                            // appended to CANCEL_SUBSCRIPTION_PERIOD. postValue hands the event to
                            // the main thread, so this branch can run off it.
                            true -> {
                                (Billing.cancelMessageLiveData(billing).postValue(
                                    SingleEvent(
                                        "${Billing.CANCEL_SUBSCRIPTION_PERIOD}${
                                            SimpleDateFormat(
                                                "dd.MM.yyyy",
                                                Locale.getDefault()
                                            ).format(
                                                Date((purchases[packData.identifier] as PurchaseData).getPurchaseTimeEnd())
                                            )
                                        }"
                                    )
                                ))
                            }
                            else -> Billing.cancelMessageLiveData(billing).postValue(
                                SingleEvent(Billing.CANCEL_SUBSCRIPTION)
                            )
                        }
                    }
                }
            }
            6 -> {
                // Activity, context and a d_2.b_2 value are passed with the fullscreen ad, and
                // every slot accepts null.
                MaxFullscreenAdImpl.j(
                    target as MaxFullscreenAdImpl?,
                    first as Activity?,
                    second as Context?,
                    third as com.applovin.impl.mediation.d_2.b_2?
                )
            }
            7 -> {
                // Both strings have the same type, so swapping first and second would still pass
                // the casts but would change the call.
                MaxFullscreenAdImpl.c(
                    target as MaxFullscreenAdImpl?,
                    first as String?,
                    second as String?,
                    third as Activity?
                )
            }
            8 -> {
                // All four casts are non-null, so the payment API, request data, strategy and
                // listener must each be present or the branch throws before the subscription call.
                YooMoneyWebPaymentStrategy.subscribeRequestPurchases(
                    target as PaymentApi,
                    first as RequestPurchaseData,
                    second as YooMoneyWebPaymentStrategy,
                    third as RequestPurchasesListener
                )
            }
            9 -> {
                // These are non-null casts too; the string, the TrackerEnum and the monitoring
                // params must all be set.
                EventSender.sendTrackerEvent(
                    target as EventSender,
                    first as String,
                    second as TrackerEnum,
                    third as MonitoringParams
                )
            }
            // Each run builds a new YooMoneyPurchaseListener from the callback and both strings
            // and calls requestPurcases on the yooMoneyWebView service, so running this twice
            // calls requestPurcases twice.
            10 -> {
                (target as YooMoneyWebPurchaseListener).billingModel.requestPurcases(
                    EnumPaymentService.yooMoneyWebView,
                    YooMoneyPurchaseListener(
                        first as RequestBuyYoomoneyPurchacesCallBack,
                        second as String,
                        third as String
                    )
                )
            }
            11 -> {
                // Passes a File and two nested c_2 values, all of which may be null.
                c_2.b(
                    target as c_2?,
                    first as File?,
                    second as c_2.c_3?,
                    third as c_2.a_2?
                )
            }
            12 -> {
                // Hands the dialog, fragment, pack and subscribe info to
                // SubscriptionFragment.setCancelResultListener; none of them may be null.
                SubscriptionFragment.setCancelResultListener(
                    target as CancelSubscriptionDialog,
                    first as SubscriptionFragment,
                    second as PackData,
                    third as LiveDataHasSubscribed.SubscribeInfo
                )
            }
            13 -> {
                // The list in third must be non-null itself, though its entries may be null.
                TransferSubscriptionFragment.bindResultListener(
                    target as TransferSubscriptionDialog,
                    first as TransferSubscriptionFragment,
                    second as DeviceData,
                    third as List<PackData?>
                )
            }
            14 -> {
                // Native ad data, view binder and ad info are passed with the LevelPlayNativeAd,
                // and each may be null.
                LevelPlayNativeAd.b(
                    target as LevelPlayNativeAd?,
                    first as AdapterNativeAdData?,
                    second as AdapterNativeAdViewBinder?,
                    third as AdInfo?
                )
            }
            15 -> {
                // Both consumers are cast with a star projection, so only the Consumer type is
                // checked here and their element type is not.
                SmaatoSdkRepository.i(
                    target as SmaatoSdkRepository?,
                    first as Consumer<*>?,
                    second as SomaAdRequest?,
                    third as Consumer<*>?
                )
            }
            16 -> {
                // Here target holds an Activity, not a YNManager, so what each slot means depends
                // on kind.
                YNManager.c(
                    target as Activity?,
                    first as YNManager.YNRequest?,
                    second as YNEnumPlacementType?,
                    third as String?
                )
            }
            17 -> {
                // Target holds the j_2 value, which is passed ahead of the string, image view and
                // Uri.
                ImageViewUtils.d(
                    target as j_2?,
                    first as String?,
                    second as ImageView?,
                    third as Uri?
                )
            }
            18 -> {
                // Scheduler, transport context, schedule callback and event are passed in that
                // order, and all may be null.
                DefaultScheduler.b(
                    target as DefaultScheduler?,
                    first as TransportContext?,
                    second as TransportScheduleCallback?,
                    third as EventInternal?
                )
            }
            19 -> {
                // All three strings share one type, so no cast checks their order.
                DivStateCacheImpl.c(
                    target as DivStateCacheImpl?,
                    first as String?,
                    second as String?,
                    third as String?
                )
            }
            20 -> {
                // The Ad comes first and the a_2 instance second, unlike branch 21, where the g2
                // object leads; the ObjectRef is star-projected and its element type is not
                // checked.
                com.chartboost.sdk.impl.a_2.a(
                    target as Ad?,
                    first as com.chartboost.sdk.impl.a_2?,
                    second as String?,
                    third as Ref.ObjectRef<*>?
                )
            }
            21 -> {
                // Two strings and a StartCallback follow the g2 object.
                g2.a(
                    target as g2?,
                    first as String?,
                    second as String?,
                    third as StartCallback?
                )
            }
            22 -> {
                // The fully qualified com.chartboost.sdk.internal.Model.a_2 keeps this type apart
                // from the com.chartboost.sdk.impl.a_2 used in branch 20.
                `v1$a`.a(
                    target as `v1$a`?,
                    first as Context?,
                    second as com.chartboost.sdk.internal.Model.a_2?,
                    third as String?
                )
            }
            23 -> {
                // The ObjectRef slots are mutable boxes shared with whoever built this Runnable,
                // so their elements are read when it runs, not when it was created; none of the
                // four slots may be null.
                EpgViewHolder.runSetTitleDeferred(
                    target as EpgViewHolder,
                    first as Ref.ObjectRef<*>,
                    second as String,
                    third as Ref.ObjectRef<*>
                )
            }
            24 -> {
                // The cast to (AppLovinSdk) -> Unit checks only that third is a one-argument
                // function, because its parameter type is erased.
                initializeOrQueue(
                    target as String,
                    first as Context,
                    second as AppLovinSdk,
                    third as (AppLovinSdk) -> Unit
                )
            }
            25 -> {
                // A Context comes first and the VungleInitializer third; the Lazy is
                // star-projected, so its value type is not checked.
                VungleInitializer.a(
                    target as Context?,
                    first as String?,
                    second as VungleInitializer?,
                    third as Lazy<*>?
                )
            }
            26 -> {
                // A string, a t5.a_2 value and a context follow the ob object in a static call.
                ob.b(
                    target as ob?,
                    first as String?,
                    second as t5.a_2?,
                    third as Context?
                )
            }
            // Unlike the other branches, this one calls a on the y2 object itself; target must be
            // non-null, while the three arguments may be null.
            27 -> {
                (target as y2).a(
                    first as String?,
                    second as t5.a_2?,
                    third as Context?
                )
            }
            28 -> {
                // A JSON object comes first and the reporter second, followed by two strings.
                DivParsingHistogramReporterImpl.a(
                    target as JSONObject?,
                    first as DivParsingHistogramReporterImpl?,
                    second as String?,
                    third as String?
                )
            }
            else -> {
                // Every kind outside 0 to 28 ends up here: a File comes first, then the download
                // listener, request and loader, all of which may be null.
                `BaseAdLoader$assetDownloadListener$1`.a(
                    target as File?,
                    first as `BaseAdLoader$assetDownloadListener$1`?,
                    second as DownloadRequest?,
                    third as BaseAdLoader?
                )
            }
        }
    }
}
