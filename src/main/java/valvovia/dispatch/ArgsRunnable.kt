/*
 * Packs up to three arguments, a Boolean and a case number into one Runnable, so a call with a
 * fixed argument list can be posted and run later. All four constructors store the same four
 * values and differ only in parameter order. When run() is called, the case number picks one
 * static target. The stored values are cast to that target's parameter types and passed in the
 * order it expects. The fields are never changed after construction, so running the same instance
 * twice repeats the same call.
 */
package valvovia.dispatch

import androidx.collection.ArrayMap
import androidx.fragment.app.DefaultSpecialEffectsController
import androidx.fragment.app.SpecialEffectsController

import com.applovin.impl.l1
import com.applovin.impl.l2
import com.applovin.impl.sdk.EventServiceImpl
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdExpirationListener
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.inmobi.media.k8
import com.inmobi.media.m8
import com.inmobi.media.v8
import com.ironsource.sdk.controller.v_2
import com.vungle.ads.VungleError
import com.vungle.ads.internal.presenter.MRAIDPresenter

import kotlin.jvm.internal.Ref

import alnera.ru.ctv.VideoPlayer.Fragments.VideoFragment

import ru.alnera.ads.ad.loaders.base.PlayerAction
import ru.alnera.ads.ad.players.ima.ImaAdPlayer
import ru.alnera.ads.ad.players.yandex.YandexAdPlayer
import ru.alnera.ads.slots.base.AdsManager
import ru.alnera.ads.statistic.enums.BlockPalace

/** Runnable that forwards its stored arguments to the callback selected by [caseIndex]. */
class ArgsRunnable(
    val target: Any?,
    val secondArg: Any?,
    val thirdArg: Any?,
    val flag: Boolean,
    val caseIndex: Int
) : Runnable {

    /**
     * Takes the Boolean third instead of fourth. It only reorders the arguments and delegates to
     * the primary constructor, so the stored fields are identical.
     */
    constructor(target: Any?, secondArg: Any?, flag: Boolean, thirdArg: Any?, caseIndex: Int) : this(
        target, secondArg, thirdArg, flag, caseIndex
    )

    /**
     * Same delegation with the Boolean in second place, for call sites whose argument order puts
     * it there.
     */
    constructor(target: Any?, flag: Boolean, secondArg: Any?, thirdArg: Any?, caseIndex: Int) : this(
        target, secondArg, thirdArg, flag, caseIndex
    )

    /**
     * Same delegation with the Boolean first.
     */
    constructor(flag: Boolean, target: Any?, secondArg: Any?, thirdArg: Any?, caseIndex: Int) : this(
        target, secondArg, thirdArg, flag, caseIndex
    )

    /**
     * Each branch casts the stored values to the types its callee needs. A case number paired with
     * values of other types, or a null cast to a non-null type, throws at run time instead of
     * reaching the callee.
     */
    override fun run() {
        when (caseIndex) {
            0 -> EventServiceImpl.a(target as EventServiceImpl, secondArg as l1, thirdArg as Map<*, *>, flag)
            // Casts such as List<*> and Map<*, *> check only the raw collection type, so element
            // types are not verified here.
            1 -> AdsManager.onListReceived(
                target as Ref.BooleanRef,
                secondArg as AdsManager,
                thirdArg as List<*>,
                flag
            )

            2 -> v_2.r_2.c(
                target as v_2.r_2,
                flag,
                secondArg as String,
                thirdArg as String
            )

            3 -> VideoFragment.accessListenQualityResult(
                target as VideoFragment,
                flag,
                secondArg as List<*>,
                thirdArg as Array<out String?>
            )

            // Cases 4 and 5 share one argument layout (action, player, flag, placement) and differ
            // only in which player class receives it.
            4 -> ImaAdPlayer.dispatchPlayerAction(
                target as PlayerAction,
                secondArg as ImaAdPlayer,
                flag,
                thirdArg as BlockPalace
            )

            5 -> YandexAdPlayer.dispatchPlayerAction(
                target as PlayerAction,
                secondArg as YandexAdPlayer,
                flag,
                thirdArg as BlockPalace
            )

            6 -> k8.a(
                target as m8,
                flag,
                secondArg as k8,
                thirdArg as v8
            )

            7 -> MRAIDPresenter.f(target as MRAIDPresenter, secondArg as VungleError, flag, thirdArg as String)
            // Cases 8 through 13 all put the flag first, ahead of the listener and its two values.
            8 -> l2.i(
                flag,
                target as MaxAdListener,
                secondArg as String,
                thirdArg as MaxError
            )

            9 -> l2.J(
                flag,
                target as MaxNativeAdListener,
                secondArg as MaxNativeAdView,
                thirdArg as MaxAd
            )

            10 -> l2.y(
                flag,
                target as MaxAdListener,
                secondArg as MaxAd,
                thirdArg as MaxReward
            )

            11 -> l2.m(
                flag,
                target as MaxNativeAdListener,
                secondArg as String,
                thirdArg as MaxError
            )

            12 -> l2.v(
                flag,
                target as MaxAdExpirationListener,
                secondArg as MaxAd,
                thirdArg as MaxAd
            )

            // Case 13 is the last numbered branch. Every other value, negative ones included,
            // falls to the else branch with two operations and a map.
            13 -> l2.l(
                flag,
                target as MaxAdListener,
                secondArg as MaxAd,
                thirdArg as MaxError
            )

            else -> DefaultSpecialEffectsController.d(
                target as SpecialEffectsController.Operation,
                secondArg as SpecialEffectsController.Operation,
                flag,
                thirdArg as ArrayMap<*, *>
            )
        }
    }
}
