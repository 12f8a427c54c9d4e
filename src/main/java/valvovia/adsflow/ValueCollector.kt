package valvovia.adsflow

import android.app.Activity
import android.graphics.Rect
import android.util.Log
import androidx.activity.Api26Impl
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.State
import androidx.lifecycle.LiveDataScope
import androidx.paging.CachedPageEventFlow
import androidx.paging.PageEvent
import com.google.firebase.sessions.FirebaseSessionsData
import com.google.firebase.sessions.SessionDatastoreImpl
import io.reactivex.ObservableEmitter
import kotlin.collections.IndexedValue
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.reactive.FlowSubscription
import kotlinx.coroutines.suspendCancellableCoroutine
import alnera.ru.ctv.Advert.AndroidAdsManager
import alnera.ru.ctv.ui.fragments.channels.ChannelListFragment
import alnera.ru.ctv.ui.fragments.sidebar.SidebarFragment
import alnera.ru.ctv.ui.fragments.viewmodels.MainViewModel
import alnera.ru.epg.repository.sources.remote.EpgRemoteSource
import valvovia.format.Helpers
import valvovia.slider.SliderState
import ru.alnera.ads.RepositoryManager
import ru.alnera.ads.api.data.repository.ads.AdsRepositoryImpl
import ru.alnera.ads.banners.BannersManager
import ru.alnera.ads.events.StandaloneEvent
import ru.alnera.ads.slots.CacheStore
import ru.alnera.ads.slots.base.managerstate.ManagerState
import ru.alnera.ads.slots.midroll.MidRollManager
import ru.alnera.ads.utils.AdsLogger

/**
 * Kind selects both the branch and the types that owner and value are cast to; a mismatched owner
 * or value throws ClassCastException on the first emit.
 */
class ValueCollector(
    val owner: Any,
    val kind: Int,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> (owner as AndroidAdsManager).standaloneAdInterface?.onStandaloneEvent(value as StandaloneEvent)
            1 -> {
                val owner = owner as ChannelListFragment
                // The emitted value is never read; any emission only ends the pull-to-refresh
                // indicator.
                owner.binding.swipeRefreshChannelsLayout.isRefreshing = false
            }

            // Only true starts loading the queue; false does nothing.
            2 -> if (value as Boolean) (owner as EpgRemoteSource).tryToLoadFromQueue()
            3 -> (owner as AdsRepositoryImpl).adsRemoteSource.loadingWithoutTimeout()
            4 -> (owner as LiveDataScope<Any?>).emit(value)
            5 -> {
                Log.d("SidebarBanners", "banners state: $value")
                (owner as SidebarFragment).validateBanners()
            }

            6 -> (owner as BannersManager).bannersData = (value as List<String>)
            7 -> {
                val owner = owner as Activity
                val sourceRectHint = value as Rect
                Api26Impl.setPipParamsSourceRectHint(owner, sourceRectHint)
            }

            8 -> {
                val regionCode = value as Int
                Helpers.logDebug(regionCode, "region latets ", "MainViewModelTest")
                (owner as MainViewModel).regionCodeUseCase.setRegionCode(regionCode)
            }

            // A null URL is skipped, so the previous vPaidUrl stays in place.
            9 -> (value as String?)?.let {
                val owner = owner as CacheStore
                owner.vPaidUrl = it
                AdsLogger.i(message = "Yandex VPAID URL updated: ${owner.vPaidUrl}")
            }
            10 -> (owner as PagerState).updateOnScrollStopped()
            11 -> (value as Int?)?.let {
                (owner as RepositoryManager)._interstitialTimeoutFlowMillis.value = it * 1000
                AdsLogger.d("ads_timeout", "interstitialTimeOut: $it")
            }

            12 -> (owner as MidRollManager).currentStateName = (value as ManagerState).currentNameState
            13 -> (owner as SessionDatastoreImpl).currentSessionFromDatastore.set(value as FirebaseSessionsData)
            14 -> handleEvent(value as IndexedValue<PageEvent<Any>>)
            // trySend does not suspend; if the channel cannot accept the value, the failed result
            // is ignored and the value is dropped.
            15 -> (owner as Channel<Unit>).trySend(value as Unit)
            16 -> (owner as MutableCollection<Any?>).add(value)
            17 -> (owner as State<(Boolean) -> Unit>).value(value as Boolean)
            18 -> (owner as SliderState).value.value = (value as Number).toFloat()

            19 -> {
                val owner = owner as FlowSubscription<Any?>
                owner.subscriber.onNext(value)
                // Suspend until the subscriber requests more items
                if (FlowSubscription.`getRequested$volatile$FU`().decrementAndGet(owner) <= 0L) {
                    // The continuation is stored as the producer, so emit stays suspended until
                    // something resumes it.
                    suspendCancellableCoroutine<Unit> {
                        FlowSubscription.`getProducer$volatile$FU`().set(owner, it)
                    }
                } else owner.coroutineContext.ensureActive()
            }

            else -> (owner as ObservableEmitter<Any?>).onNext(value)
        }
    }

    /**
     * The value goes to the shared source first and only then to pageController; that emit may
     * suspend before the controller sees the value.
     */
    suspend fun handleEvent(value: IndexedValue<PageEvent<Any>>) {
        val flow = owner as CachedPageEventFlow<Any>
        flow.mutableSharedSrc.emit(value)
        flow.pageController.b(value)
    }
}
