/*
 * Lets one Function1 class stand for many callbacks. Each instance pairs a receiver or captured
 * value in target with a kind code. invoke casts target and its argument to the types that kind
 * expects before making the call, so a wrong type throws ClassCastException at the cast. Kinds 0
 * to 28 each select one call, and every other code, negative ones included, falls to the
 * ApplovinAdInterstitial branch.
 */
package valvovia.epg

import androidx.room.AmbiguousColumnResolver
import androidx.room.CoroutinesRoom
import androidx.room.RoomConnectionManager
import androidx.room.RoomSQLiteQuery
import androidx.room.support.AutoClosingRoomOpenHelper
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.db.SupportSQLiteDatabase
import com.applovin.sdk.AppLovinSdkConfiguration
import com.ironsource.nh
import com.ironsource.sdk.controller.v_2
import java.util.Locale
import java.util.concurrent.Callable
import kotlin.collections.IndexedValue
import kotlin.jvm.internal.Ref
import kotlin.jvm.internal.TypeReference
import kotlin.reflect.KTypeProjection
import kotlin.sequences.`SequencesKt___SequencesKt$minus$2`
import kotlin.sequences.`SequencesKt___SequencesKt$minus$3`
import kotlin.sequences.`SequencesKt___SequencesKt$minus$4`
import kotlin.text.`MatcherMatchResult$groups$1`
import alnera.ru.common.models.epg.QueueChannelData
import alnera.ru.ctv.Billing.ui.EmailTransferSubscriptionFragment
import alnera.ru.ctv.Billing.ui.GeneratingSubscriptionQrFragment
import alnera.ru.ctv.Billing.ui.TransferSubscriptionFragment
import alnera.ru.ctv.Dialogs.qualityDialog.QualityDialogFragment
import alnera.ru.ctv.Menu.DynamicMenu.MenuView
import alnera.ru.ctv.Others.ChannelByNumberDialog.ChannelByNumberDialog
import alnera.ru.ctv.ui.fragments.channels.ChannelsListUiState
import alnera.ru.ctv.ui.fragments.viewmodels.ChannelListViewModel
import alnera.ru.ctv.ui.kit.sidebar.SidebarMenu
import alnera.ru.data.local.AdsBeatDao_Impl
import alnera.ru.data.local.AdsTeletargetDao_Impl
import alnera.ru.domain.collections.IndexedMap
import alnera.ru.epg.repository.sources.remote.EpgQueueData
import alnera.ru.epg.repository.sources.remote.EpgRemoteSource
import ru.alnera.ads.ad.loaders.interstitianl.sdk.managers.child.ApplovinAdInterstitial
import ru.alnera.ads.banners.ad.applovin.ApplovinBanner
import ru.alnera.ads.slots.CacheStore
import tv.alnera.androidbillingmodule.interfaces.listeners.RequestPurchasesListener
import tv.alnera.androidbillingmodule.service.strategy.yoomoney.yoomoneyWebView.YooMoneyWebPaymentStrategy
import tv.alnera.androidbillingmodule.service.strategy.yoomoney.yoomoneyWebView.ui.YooMoneyWebViewFragment

/**
 * Function1 that runs one of several callbacks, chosen by [kind], with [target] and the argument.
 */
