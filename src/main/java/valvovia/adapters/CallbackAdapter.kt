/*
 * Each interface method casts the stored target, and sometimes its arguments, to the concrete type
 * that call needs, then hands off to a static helper or a method on that object. The class keeps
 * only its two constructor values. Nothing checks that the target matches the kind when the object
 * is built. A mismatched pair shows up only when a callback fires, as a ClassCastException from
 * the cast. The same instance may be registered under several interfaces, but only the methods
 * whose casts fit the target can succeed.
 */
package valvovia.adapters

import android.app.usage.UsageStatsManager
import android.view.View

import androidx.arch.core.util.Function
import androidx.core.os.CancellationSignal
import androidx.core.view.accessibility.AccessibilityViewCommand
import androidx.fragment.app.SpecialEffectsController
import androidx.media2.common.SessionPlayer
import androidx.media2.player.g0
import androidx.media3.common.util.Consumer
import androidx.media3.extractor.text.CuesWithTiming
import androidx.media3.extractor.text.SubtitleExtractor

import com.applovin.impl.e7
import com.applovin.impl.j4
import com.applovin.impl.k3
import com.applovin.impl.m3
import com.applovin.impl.p1
import com.applovin.impl.q0
import com.applovin.impl.u2
import com.applovin.impl.y4
import com.google.android.exoplayer2.extractor.BinarySearchSeeker
import com.google.android.exoplayer2.extractor.FlacStreamMetadata
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.common.collect.ImmutableList
import com.ironsource.a0
import com.ironsource.b0
import com.ironsource.d0
import com.ironsource.fn
import com.ironsource.h0
import com.ironsource.js
import com.ironsource.l6
import com.ironsource.n6
import com.ironsource.pd
import com.ironsource.v5
import com.my.tracker.obfuscated.e0
import com.my.tracker.obfuscated.n0
import com.smaato.sdk.video.fi.NonNullConsumer
import com.smaato.sdk.video.vast.buildlight.VastResult
import com.yandex.div.core.DivPreloader
import com.yandex.div.core.view2.DivImagePreloader

import io.appmetrica.analytics.coreapi.internal.backport.FunctionWithThrowable
import io.appmetrica.analytics.coreapi.internal.servicecomponents.ActivationBarrierCallback
import io.appmetrica.analytics.impl.E2
import io.appmetrica.analytics.impl.T5
import io.appmetrica.analytics.impl.g2

import java.util.concurrent.BlockingQueue

import kotlin.jvm.internal.Ref

import valvovia.callbacks.ValueCallback2

/**
 * Forwards each supported callback to [target]; where one callback serves several
 * uses, [kind] selects the call that is made.
 */
class CallbackAdapter(
    val target: Any,
    val kind: Int
) : e0.c_2,
    DivPreloader.Callback,
    Function<Any?, Any?>,
    j4.b_2,
    k3.a_2,
    com.applovin.impl.e0.c_2,
    q0.b_2,
    BinarySearchSeeker.SeekTimestampConverter,
    NonNullConsumer<Any>,
    CancellationSignal.OnCancelListener,
    ValueCallback2,
    Consumer<Any>,
    AccessibilityViewCommand,
    d0,
    com.ironsource.mediationsdk.p_2.c_2,
    n6,
    FunctionWithThrowable<Any?, Any?>,
    ActivationBarrierCallback
{
    override fun onValue(callback: SessionPlayer.PlayerCallback) {
        // Passes the target's f value as the new playlist, with null for the playlist metadata and
        // the third argument.
        callback.onPlaylistChanged((target as g0).f, null, null)
    }

    // Converts a seek position in microseconds into a FLAC sample number, using the target's
    // stream metadata.
    override fun timeUsToTargetTime(timeUs: Long): Long {
        return (target as FlacStreamMetadata).getSampleNumber(timeUs)
    }

    override fun a(first: b0, second: h0): a0 {
        // Kind 16 routes to fn.m and kind 18 to l6.m; any other kind, for example 17, falls
        // through to pd.b with the target cast to pd.
        when (kind) {
            16 -> return fn.m(target as fn, first, second)
            18 -> return l6.m(target as l6, first, second)
            else -> return pd.b(target as pd, first, second)
        }
    }

    override fun a(list: List<Any?>) {
        (target as n0).b(list)
    }

    override fun a(flag: Boolean): l6 {
        return v5.b(target as v5, flag)
    }

    override fun finish(success: Boolean) {
        DivImagePreloader.a(target as DivImagePreloader.Callback, success)
    }

    override fun a(t: Boolean, u: Any?, v: Any?) {
        // Kind 3 expects a Runnable target; every other kind casts the target to j4.a_2 before
        // calling j4.e.
        when (kind) {
            3 -> j4.b(target as Runnable, t, u, v)
            else -> j4.e(target as j4.a_2, t, u, v)
        }
    }

    override fun apply(input: Any?): Any? {
        // Kind 2 goes to e7.d1 and kind 8 to u2.y, both with the input cast to y4; any other kind
        // needs a g2 target and a UsageStatsManager input. Every input cast allows null, so a null
        // input is passed on rather than rejected here.
        when (kind) {
            2 -> return e7.d1(target as e7, input as y4?)
            8 -> return u2.y(target as u2, input as y4?)
            else -> return E2.b(target as g2, input as UsageStatsManager?)
        }
    }

    override fun a(value: Any?): Any? {
        // The target must be a boxed Long, and the value may be a Long or null.
        return m3.b(target as Long, value as Long?)
    }

    override fun a(value: String?) {
        js.b(target as Ref.ObjectRef<*>, value)
    }

    override fun a(view: View?) {
        p1.g(target as p1, view)
    }

    override fun a(it: q0.a_2?) {
        q0.b(target as q0, it)
    }

    override fun onCancel() {
        SpecialEffectsController.Operation.a(target as SpecialEffectsController.Operation)
    }

    override fun onWaitFinished() {
        T5.a(target as T5)
    }

    override fun accept(value: Any) {
        when (kind) {
            // BlockingQueue.add throws IllegalStateException if a bounded queue is full, instead
            // of waiting for space.
            10 -> (target as BlockingQueue<VastResult>).add(value as VastResult)
            13 -> SubtitleExtractor.a(target as SubtitleExtractor, value as CuesWithTiming)
            else -> (target as ImmutableList.Builder<CuesWithTiming>).add(value as CuesWithTiming)
        }
    }

    override fun perform(u: View, l: AccessibilityViewCommand.CommandArguments?): Boolean {
        // The boolean from BottomSheetDragHandleView.a is returned as this accessibility command's
        // result.
        return BottomSheetDragHandleView.a(target as BottomSheetDragHandleView, u, l)
    }

}
