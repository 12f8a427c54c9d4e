/*
 * Routes each value from a flow to one handler chosen by the integer kind fixed at construction,
 * with a second object, target, as the place the result goes. Kind 0 builds a new TvisManager from
 * an Advertising value. Kinds 1, 8 and 9 hand the cached ad player to an exit, pause or post roll
 * manager. Kind 2 passes social-demographic data on for a channel change. Kind 3 loads a mid-roll
 * queue and then cancels a scope, and kind 4 moves an Offset animation. No state is kept between
 * calls beyond what the handlers write into owner and target.
 */
package valvovia.adsflow

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.isSpecified
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import alnera.ru.ctv.Advert.AndroidAdsManager
import ru.alnera.ads.RepositoryManager
import ru.alnera.ads.api.data.models.parsers.vitrina.DataForSocDemParser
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
 * emit.
 */
class MultiEventCollector(
    val owner: Any,
    val target: Any,
    val kind: Int,
) : FlowCollector<Any?> {

    /**
     * The value is cast as well, so a value of the wrong type throws at emit. Kinds 1, 8 and 9 are
     * the exception: they test with is and skip any value that is not CacheEvent.OnLoaded.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val eventState = value as Advertising
                // This local owner hides the property. Each emission replaces tvisManager with a
                // fresh TvisManager, built from the value's advertising and the manager's
                // standaloneAd.
                val owner = owner as AndroidAdsManager
                owner.tvisManager =
                    TvisManager(target as AppCompatActivity, eventState.advertising, owner.standaloneAd)
            }

            // Nothing happens unless the value is OnLoaded and cacheAdPlayer is non-null. Other
            // events are dropped silently.
            1 -> if (value is CacheEvent.OnLoaded) (owner as CacheStore).cacheAdPlayer?.let {
                (target as ExitRollManager).recordAdPlayer.installCachedPlayer(it)
            }

            // The call is skipped when socDemRepository is null. The list cast is unchecked at
            // runtime, so wrong element types fail only where the elements are read.
            2 -> (owner as RepositoryManager).socDemRepository?.onChannelChange(
                value as List<DataForSocDemParser>,
                (target as DataSlot).channelId,
            )

            3 -> {
                val ads = value as List<FullScreenBlock>
                AdsLogger.i(
                    tag = "ads_MID_roll_manager",
                    message = "Create Ads Queue from channel id: ${
                        AdsDataTools.getChannelTz((owner as MidRollManager).dataSlot)
                    }... size: ${ads.size} ...\n${ads.map { AdsLogger.adsDataLog(it) }}",
                )
                // owner is already smart-cast to MidRollManager by the cast inside the log message
                // above. isVitrina is cleared before the ads are loaded.
                owner.isVitrina = false
                // After loading, target is cancelled. If the collecting coroutine runs in that
                // scope, only the first list is ever handled.
                owner.loadAds(ads)
                (target as CoroutineScope).cancel()
            }

            4 -> {
                val offset = value as Offset
                val animatable = owner as Animatable<Offset, AnimationVector2D>
                val v = animatable.value
                // Animation runs only when both offsets are specified and their y values differ.
                // From (0,100) to (0,200) it animates. From (0,100) to (50,100) the y values
                // match, so it snaps.
                if (v.isSpecified && offset.isSpecified && v.y != offset.y) {
                    (target as CoroutineScope).launch { animatable.animateTo(offset) }
                } else {
                    // The launched animation in the other branch is not awaited, so emit returns
                    // at once. snapTo, by contrast, suspends this collector.
                    animatable.snapTo(offset)
                }
            }

            // This works the same as kind 1, but installs the player into a pause roll manager.
            8 -> if (value is CacheEvent.OnLoaded) (owner as CacheStore).cacheAdPlayer?.let {
                (target as PauseRollManager).recordAdPlayer.installCachedPlayer(it)
            }

            // This works the same as kind 1, but installs the player into a post roll manager.
            9 -> if (value is CacheEvent.OnLoaded) (owner as CacheStore).cacheAdPlayer?.let {
                (target as PostRollManager).recordAdPlayer.installCachedPlayer(it)
            }

            // Kinds 5 to 7, 10 and the rest reached internal or private members of Compose's
            // swipeable and date-picker states and of Paging, which no served version opens.
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