class ReferenceDispatcher(val target: Any?, val kind: Int) : Function1<Any?, Any?> {
    /**
     * The chosen branch's value is returned as is, so a call that returns Unit gives Unit. For
     * example, kind 6 with a ChannelListViewModel target posts p1 as a ChannelsListUiState and
     * returns that call's result.
     */
    override fun invoke(p1: Any?) = when (kind) {
        0 -> EpgRemoteSource.handleQueueData(target as QueueChannelData, p1 as EpgQueueData)
        1 -> YooMoneyWebPaymentStrategy.onRequestPurchasesError(target as RequestPurchasesListener, p1 as Throwable)
        2 -> YooMoneyWebViewFragment.forwardResult(target as YooMoneyWebViewFragment, p1 as Boolean)
        3 -> EmailTransferSubscriptionFragment.showDeviceList(target as EmailTransferSubscriptionFragment, p1 as List<Any>)
        4 -> GeneratingSubscriptionQrFragment.onPaymentStatusChanged(target as GeneratingSubscriptionQrFragment, p1 as Boolean)
        5 -> TransferSubscriptionFragment.showDeviceList(target as TransferSubscriptionFragment, p1 as List<Any>)
        6 -> ChannelListViewModel.postUiState(target as ChannelListViewModel, p1 as ChannelsListUiState)
        7 -> ApplovinBanner.onSdkInitialized(target as ApplovinBanner, p1 as AppLovinSdkConfiguration)
        // target is a Class, and this returns true only when p1 is a non-null instance of it, so a
        // null p1 gives false.
        8 -> (target as Class<Any>).isInstance(p1)
        // Returns p1 unchanged when it is non-null; a null throws IllegalArgumentException with a
        // message that names target.
        9 -> requireNotNull(p1) { "null element found in $target." }
        10 -> {
            // p1 must be an IndexedValue, and its index and value become the two arguments of the
            // Function2 in target. For example, IndexedValue(3, x) calls target(3, x) and returns
            // its Boolean.
            val indexedValue = p1 as IndexedValue<Any>
            (target as Function2<Int,Any,Boolean>).invoke(indexedValue.index, indexedValue.value)
        }
        // Kinds 11 to 13 differ in what target holds: an array, a collection or a list. Kind 13
        // passes target first and p1 second.
        11 -> `SequencesKt___SequencesKt$minus$2`.a(p1, target as Array<Any>)
        12 -> `SequencesKt___SequencesKt$minus$3`.a(p1, target as Collection<Any>)
        13 -> `SequencesKt___SequencesKt$minus$4`.a(target as List<Any>, p1)
        // The argument is cast to Unit, so any value other than Unit fails here before the call.
        14 -> CacheStore.onPrisonCleared(target as CacheStore, p1 as Unit)
        15 -> QualityDialogFragment.onQualityClick(target as QualityDialogFragment, p1 as Int)
        16 -> SidebarMenu.onKidsModeChanged(target as SidebarMenu, p1 as Boolean)
        17 -> SidebarMenu.setIconVisibility(target as MenuView, p1 as Int)
        18 -> AmbiguousColumnResolver.c(target as Ref.ObjectRef<Any>, p1 as List<Any?>)
        19 -> CoroutinesRoom.Companion.a(target as Callable<Any>, p1 as SQLiteConnection)
        20 -> RoomConnectionManager.a(target as RoomConnectionManager, p1 as SupportSQLiteDatabase)
        21 -> RoomSQLiteQuery.a(target as RoomSQLiteQuery, p1 as SQLiteStatement)
        22 -> v_2.k(target as v_2, p1 as nh)
        23 -> `MatcherMatchResult$groups$1`.b(target as `MatcherMatchResult$groups$1`, p1 as Int)
        24 -> TypeReference.a(target as TypeReference, p1 as KTypeProjection)
        25 -> ChannelByNumberDialog.onChannelListUpdated(target as ChannelByNumberDialog, p1 as IndexedMap<String,Any>)
        26 -> AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.d(target as Locale, p1 as SupportSQLiteDatabase)
        27 -> AdsBeatDao_Impl.selectAllAdsBeats(target as AdsBeatDao_Impl, p1 as SQLiteConnection)
        // Kinds 27 and 28 both run a DAO method on the SQLiteConnection passed in p1.
        28 -> AdsTeletargetDao_Impl.queryAdsTeletargetData(target as AdsTeletargetDao_Impl, p1 as SQLiteConnection)
        else -> ApplovinAdInterstitial.onSdkInitialized(target as ApplovinAdInterstitial, p1 as AppLovinSdkConfiguration)
    }
}
