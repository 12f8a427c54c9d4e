/*
 * Routes each flow value by the integer kind to a single owner. Depending on kind, the value
 * updates a field, triggers a call, or goes on to a sink: a LiveDataScope, a Channel, a
 * collection, a callback held in a State, or an Rx ObservableEmitter. Any unlisted kind falls to
 * the last branch, which treats owner as an ObservableEmitter. An unlisted kind with a different
 * owner therefore fails with ClassCastException rather than IllegalArgumentException.
 */
package valvovia.adsflow

import android.util.Log
import androidx.compose.runtime.State
import androidx.lifecycle.LiveDataScope
import io.reactivex.ObservableEmitter
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector
import alnera.ru.ctv.Advert.AndroidAdsManager
import alnera.ru.ctv.ui.fragments.channels.ChannelListFragment
import alnera.ru.ctv.ui.fragments.sidebar.SidebarFragment
import alnera.ru.ctv.ui.fragments.viewmodels.MainViewModel
import alnera.ru.epg.repository.sources.remote.EpgRemoteSource
import ru.alnera.ads.RepositoryManager
import ru.alnera.ads.api.data.repository.ads.AdsRepositoryImpl
import ru.alnera.ads.banners.BannersManager
import ru.alnera.ads.events.StandaloneEvent
import ru.alnera.ads.slots.CacheStore
import ru.alnera.ads.slots.base.managerstate.ManagerState
import ru.alnera.ads.slots.midroll.MidRollManager
import ru.alnera.ads.utils.AdsLogger

class ValueCollector(
    val owner: Any,
    val kind: Int,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            // The event is dropped when getStandaloneAdInterface returns null.
            0 -> (owner as AndroidAdsManager).getStandaloneAdInterface()?.onStandaloneEvent(value as StandaloneEvent)
            1 -> {
                val owner = owner as ChannelListFragment
                // The value is ignored here. Any emission ends the channel list's refresh
                // indicator.
                owner.binding.swipeRefreshChannelsLayout.isRefreshing = false
            }

            // false does nothing, and a null value fails the cast.
            2 -> if (value as Boolean) (owner as EpgRemoteSource).tryToLoadFromQueue()
            // The value is ignored, and every emission starts a load.
            3 -> (owner as AdsRepositoryImpl).adsRemoteSource.loadingWithoutTimeout()
            // This suspends the collector until the LiveDataScope emit finishes, so the upstream
            // flow waits on it.
            4 -> (owner as LiveDataScope<Any?>).emit(value)
            5 -> {
                Log.d("SidebarBanners", "banners state: $value")
                (owner as SidebarFragment).validateBanners()
            }

            // The list cast is unchecked, so non-String elements fail only when they are read.
            6 -> (owner as BannersManager).bannersData = (value as List<String>)
            8 -> {
                val regionCode = value as Int
                Log.d("MainViewModelTest", "region latets $regionCode")
                (owner as MainViewModel).regionCodeUseCase.setRegionCode(regionCode)
            }

            9 -> (value as String?)?.let {
                val owner = owner as CacheStore
                owner.vPaidUrl = it
                AdsLogger.i(message = "Yandex VPAID URL updated: ${owner.vPaidUrl}")
            }
            // Converts seconds to milliseconds: 15 becomes 15000. A null value is skipped. Above
            // 2147483 seconds the Int product wraps.
            11 -> (value as Int?)?.let {
                (owner as RepositoryManager)._interstitialTimeoutFlowMillis.value = it * 1000
                AdsLogger.d("ads_timeout", "interstitialTimeOut: $it")
            }

            // Only the state's name is kept, not the ManagerState itself.
            12 -> (owner as MidRollManager).currentStateName = (value as ManagerState).currentNameState
            // trySend does not suspend, and its result is ignored. A full or closed channel drops
            // the signal.
            15 -> (owner as Channel<Unit>).trySend(value as Unit)
            // Whether a duplicate is kept depends on the kind of collection passed as owner.
            16 -> (owner as MutableCollection<Any?>).add(value)
            // The lambda is read from the State on every value, so a replaced callback takes
            // effect for the next emission.
            17 -> (owner as State<(Boolean) -> Unit>).value(value as Boolean)
            // Kinds 7, 10, 13, 14, 18 and 19 reached internal or private members of androidx.activity,
            // Compose's pager and slider, Firebase sessions, Paging and kotlinx-coroutines-reactive,
            // which no served version opens.
            else -> (owner as ObservableEmitter<Any>).onNext(value as Any)
        }
    }
}
