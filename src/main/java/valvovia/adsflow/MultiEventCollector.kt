package valvovia.adsflow

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.SwipeableState
import androidx.compose.material.getOffset
import androidx.compose.material3.StateData
import androidx.compose.material3.getOffset as getMaterial3Offset
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.isSpecified
import androidx.paging.GenerationalViewportHint
import androidx.paging.LoadType
import androidx.paging.PageEvent
import androidx.paging.PageFetcherSnapshot
import androidx.paging.PagingData
import androidx.paging.PagingDataPresenter
import androidx.paging.PagingLogger
import androidx.paging.y0
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import alnera.ru.ctv.Advert.AndroidAdsManager
import ru.alnera.ads.RepositoryManager
import ru.alnera.ads.TvisManager
import ru.alnera.ads.events.CacheEvent
import ru.alnera.ads.models.Advertising
import ru.alnera.ads.models.DataSlot
import ru.alnera.ads.models.adsdata.FullScreenBlock
import ru.alnera.ads.slots.CacheStore
import ru.alnera.ads.slots.exitroll.ExitRollManager
import ru.alnera.ads.slots.midroll.MidRollManager
import ru.alnera.ads.slots.pauseroll.PauseRollManager
import ru.alnera.ads.slots.postroll.PostRollManager
import ru.alnera.ads.utils.AdsDataTools
import ru.alnera.ads.utils.AdsLogger

/**
 * Owner and target are cast to types chosen by kind, and a mismatch throws ClassCastException at
 * emit. Kind 5 and unlisted kinds share snapToAnchor.
 */
class MultiEventCollector(
    val owner: Any,
    val target: Any,
    val kind: Int,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val eventState = value as Advertising
                val owner = owner as AndroidAdsManager
                // Every Advertising value builds a new TvisManager that replaces the previous one.
                owner.tvisManager =
                    TvisManager(target as AppCompatActivity, eventState.advertising, owner.standaloneAd)
            }

            // Only OnLoaded with a non-null cached player installs it. Other events leave the
            // exit-roll player unchanged. Kinds 8 and 9 follow the same rule for pause-roll and
            // post-roll.
            1 -> if (value is CacheEvent.OnLoaded) (owner as CacheStore).cacheAdPlayer?.let {
                (target as ExitRollManager).recordAdPlayer.installCachedPlayer(it)
            }

            2 -> (owner as RepositoryManager).socDemRepository?.onChannelChange(
                socDems = value as List<Pair<String, Int>>,
                channelId = (target as DataSlot).channelId,
            )

            // After the first list is loaded, target is cancelled, so a collector running in that
            // scope stops there.
            3 -> {
                val ads = value as List<FullScreenBlock>
                AdsLogger.i(
                    prefix = "ads_MID_roll_manager",
                    message = "Create Ads Queue from channel id: ${
                        AdsDataTools.getChannelTz((owner as MidRollManager).dataSlot)
                    }... size: ${ads.size} ...\n${ads.map { AdsLogger.adsDataLog(it) }}",
                )
                // The cast inside the log message is what smart-casts owner to MidRollManager
                // here. Moving or removing that log breaks these lines.
                owner.vitrina = false
                owner.loadAds(ads)
                (target as CoroutineScope).cancel()
            }

            4 -> {
                val offset = value as Offset
                val animatable = owner as Animatable<Offset, AnimationVector2D>
                val v = animatable.value
                // Animation runs only when both offsets are specified and the y values differ.
                // Same y with a different x snaps. The animation is launched in target, so emit
                // does not wait for it, while snapTo suspends inline.
                if (v.isSpecified && offset.isSpecified && v.y != offset.y) {
                    (target as CoroutineScope).launch { animatable.animateTo(offset) }
                } else {
                    animatable.snapTo(offset)
                }
            }

            5 -> snapToAnchor(newAnchors = value as Map<Float, Any>)
            6 -> (owner as PageFetcherSnapshot<Any, Any>).doLoad(
                target as LoadType,
                value as GenerationalViewportHint,
            )

            7 -> {
                val value = value as PageEvent<Any>
                // The level check avoids building the message string when logging at level 2 is
                // off.
                if (PagingLogger.isLoggable(2)) {
                    PagingLogger.log(2, "Collected $value", null)
                }
                val owner = owner as PagingDataPresenter<Any>
                // Collection suspends until the block finishes on the presenter's mainContext.
                withContext(
                    owner.mainContext,
                    y0(value, owner, target as PagingData<Any>, null) as suspend CoroutineScope.() -> Unit,
                )
            }

            8 -> if (value is CacheEvent.OnLoaded) (owner as CacheStore).cacheAdPlayer?.let {
                (target as PauseRollManager).recordAdPlayer.installCachedPlayer(it)
            }

            9 -> if (value is CacheEvent.OnLoaded) (owner as CacheStore).cacheAdPlayer?.let {
                (target as PostRollManager).recordAdPlayer.installCachedPlayer(it)
            }

            10 -> {
                // Items are laid out as 12 months per year
                val i = (owner as LazyListState).firstVisibleItemIndex / 12
                val month = owner.firstVisibleItemIndex % 12 + 1
                with(target as StateData) {
                    // displayedMonth is reassigned only when the month or year actually changes,
                    // which avoids redundant state writes.
                    if (displayedMonth.month != month || displayedMonth.year != yearRange.first + i) {
                        displayedMonth = calendarModel.getMonth(yearRange.first + i, month)
                    }
                }
            }

            else -> snapToAnchor(newAnchors =  value as Map<Float, Any>)
        }
    }

    suspend fun snapToAnchor(newAnchors: Map<Float, Any>) {
        // Kind 5 targets the material SwipeableState; every other kind that reaches here targets
        // the material3 one.
        if (kind == 5) {
            // Throws when owner has no anchor in the new map.
            val newAnchorForValue = newAnchors.getOffset(owner) ?: throw IllegalArgumentException("The target value must have an associated anchor.".toString())
            val target = target as SwipeableState<Any>
            // The offset is snapped before currentValue changes, so both end up matching the new
            // anchor.
            target.snapInternalToOffset(newAnchorForValue)
            target.currentValue = owner
        } else {
            val newAnchorForValue = newAnchors.getMaterial3Offset(owner) ?: throw IllegalArgumentException("The target value must have an associated anchor.".toString())
            val target = target as androidx.compose.material3.SwipeableState<Any>
            target.snapInternalToOffset(newAnchorForValue)
            target.currentValue = owner
        }
    }
}
